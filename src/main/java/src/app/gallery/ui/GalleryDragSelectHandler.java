package app.gallery.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gallenor.R;

import app.gallery.model.media.GalleryFilter;
import app.gallery.util.AppConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a pinch: moves the column count up or down by one within bounds and relays the grid,
 * keeping the item under the gesture as anchor.
 */
public final class GalleryDragSelectHandler extends Lambda implements Function3<Boolean, Float, Float, Unit> {
    public final GalleryFragment fragment;

    public GalleryDragSelectHandler(GalleryFragment galleryFragment) {
        super(3);
        this.fragment = galleryFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke(((Boolean) obj).booleanValue(), ((Number) obj2).floatValue(), ((Number) obj3).floatValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean zoomIn, float x, float y) {
        Integer newSpanCount;
        String anchor;
        View child = ((RecyclerView) this.fragment._$_findCachedViewById(R.id.recyclerGallery)).C(x, y);
        // The item under the gesture is kept as the anchor for the new layout.
        if (child != null) {
            Object tag = child.getTag();
            // Tags containing "|" give an anchor starting with "i"; any other child gives a
            // numeric anchor.
            if ((tag instanceof String) && m0.r.g.c((CharSequence) tag, "|", false, 2)) {
                String tagPart = m0.r.g.C((String) tag, "|", null, 2);
                anchor = "i" + tagPart;
            } else {
                anchor = String.valueOf(((RecyclerView) this.fragment._$_findCachedViewById(R.id.recyclerGallery)).M(child));
            }
        } else {
            anchor = null;
        }
        Integer mode = this.fragment.getViewModel().layoutMode.d();
        // Layout mode 0 ignores the pinch; a null mode is not 0, so the change goes ahead.
        if (mode == null || mode.intValue() != 0) {
            GalleryFragment galleryFragment = this.fragment;
            GalleryViewModel galleryViewModel = galleryFragment.galleryViewModel;
            if (galleryViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("galleryViewModel");
                throw null;
            }
            // Same lock as ApplyFilterClickListener, so column reads and writes on the filter
            // cannot interleave.
            synchronized (galleryViewModel.currentFilter) {
                GalleryFilter filter = galleryViewModel.currentFilter.d();
                if (filter != null) {
                    // e.g. from 3 columns, zoom in gives 4 and zoom out gives 2.
                    int columns = zoomIn ? filter.columns + 1 : filter.columns - 1;
                    AppConfig config = AppConfig.shared;
                    int maxColumns = ((Number) AppConfig.maxNumberColumns.getValue()).intValue();
                    // Out-of-range counts leave the filter unchanged, e.g. zoom out from 1 gives 0
                    // and is dropped, as is zoom in at maxColumns.
                    if (1 <= columns && maxColumns >= columns) {
                        filter.columns = columns;
                        j.f.b.c.b.j.g.Y0(h0.a.b.b.a.S(galleryViewModel), null, null, new ChangeColumnsCoroutine(filter, null, galleryViewModel, zoomIn), 3, null);
                        // Includes the view model's column offset, as in ApplyFilterClickListener.
                        newSpanCount = Integer.valueOf(columns + galleryViewModel.getColumnOffset());
                    } else {
                        newSpanCount = null;
                    }
                } else {
                    newSpanCount = null;
                }
            }
            // Layout work runs outside the lock; null means the count did not change.
            if (newSpanCount != null) {
                int intValue = newSpanCount.intValue();
                GalleryListAdapter galleryListAdapter = galleryFragment.galleryListAdapter;
                if (galleryListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("galleryListAdapter");
                    throw null;
                }
                galleryListAdapter.resetItemSizes();
                GalleryViewModel galleryViewModel2 = galleryFragment.galleryViewModel;
                if (galleryViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("galleryViewModel");
                    throw null;
                }
                // The direction passed is zoomIn, inverted when the view model reports reversed
                // zoom.
                galleryFragment.changeColumns(intValue, zoomIn != galleryViewModel2.isZoomReversed(), anchor);
            }
        }
    }
}
