/*
 * Maps the chosen entry of an item menu dialog to an action on the owning ViewHolderHelper's
 * current item.
 */
package app.detail.holder;

import android.content.DialogInterface;
import kotlin.collections.CollectionsKt;

public final class ItemMenuClickListener implements DialogInterface.OnClickListener {
    public final ViewHolderHelper owner;

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Index 0 shows the item's info, 1 and 2 set its selected flag to true and false, 3
        // removes it, and any other index does nothing.
        if (id != 0) {
            if (id == 1) {
                ViewHolderHelper.setItemSelected(this.owner, true);
            } else if (id == 2) {
                ViewHolderHelper.setItemSelected(this.owner, false);
            } else if (id == 3) {
                // The item is passed as a one-element list; the result handler then selects the
                // first returned item as the current page.
                this.owner.parentHolder.removeItem(CollectionsKt.listOf(this.owner.getItem()), this.owner.galleryItemRepository, this.owner.fileInfoRepository, this.owner.tagRepository, this.owner.buttonsLayout, new ItemListResultHandler(this.owner));
            }
        } else {
            this.owner.parentHolder.showInfo(this.owner.getItem());
        }
    }

    public ItemMenuClickListener(ViewHolderHelper viewHolderHelper) {
        this.owner = viewHolderHelper;
    }
}
