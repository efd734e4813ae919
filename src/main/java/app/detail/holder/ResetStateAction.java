/*
 * Hides the controls of the gallery detail fragment reached through the helper's parent holder and
 * its adapter, by calling setControlsVisible with false for both arguments.
 */
package app.detail.holder;

import app.gallery.detail.GalleryDetailFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetStateAction extends Lambda<Unit> implements Function0<Unit> {
    public final ViewHolderHelper owner;

    @Override
    public Unit invoke() {
        GalleryDetailFragment galleryDetailFragment = this.owner.parentHolder.adapter.fragment;
        galleryDetailFragment.setControlsVisible(false, false);
        return Unit.INSTANCE;
    }

    public ResetStateAction(ViewHolderHelper viewHolderHelper, int i, int i2, int i3) {
        super(0);
        this.owner = viewHolderHelper;
    }
}
