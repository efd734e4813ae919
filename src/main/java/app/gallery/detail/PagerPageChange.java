/*
 * Callback with a Fragment receiver that, for a non-zero id, asks the owning GalleryDetailFragment
 * to finish with that id and false.
 */
package app.gallery.detail;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class PagerPageChange extends Lambda<Unit> implements Function2<Fragment, Long, Unit> {
    public final GalleryDetailFragment owner;

    public PagerPageChange(GalleryDetailFragment galleryDetailFragment) {
        super(2);
        this.owner = galleryDetailFragment;
    }

    @Override
    public Unit invoke(Fragment obj, Long obj2) {
        Fragment fragment = (Fragment) obj;
        Long l = (Long) obj2;
        Intrinsics.checkNotNullParameter(fragment, "$receiver");
        // For example, 0 is ignored and 42 finishes with 42; a null id passes this test but then
        // fails the non-null check below.
        if (l == null || l.longValue() != 0) {
            GalleryDetailFragment galleryDetailFragment = this.owner;
            Intrinsics.checkNotNullExpressionValue(l, "it");
            galleryDetailFragment.finishWithResult(l, false);
        }
        return Unit.INSTANCE;
    }
}
