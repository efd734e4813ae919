/*
 * Callback run with the result of a load for one gallery item. On success it applies the stored
 * item, direction, query, sort key and position to the fragment; on failure it may ask for access
 * and store a retry.
 */
package app.gallery.ui;

import app.gallery.model.GalleryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadOnResultAction extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final GalleryFragment fragment;

    public final GalleryItem photo;

    public final boolean inverse;

    public final String query;

    public final String sortKey;

    public final Integer position;

    public LoadOnResultAction(GalleryFragment galleryFragment, GalleryItem photoItem, boolean inverse, String query, String sortKey, Integer position) {
        super(1);
        this.fragment = galleryFragment;
        this.photo = photoItem;
        this.inverse = inverse;
        this.query = query;
        this.sortKey = sortKey;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Boolean it) {
        boolean isLoaded = it;
        // On failure, access is requested only when canRequestAccess holds true; a null value
        // there fails while unboxing. The RetryLoadAction wrapping this object is stored on the
        // fragment before requestAccess is called.
        if (isLoaded) {
            fragment.applyResult(photo, inverse, query, sortKey, position);
        } else if ((Boolean) fragment.getViewModel().canRequestAccess.getValue()) {
            fragment.retryAction = new RetryLoadAction(this);
            fragment.requestAccess(photo.location);
        }
        return Unit.INSTANCE;
    }
}
