/*
 * Turns a click into a call of the owning DetailButton's action with this button's title and icon
 * views, but only when a shared tryAcquire check allows it.
 */
package app.detail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class DetailButtonClickListener implements View.OnClickListener {
    public final DetailButton owner;
    public final TextView title;
    public final ImageView icon;

    @Override
    public final void onClick(View view) {
        // The "detail_button" key is shared by every such listener; when tryAcquire returns false
        // the click is dropped and the action is not invoked.
        if (ViewHolderHelper.defaultSettings.tryAcquire("detail_button", 500L)) {
            this.owner.action.invoke(this.title, this.icon);
        }
    }

    public DetailButtonClickListener(DetailButton detailButton, TextView textView, ImageView imageView) {
        this.owner = detailButton;
        this.title = textView;
        this.icon = imageView;
    }
}
