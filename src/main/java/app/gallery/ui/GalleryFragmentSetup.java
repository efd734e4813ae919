/*
 * Configures the gallery screen for one file filter: it sets the title, builds a new list adapter,
 * selection tracker, grid layout manager, and touch and scroll handling, then starts a paged load
 * and fills the sort spinner. Most state lives in GalleryFragment fields and its view model, and
 * several of those fields throw an uninitialized-property error when unset. The adapter must exist
 * before the tracker, because the tracker is handed to it. Observers of the old paged list are
 * removed before a new LiveData replaces it. Finally, the filter's sort order and direction are
 * pushed to the sort views through applySort.
 */
package app.gallery.ui;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.model.FileFilter;
import app.gallery.model.GalleryItem;
import app.gallery.repository.FileDataSource2;
import app.gallery.repository.FileInfoRepository;
import app.gallery.repository.GalleryItemRepository;
import app.gallery.repository.MediaStoreRepository;
import app.media.filetype.FileType2;
import app.media.filetype.SortOrder;
import app.gallery.util.AppConfig;
import app.util.AppUtilsKt;

import com.airbnb.lottie.LottieAnimationView;
import com.gallenor.GalleNor;
import com.gallenor.R;
import com.gallenor.ui.gallery.GalleryLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import me.zhanghai.android.fastscroll.FastScrollerBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument function whose receiver is a fragment and whose second argument is the filter to
 * show; the views it keeps are the header controls it wires up.
 */
public final class GalleryFragmentSetup extends Lambda<Unit> implements Function2<Fragment, FileFilter, Unit> {
    public final GalleryFragment galleryFragment;
    public final TextView titleView;
    public final Spinner sortSpinner;
    public final TextView sortOrderView;
    public final LottieAnimationView sortDirectionView;
    public final ImageView sortIconView;
    public final View optionsView;

    public GalleryFragmentSetup(GalleryFragment galleryFragment, TextView titleView, Spinner sortSpinner,
            TextView sortOrderView, LottieAnimationView sortDirectionView, ImageView sortIconView, View optionsView) {
        super(2);
        this.galleryFragment = galleryFragment;
        this.titleView = titleView;
        this.sortSpinner = sortSpinner;
        this.sortOrderView = sortOrderView;
        this.sortDirectionView = sortDirectionView;
        this.sortIconView = sortIconView;
        this.optionsView = optionsView;
    }

    @Override
    public Unit invoke(Fragment fragment, FileFilter fileFilter) {
        SortOrder defaultOrder = SortOrder.NONE;
        // Both the receiver and the filter must be non-null, or this throws before any view is
        // changed.
        Intrinsics.checkNotNullParameter(fragment, "$receiver");
        Intrinsics.checkNotNullParameter(fileFilter, "fileFilter");
        this.titleView.setText(fileFilter.name);
        GalleryFragment gallery = this.galleryFragment;
        int recyclerGallery = R.id.recyclerGallery;
        ((RecyclerView) gallery.findCachedViewById(recyclerGallery)).setHasFixedSize(false);
        GalleryViewModel viewModel = gallery.galleryViewModel;
        GalleNor droid = gallery.getGalleNor();
        FileInfoRepository fileInfoRepository = gallery.fileInfoRepository;
        if (fileInfoRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileInfoRepository");
            throw null;
        }
        MediaStoreRepository mediaStoreRepository = gallery.mediaStoreRepository;
        if (mediaStoreRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaStoreRepository");
            throw null;
        }
        // A new adapter is built and stored on the fragment on every call, replacing any earlier
        // one; both repositories must already be set.
        gallery.galleryListAdapter = new NativeAdAdapter(viewModel, droid, gallery, gallery.prefsStore, gallery.keyStore,
                fileInfoRepository, mediaStoreRepository, gallery.settingsStore);
        RecyclerView recyclerView = (RecyclerView) gallery.findCachedViewById(recyclerGallery);
        GalleryListAdapter listAdapter = gallery.galleryListAdapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("galleryListAdapter");
            throw null;
        }
        recyclerView.setAdapter(listAdapter);
        // GalleryListLoader checks this flag before it submits loaded items, so it is set only
        // after setAdapter.
        gallery.adapterAttached = true;
        GalleryViewModel filterViewModel = gallery.galleryViewModel;
        if (filterViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("galleryViewModel");
            throw null;
        }
        // currentFilter may still be null, and then null is passed as the sticky-header setting.
        FileFilter currentFilter = filterViewModel.currentFilter.getValue();
        if (filterViewModel.shouldAddItemDecoration(currentFilter != null ? currentFilter.stickyHeaders : null)) {
            ((RecyclerView) gallery.findCachedViewById(recyclerGallery)).addItemDecoration(gallery.itemDecoration);
        }

        // Builds the selection tracker for the gallery list. The same lookup supplies the key
        // provider, the details lookup and the selection predicate.
        SelectionDetailsLookup keyLookup = gallery.galleryItemDetailsLookup;
        // Keys are Long ids kept with long storage; the tracker is built only after the adapter is
        // set on the list.
        SelectionTracker<Long> selectionTracker = new SelectionTracker.Builder<>("selection", recyclerView,
                keyLookup.new KeyProvider(), keyLookup, StorageStrategy.createLongStorage())
                .withSelectionPredicate(keyLookup.selectionPredicate)
                .build();
        gallery.tracker = selectionTracker;
        GalleryViewModel selectionViewModel = gallery.galleryViewModel;
        if (selectionViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("galleryViewModel");
            throw null;
        }
        // Reapplies the ids kept in the view model, so a rebuilt tracker starts with the earlier
        // selection.
        selectionTracker.setItemsSelected(selectionViewModel.selectedIds, true);
        // selectionKeeper and then GalleryRefreshTask are added as observers of selection changes,
        // in that order.
        selectionTracker.addObserver(gallery.selectionKeeper);
        SelectionTracker<Long> tracker = gallery.tracker;
        if (tracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tracker");
            throw null;
        }
        tracker.addObserver(new GalleryRefreshTask(gallery));
        GalleryListAdapter trackedAdapter = gallery.galleryListAdapter;
        if (trackedAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("galleryListAdapter");
            throw null;
        }
        SelectionTracker<Long> adapterTracker = gallery.tracker;
        if (adapterTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tracker");
            throw null;
        }
        // The adapter receives the tracker only after both observers are in place; trackerAttached
        // marks that wiring as done.
        trackedAdapter.tracker = adapterTracker;
        gallery.trackerAttached = true;

        Context context = gallery.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        GalleryViewModel layoutViewModel = gallery.galleryViewModel;
        if (layoutViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("galleryViewModel");
            throw null;
        }
        // The column count comes from the view model, so a rebuilt grid keeps the last setting;
        // the span lookup gets both the manager and the fragment.
        int columnCount = layoutViewModel.getColumnCount();
        GalleryLayoutManager manager = new GalleryLayoutManager(context, columnCount);
        manager.setSpanSizeLookup(new GallerySpanSizeLookup(manager, gallery));
        gallery.galleryLayoutManager = manager;
        int galleryRecyclerId = R.id.recyclerGallery;
        RecyclerView layoutRecycler = (RecyclerView) gallery.findCachedViewById(galleryRecyclerId);
        Intrinsics.checkNotNullExpressionValue(layoutRecycler, "recyclerGallery");
        layoutRecycler.setLayoutManager(gallery.galleryLayoutManager);
        Context gestureContext = gallery.requireContext();
        Intrinsics.checkNotNullExpressionValue(gestureContext, "requireContext()");
        GalleryDragSelectHandler dragSelectHandler = new GalleryDragSelectHandler(gallery);
        // Touches on the list pass through the zoom detector, and a pinch changes the columns
        // through GalleryDragSelectHandler.
        ZoomGestureDetector zoomDetector = new ZoomGestureDetector(gestureContext, dragSelectHandler);
        ((RecyclerView) gallery.findCachedViewById(galleryRecyclerId))
                .setOnTouchListener(new GalleryTouchListener(gallery, zoomDetector));
        // The scroll listener follows the scroll speed; the fast scroller, where the remote config
        // offers it, moves the grid through the scroll helper.
        RecyclerView.OnScrollListener previousScrollListener =
                (RecyclerView.OnScrollListener) recyclerView.getTag(recyclerGallery);
        // The current scroll listener is stored as a tag keyed by the list's own id. Removing it
        // first means repeated setup calls replace the listener instead of adding another one each
        // time.
        if (previousScrollListener != null) {
            recyclerView.removeOnScrollListener(previousScrollListener);
        }
        RecyclerView.OnScrollListener scrollListener = new AdapterProvider(gallery).invoke();
        recyclerView.setTag(recyclerGallery, scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
        // Built at most once per fragment: once scrollHelper is set, later calls skip this block
        // even if the config value changes.
        if (gallery.scrollHelper == null && AppConfig.showFastScroller.getValue()) {
            gallery.scrollHelper = new RecyclerScrollHelper(recyclerView);
            FastScrollerBuilder fastScroller = new FastScrollerBuilder(recyclerView).setViewHelper(gallery.scrollHelper);
            fastScroller.setAnimationHelper(gallery.scrollHelper.scrollHelper);
            fastScroller.build();
        }

        GalleryFragment owner = this.galleryFragment;
        LiveData<PagedList<GalleryItem>> liveData = owner.pagedList;
        // Observers of the previous paged list are removed before it is replaced, so the old
        // LiveData stops delivering to this view's lifecycle.
        if (liveData != null) {
            liveData.removeObservers(owner.getViewLifecycleOwner());
        }
        GalleryViewModel loadViewModel = owner.galleryViewModel;
        if (loadViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("galleryViewModel");
            throw null;
        }
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        Intrinsics.checkNotNullParameter(fileFilter, "fileFilter");
        // The filter is applied to the view model before the factory is built from the same filter
        // values.
        loadViewModel.applyFilter(fileFilter.filterPath, fileFilter.sortBy, fileFilter.fileType);
        Application application = loadViewModel.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        MediaStoreRepository mediaRepository = loadViewModel.mediaStoreRepository;
        GalleryItemRepository galleryItemRepository = loadViewModel.galleryItemRepository;
        FileInfoRepository infoRepository = loadViewModel.fileInfoRepository;
        // When sorting is disabled in the view model, the load uses NONE whatever the filter says.
        // For example, a DATE filter with sortEnabled false loads with NONE, while the spinner and
        // sort views below still show DATE.
        SortOrder loadOrder = loadViewModel.sortEnabled ? fileFilter.sortBy : defaultOrder;
        boolean sortReversed = fileFilter.inverseSorting;
        FileDataSource2.Factory factory = new FileDataSource2.Factory(application, mediaRepository,
                galleryItemRepository, infoRepository, fileFilter, null, loadOrder, sortReversed, null, null, null,
                false, true, 0, null);
        PagedList.Config pagedListConfig = loadViewModel.pagedListConfig;
        // A missing config stops setup here with an IllegalArgumentException, after the adapter,
        // tracker and layout are already installed.
        if (pagedListConfig == null) {
            throw new IllegalArgumentException("PagedList.Config must be provided");
        }
        Executor mainExecutor = ArchTaskExecutor.getMainThreadExecutor();
        // Pages are fetched on the IO executor; the LiveData is stored on the fragment so the next
        // setup call can detach its observers.
        LiveData pagedList = new LivePagedListBuilder<>(factory, pagedListConfig).setFetchExecutor(ioExecutor).build();
        Intrinsics.checkNotNullExpressionValue(pagedList, "LivePagedListBuilder(\n  \u2026eConfig\n        ).build()");
        owner.pagedList = pagedList;
        GalleryViewModel stateViewModel = owner.galleryViewModel;
        if (stateViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("galleryViewModel");
            throw null;
        }
        // With no cached list in the view model, the new LiveData is observed through
        // SwipeRefreshHandler; otherwise the cached content is restored and the new LiveData is
        // not observed here.
        if (stateViewModel.cachedList == null) {
            Intrinsics.checkNotNull(pagedList);
            AppUtilsKt.observeFragment(owner, pagedList, new SwipeRefreshHandler(owner));
        } else {
            owner.restoreGallery();
        }

        FileType2 fileType = fileFilter.fileType;
        SortOrder durationOrder = SortOrder.DURATION;
        SortOrder sizeOrder = SortOrder.SIZE;
        // Six orders are always offered, and the extras depend on the type: VIDEOS adds SIZE and
        // DURATION (8 in total), SOUNDS adds ALBUM, ARTIST, SIZE and DURATION (10), IMAGES adds
        // none (6), and any other type adds SIZE (7).
        List<SortOrder> orders = new ArrayList<>(Arrays.asList(defaultOrder, SortOrder.DATE, SortOrder.NAME,
                SortOrder.PATH, SortOrder.TITLE, SortOrder.MIMETYPE));
        orders.addAll(fileType == FileType2.VIDEOS ? Arrays.asList(sizeOrder, durationOrder)
                : fileType == FileType2.SOUNDS
                        ? Arrays.asList(SortOrder.ALBUM, SortOrder.ARTIST, sizeOrder, durationOrder)
                        : fileType != FileType2.IMAGES ? Collections.singletonList(sizeOrder) : Collections.<SortOrder>emptyList());
        List<SortOrder> sortOrders = new ArrayList<>(orders);
        Spinner spinner = this.sortSpinner;
        Context spinnerContext = fragment.requireContext();
        ArrayList<String> labels = new ArrayList<>(sortOrders.size());
        // Labels are resolved in list order, so each label's position matches its index in
        // sortOrders.
        for (SortOrder sortOption : sortOrders) {
            labels.add(fragment.requireContext().getString(sortOption.getLabelRes()));
        }
        spinner.setAdapter(new ArrayAdapter<>(spinnerContext, R.layout.item_spinner, labels));
        int index = 0;
        // Selects the entry equal to the filter's order; for example, NAME gives index 2. If the
        // filter's order is not offered, such as DURATION for IMAGES, no selection is made and the
        // spinner keeps its default.
        for (SortOrder option : sortOrders) {
            if (fileFilter.sortBy == option) {
                this.sortSpinner.setSelection(index);
            }
            index++;
        }
        // Cleared after the initial selection is set and before the item-selected listener is
        // attached.
        this.galleryFragment.spinnerInitialized = false;
        // GalleryItemClick receives the same sortOrders list, so spinner positions map back to
        // these orders.
        AppUtilsKt.onItemSelected(this.sortSpinner, new GalleryItemClick(this, sortOrders));
        // The order label and the direction animation share one listener class, told apart by the
        // first argument, 0 or 1.
        sortOrderView.setOnClickListener(new unnamed.SortToggleClickListener(0, this));
        sortDirectionView.setOnClickListener(new unnamed.SortToggleClickListener(1, this));
        // The final argument is false for this initial sync of the sort views with the filter.
        GalleryFragment.applySort(this.galleryFragment, fileFilter.sortBy, fileFilter.inverseSorting,
                sortDirectionView, sortOrderView, sortIconView, false);
        return Unit.INSTANCE;
    }
}
