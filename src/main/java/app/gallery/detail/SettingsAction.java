package app.gallery.detail;

import app.gallery.GalleryActivity;

import app.media.filetype.ActionRequest;

import app.media.filetype.FilterType;

import m0.m.b.a;

import m0.m.c.i;

public final class SettingsAction extends i implements a<m0.h> {
    public final GalleryDetailFragment owner;

    public SettingsAction(GalleryDetailFragment galleryDetailFragment) {
        super(0);
        this.owner = galleryDetailFragment;
    }

    @Override
    public Object a() {
        // Calls updateToolbar with both flags false, then sends the activity a SETTINGS request
        // titled from a string resource.
        this.owner.updateToolbar(false, false);
        GalleryActivity.sendRequest$default(this.owner.getGalleryActivity(), new ActionRequest.Request(FilterType.SETTINGS, this.owner.getString(2131820992)), false, false, null, null, 30, null);
        return m0.h.a;
    }
}
