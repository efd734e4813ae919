package app.gallery.detail;

import androidx.fragment.app.Fragment;

import m0.m.b.p;

import m0.m.c.i;

public final class FragmentBackHandler extends i implements p<Fragment, SlideShowViewModel.PanelState, m0.h> {
    public final GalleryDetailFragment owner;

    public FragmentBackHandler(GalleryDetailFragment galleryDetailFragment) {
        super(2);
        this.owner = galleryDetailFragment;
    }

    @Override
    public Object e(Object obj, Object obj2) {
        Fragment fragment = (Fragment) obj;
        SlideShowViewModel.PanelState panelState = (SlideShowViewModel.PanelState) obj2;
        m0.m.c.h.e(fragment, "$receiver");
        m0.m.c.h.e(panelState, "it");
        // Each panel state received is handed to the owning fragment's applySection; the fragment
        // argument is not otherwise used.
        this.owner.applySection(panelState);
        return m0.h.a;
    }
}
