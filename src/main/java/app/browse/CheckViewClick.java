/*
 * Click listener that forwards a tap on a folder row to that row's check animation view, so a tap
 * on either one runs the check view's own click handler.
 */
package app.browse;

import android.view.View;

import app.browse.FileListAdapter.FileHolder;

  public final class CheckViewClick implements View.OnClickListener {
    public final FileHolder holder;

    @Override
    public final void onClick(View view) {
      this.holder.checkAnim.performClick();
    }

    public CheckViewClick(FileHolder fileHolder) {
      this.holder = fileHolder;
    }
  }
