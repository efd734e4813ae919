/*
 * Tells the gallery grid how many spans each position takes, from the view type the fragment's
 * list adapter reports.
 */
package app.gallery.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.gallenor.ui.gallery.GalleryLayoutManager;

public final class GallerySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GalleryLayoutManager layoutManager;
    public final GalleryFragment fragment;

    public GallerySpanSizeLookup(GalleryLayoutManager galleryLayoutManager, GalleryFragment galleryFragment) {
        this.layoutManager = galleryLayoutManager;
        this.fragment = galleryFragment;
    }

    // View types 0, 3 and 4 take the full row; every other item takes one cell.
    @Override
    public int getSpanSize(int position) {
        int viewType = GalleryFragment.getListAdapter(this.fragment).getItemViewType(position);
        if (viewType != 0) {
            // The span count is read on each call, so after a change to 5 columns a type 3 row
            // spans 5 while a type 1 item still spans 1.
            return viewType != 3 ? viewType != 4 ? 1 : this.layoutManager.getSpanCount() : this.layoutManager.getSpanCount();
        }
        return this.layoutManager.getSpanCount();
    }
}
