package unnamed;

import android.view.View;

import app.filters.FilterAdapter;

/**
 * Both kinds close the drawer of the activity that owns the target FilterAdapter.FilterViewHolder;
 * the clicked view is ignored. Any other kind throws NullPointerException.
 */
public final class RefreshClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public RefreshClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            ((FilterAdapter.FilterViewHolder)this.target).getAdapter().activity.closeDrawer();
            break;
         case 1:
            ((FilterAdapter.FilterViewHolder)this.target).getAdapter().activity.closeDrawer();
            break;
         default:
            throw null;
      }
   }
}
