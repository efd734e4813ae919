/*
 * Click listener that calls toggleInfo on the owning holder's view model for every click, whatever
 * view was clicked.
 */
package app.detail.holder;

import android.view.View;

public final class ToolbarClickListener implements View.OnClickListener {
    public final ViewHolderHelper owner;

    public ToolbarClickListener(ViewHolderHelper viewHolderHelper) {
        this.owner = viewHolderHelper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.viewModel.toggleInfo();
    }
}
