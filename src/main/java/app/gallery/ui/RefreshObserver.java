/*
 * Switches the fragment over to a newly loaded paged-list LiveData. invoke always stops the
 * swipe-refresh indicator. With non-null data, it removes the fragment's observers from the
 * LiveData held in the shared liveDataRef, stores the new one there and observes it through a
 * GalleryListLoader with a fresh first-load flag. Because the ref is shared between calls, each
 * refresh detaches the previous source; without that step, old and new lists would both keep
 * delivering pages to the fragment.
 */
package app.gallery.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gallery.model.GalleryItem;

import com.gallenor.R;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Called when a refresh has produced new list data. Stops the refresh indicator, drops the
 * observers of the previous data and observes the new data.
 */
public final class RefreshObserver extends Lambda<Unit> implements Function2<Fragment, LiveData<PagedList<GalleryItem>>, Unit> {
    
    public final GalleryFragment owner;
    /**
     * Holds the LiveData currently observed; it is null until the first non-null data arrives.
     */
    public final ObjectRef<LiveData<PagedList<GalleryItem>>> liveDataRef;
    public final View rootView;
    /** The owner and the options view under the names GalleryListLoader reads them by. */
    public final GalleryFragment galleryFragment;
    public final View optionsView;
    
    public RefreshObserver(GalleryFragment owner,
                           ObjectRef<LiveData<PagedList<GalleryItem>>> liveDataRef,
                           View rootView){
        super(2);
        this.owner = owner;
        this.liveDataRef = liveDataRef;
        this.rootView = rootView;
        this.galleryFragment = owner;
        this.optionsView = rootView;
    }
    
    @Override
    public Unit invoke(Fragment fragment, LiveData<PagedList<GalleryItem>> liveData){
        Intrinsics.checkNotNullParameter(fragment, "$receiver");
        // The fragment's view must exist when this runs, since the lookup is made on getView().
        SwipeRefreshLayout swipeLayout = fragment.getView().findViewById(R.id.swipeContainer);
        Intrinsics.checkNotNullExpressionValue(swipeLayout, "swipeContainer");
        swipeLayout.setRefreshing(false);
        // A null result only stops the indicator and leaves the previous data observed.
        if(liveData != null){
            LiveData<PagedList<GalleryItem>> currentData = liveDataRef.element;
            if(currentData != null){
                // Removes every observer tied to the view lifecycle owner on the old data, not
                // just the loader added here.
                currentData.removeObservers(fragment.getViewLifecycleOwner());
            }
            liveDataRef.element = liveData;
            // A new flag per LiveData, so the loader can tell the first delivery of this data from
            // later ones.
            BooleanRef firstLoadRef = new BooleanRef();
            firstLoadRef.element = true;
            AppUtilsKt.observeFragment(fragment, liveData, new GalleryListLoader(this, firstLoadRef));
        }
        return Unit.INSTANCE;
    }
}
