/*
 * Click listener that ignores the clicked view and passes the shared do-nothing string action to
 * ViewHolderHelper.setStringAction for the binder's holder.
 */
package app.detail.holder;

import android.view.View;

public final class DetailClickListener implements View.OnClickListener {
    public final DetailBinder owner;

    public DetailClickListener(DetailBinder detailBinder) {
        this.owner = detailBinder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewHolderHelper.setStringAction(this.owner.holder, StringIgnoreAction.INSTANCE);
    }
}
