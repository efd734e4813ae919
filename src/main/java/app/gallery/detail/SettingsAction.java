/*
 * Callback that calls the fragment's updateToolbar with false and false, then asks the gallery
 * activity to navigate with a quick action request for the SETTINGS filter type, carrying a string
 * taken from the fragment's resources.
 */
package app.gallery.detail;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.gallery.GalleryActivity;

import app.media.filetype.ActionRequest;

import app.media.filetype.FilterType;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SettingsAction extends Lambda<Unit> implements Function0<Unit> {
    public final GalleryDetailFragment owner;

    public SettingsAction(GalleryDetailFragment galleryDetailFragment) {
        super(0);
        this.owner = galleryDetailFragment;
    }

    @Override
    public Unit invoke() {
        this.owner.updateToolbar(false, false);
        this.owner.getGalleryActivity().navigate(new ActionRequest.Quick(FilterType.SETTINGS, this.owner.getString(2131820992)));
        return Unit.INSTANCE;
    }
}
