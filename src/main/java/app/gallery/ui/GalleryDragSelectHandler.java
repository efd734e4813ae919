/*
 * Handles one zoom step on the gallery grid: given a direction and a gesture point, it moves the
 * column count by one and lays the grid out again around the item under the point. The count is
 * changed on the view model's file filter under its lock, and the grid is only touched after the
 * lock is released.
 */
package app.gallery.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gallenor.R;

import app.gallery.model.FileFilter;
import app.gallery.util.AppConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class GalleryDragSelectHandler extends Lambda<Unit> implements Function3<Boolean, Float, Float, Unit> {
    public final GalleryFragment fragment;

    public GalleryDragSelectHandler(GalleryFragment galleryFragment) {
        super(3);
        this.fragment = galleryFragment;
    }

    @Override
    public Unit invoke(Boolean obj, Float obj2, Float obj3) {
        invoke(obj.booleanValue(), obj2.floatValue(), obj3.floatValue());
        return Unit.INSTANCE;
    }

    /**
     * zoomIn true adds a column and false removes one; x and y are in the recycler view's
     * coordinates, as findChildViewUnder expects.
     */
    public final void invoke(boolean zoomIn, float x, float y) {
        Integer newSpanCount;
        String anchor;
        View child = ((RecyclerView) this.fragment.findCachedViewById(R.id.recyclerGallery)).findChildViewUnder(x, y);
        // The item under the gesture is kept as the anchor for the new layout.
        if (child != null) {
            Object tag = child.getTag();
            // A tagged item is anchored by its tag text before the first "|", prefixed with "i":
            // tag "42|photo" gives "i42". Otherwise the adapter position is used as text, such as
            // "7".
            if ((tag instanceof String) && StringsKt.contains((CharSequence) tag, "|", false)) {
                String tagPart = StringsKt.substringBefore((String) tag, "|", (String) tag);
                anchor = "i" + tagPart;
            } else {
                anchor = String.valueOf(((RecyclerView) this.fragment.findCachedViewById(R.id.recyclerGallery)).getChildAdapterPosition(child));
            }
        } else {
            anchor = null;
        }
        Integer mode = this.fragment.getViewModel().layoutMode.getValue();
        // In layout mode 0 the gesture changes nothing; a missing mode still lets it through.
        if (mode == null || mode.intValue() != 0) {
            GalleryFragment galleryFragment = this.fragment;
            GalleryViewModel galleryViewModel = galleryFragment.galleryViewModel;
            synchronized (galleryViewModel.fileFilter) {
                FileFilter filter = galleryViewModel.fileFilter.getValue();
                if (filter != null) {
                    int columns = zoomIn ? filter.numColumns + 1 : filter.numColumns - 1;
                    AppConfig config = AppConfig.shared;
                    int maxColumns = AppConfig.maxNumberColumns.getValue().intValue();
                    // Only counts from 1 up to the configured maximum are kept: 3 columns zoomed
                    // in give 4 when the maximum is at least 4, while 1 column zoomed out gives 0
                    // and is dropped.
                    if (1 <= columns && maxColumns >= columns) {
                        filter.numColumns = columns;
                        galleryViewModel.saveColumns(filter, zoomIn);
                        // The span handed to the grid adds the view model's column offset to the
                        // stored count.
                        newSpanCount = Integer.valueOf(columns + galleryViewModel.getColumnOffset());
                    } else {
                        newSpanCount = null;
                    }
                } else {
                    newSpanCount = null;
                }
            }
            if (newSpanCount != null) {
                int intValue = newSpanCount.intValue();
                GalleryListAdapter galleryListAdapter = galleryFragment.galleryListAdapter;
                                // Item sizes are reset before the column change is applied.
                                galleryListAdapter.resetItemSizes();
                GalleryViewModel galleryViewModel2 = galleryFragment.galleryViewModel;
                // The direction flag is inverted when zoom is reversed: zoomIn true with reversed
                // zoom passes false.
                galleryFragment.changeColumns(intValue, zoomIn != galleryViewModel2.isZoomReversed(), anchor);
            }
        }
    }
}
