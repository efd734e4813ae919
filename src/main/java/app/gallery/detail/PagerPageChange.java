package app.gallery.detail;

import androidx.fragment.app.Fragment;

import m0.m.b.p;

import m0.m.c.i;

public final class PagerPageChange extends i implements p<Fragment, Long, m0.h> {
    public final GalleryDetailFragment owner;

    public PagerPageChange(GalleryDetailFragment galleryDetailFragment) {
        super(2);
        this.owner = galleryDetailFragment;
    }

    @Override
    public Object e(Object obj, Object obj2) {
        Fragment fragment = (Fragment) obj;
        Long l = (Long) obj2;
        m0.m.c.h.e(fragment, "$receiver");
        // Only a value of exactly 0 is skipped. null is not skipped and reaches the branch.
        if (l == null || l.longValue() != 0) {
            GalleryDetailFragment galleryDetailFragment = this.owner;
            m0.m.c.h.d(l, "it");
            GalleryDetailFragment.finishWithResult(galleryDetailFragment, l, false);
        }
        return m0.h.a;
    }
}
