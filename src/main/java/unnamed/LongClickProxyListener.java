/*
 * Long-press handler for FileListAdapter rows: both kinds turn the press into a click on the
 * holder's checkAnim view and return what performClick returns, so the press counts as consumed
 * only when that view had a click listener to call.
 */
package unnamed;

import android.view.View;

import app.browse.FileListAdapter;

public final class LongClickProxyListener implements View.OnLongClickListener {
   public final int kind;
   public final Object target;

   public LongClickProxyListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final boolean onLongClick(View view) {
      switch (this.kind) {
         case 0:
            return ((FileListAdapter.FileHolder)this.target).checkAnim.performClick();
         case 1:
            return ((FileListAdapter.FileHolder)this.target).checkAnim.performClick();
         default:
            throw null;
      }
   }
}
