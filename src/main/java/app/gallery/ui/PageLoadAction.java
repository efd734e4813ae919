package app.gallery.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gallenor.R;

/**
 * Passed to submitItems. It runs after a list is submitted, hides the empty message, scrolls and
 * ends loading.
 */
public final class PageLoadAction extends m0.m.c.i implements m0.m.b.a<m0.h> {
    public final GalleryListLoader listLoader;
    public final Fragment fragment;
    public final int scrollPosition;

    public PageLoadAction(GalleryListLoader listLoader, Fragment fragment, int scrollPosition) {
        super(0);
        this.listLoader = listLoader;
        this.fragment = fragment;
        this.scrollPosition = scrollPosition;
    }

    @Override
    public Object a() {
        try {
            TextView textView = (TextView) fragment.getView().findViewById(R.id.txtNothingFound);
            m0.m.c.h.d(textView, "txtNothingFound");
            i0.f0.t.w1(textView, false);
            View root = fragment.getView();
            int recyclerGallery = R.id.recyclerGallery;
            RecyclerView recyclerView = (RecyclerView) root.findViewById(recyclerGallery);
            m0.m.c.h.d(recyclerView, "recyclerGallery");
            // Only a list below half opacity starts the 750 ms alpha callback.
            if (recyclerView.getAlpha() < 0.5f) {
                i0.f0.t.f(750L, null, new GalleryAlphaSetter(this), 2);
            }
            int position = this.scrollPosition;
            // Positive positions are always scrolled to, position 0 only on the initial load, and
            // negative positions never.
            if (position > 0 || listLoader.initialLoad.e && position == 0) {
                ((RecyclerView) fragment.getView().findViewById(recyclerGallery)).p0(this.scrollPosition);
            }
            GalleryFragment.accessListAdapter(listLoader.refreshObserver.galleryFragment).a_4.b();
            GalleryListLoader loader = listLoader;
            // onListShown fires once. The flag is cleared afterwards, so later lists skip it.
            if (loader.initialLoad.e) {
                loader.refreshObserver.galleryFragment.onListShown(true);
            }
            listLoader.initialLoad.e = false;
        } catch (NullPointerException e) {
            i0.f0.t.x(e, null, 2);
        }
        GalleryFragment.finishLoading(listLoader.refreshObserver.galleryFragment);
        return m0.h.a;
    }
}
