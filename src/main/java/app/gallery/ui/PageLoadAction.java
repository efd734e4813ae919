/*
 * Finishes showing a submitted list: it hides the nothing-found text, fades the list in when it is
 * mostly transparent, restores the scroll position, refreshes the adapter and marks the first load
 * as shown. A missing view is reported as an error, and finishLoading runs in every case.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gallenor.R;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PageLoadAction extends Lambda<Unit> implements Function0<Unit> {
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
    public Unit invoke() {
        try {
            TextView textView = (TextView) fragment.getView().findViewById(R.id.txtNothingFound);
            Intrinsics.checkNotNullExpressionValue(textView, "txtNothingFound");
            AppUtilsKt.setVisible(textView, false);
            View root = fragment.getView();
            int recyclerGallery = R.id.recyclerGallery;
            RecyclerView recyclerView = (RecyclerView) root.findViewById(recyclerGallery);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerGallery");
            // Fades in over 750 ms through GalleryAlphaSetter only when alpha is below 0.5; a list
            // at 0.6 stays as it is.
            if (recyclerView.getAlpha() < 0.5f) {
                AppUtilsKt.animateFloat(750L, null, new GalleryAlphaSetter(this));
            }
            int position = this.scrollPosition;
            // The && binds first, so any positive position scrolls, position 0 scrolls only on the
            // initial load, and a negative position never scrolls.
            if (position > 0 || listLoader.initialLoad.element && position == 0) {
                ((RecyclerView) fragment.getView().findViewById(recyclerGallery)).scrollToPosition(this.scrollPosition);
            }
            GalleryFragment.accessListAdapter(listLoader.refreshObserver.galleryFragment).notifyDataSetChanged();
            GalleryListLoader loader = listLoader;
            if (loader.initialLoad.element) {
                loader.refreshObserver.galleryFragment.onListShown(true);
            }
            // Cleared after the first run, so later loads skip onListShown and no longer scroll to
            // position 0.
            listLoader.initialLoad.element = false;
        } catch (NullPointerException e) {
            AppUtilsKt.reportError(e, null);
        }
        // Outside the try, so loading is finished even when the view lookup failed.
        GalleryFragment.finishLoading(listLoader.refreshObserver.galleryFragment);
        return Unit.INSTANCE;
    }
}
