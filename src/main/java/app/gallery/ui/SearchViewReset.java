package app.gallery.ui;

/**
 * Hides the search overlay and moves both the search view and the overlay back to an x offset of
 * 0.
 */
public final class SearchViewReset extends m0.m.c.i implements m0.m.b.a<m0.h> {
    public final GalleryFragment galleryFragment;

    public SearchViewReset(GalleryFragment galleryFragment) {
        super(0);
        this.galleryFragment = galleryFragment;
    }

    @Override
    public Object a() {
        i0.f0.t.w1(GalleryFragment.accessSearchOverlay(galleryFragment), false);
        GalleryFragment.accessSearchView(galleryFragment).setTranslationX(0.0f);
        GalleryFragment.accessSearchOverlay(galleryFragment).setTranslationX(0.0f);
        CharSequence text = GalleryFragment.accessSearchView(galleryFragment).getText();
        m0.m.c.h.d(text, "searchView.text");
        // Only an empty search field takes focus and triggers the activity call. A field with text
        // is left as it is.
        if (text.length() == 0) {
            GalleryFragment.accessSearchView(galleryFragment).requestFocus();
            i0.p.a.m requireActivity = galleryFragment.requireActivity();
            m0.m.c.h.d(requireActivity, "requireActivity()");
            i0.f0.t.B1(requireActivity, null);
        }
        return m0.h.a;
    }
}
