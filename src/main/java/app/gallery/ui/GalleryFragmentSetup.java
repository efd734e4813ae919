package app.gallery.ui;

import android.app.Application;
import android.content.Context;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.model.FileFilter;
import app.gallery.model.GalleryItem;
import app.gallery.repository.FileDataSource2;
import app.gallery.repository.FileInfoRepository;
import app.gallery.repository.GalleryItemRepository;
import app.gallery.repository.MediaStoreRepository;
import app.gallery.util.AppConfig;
import app.gallery.util.KeyStore;
import app.gallery.util.PrefsStore;
import app.gallery.util.SettingsStore;
import app.media.filetype.FileType2;
import app.media.filetype.SortOrder;

import com.airbnb.lottie.LottieAnimationView;
import com.gallenor.GalleNor;
import com.gallenor.R;
import com.gallenor.ui.gallery.GalleryLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Callback run with the fragment and the chosen file filter. It rebuilds the list adapter,
 * selection tracker, layout, paged source and sort controls for that filter.
 */
public final class GalleryFragmentSetup extends m0.m.c.i implements m0.m.b.p<Fragment, FileFilter, m0.h> {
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
    public Object e(Object receiver, Object filter) {
        Fragment fragment = (Fragment) receiver;
        FileFilter fileFilter = (FileFilter) filter;
        SortOrder defaultOrder = SortOrder.DEFAULT;
        m0.m.c.h.e(fragment, "$receiver");
        m0.m.c.h.e(fileFilter, "fileFilter");
        // While the app is locked and no unlock session exists, nothing is rebuilt. The title,
        // list and sort controls keep their previous state.
        if (this.galleryFragment.getGalleNor().isLocked()
                && this.galleryFragment.getGalleNor().getUnlockSession() == null) {
            return m0.h.a;
        }
        this.titleView.setText(fileFilter.title);
        // The fast scroller gets the view model's scroll helper before the adapter and layout
        // manager are replaced below.
        GalleryFragment.accessFastScroller(this.galleryFragment).recyclerScrollHelper =
                this.galleryFragment.getViewModel().recyclerScrollHelper;
        GalleryFragment gallery = this.galleryFragment;
        int recyclerGallery = R.id.recyclerGallery;
        ((RecyclerView) gallery.findCachedViewById(recyclerGallery)).setHasFixedSize(false);
        GalleryViewModel viewModel = gallery.galleryViewModel;
        if (viewModel == null) {
            m0.m.c.h.l("galleryViewModel");
            throw null;
        }
        GalleNor droid = gallery.getGalleNor();
        PrefsStore storage = gallery.storage;
        if (storage == null) {
            m0.m.c.h.l("storage");
            throw null;
        }
        KeyStore encryptedStorage = gallery.encryptedStorage;
        if (encryptedStorage == null) {
            m0.m.c.h.l("encryptedStorage");
            throw null;
        }
        FileInfoRepository fileInfoRepository = gallery.fileInfoRepository;
        if (fileInfoRepository == null) {
            m0.m.c.h.l("fileInfoRepository");
            throw null;
        }
        MediaStoreRepository mediaStoreRepository = gallery.mediaStoreRepository;
        if (mediaStoreRepository == null) {
            m0.m.c.h.l("mediaStoreRepository");
            throw null;
        }
        SettingsStore settings = gallery.settings;
        if (settings == null) {
            m0.m.c.h.l("settings");
            throw null;
        }
        (gallery.galleryListAdapter = new GalleryListAdapter(viewModel, droid, gallery, storage, encryptedStorage,
                fileInfoRepository, mediaStoreRepository, settings)).o(true);
        RecyclerView recyclerView = (RecyclerView) gallery.findCachedViewById(recyclerGallery);
        m0.m.c.h.d(recyclerView, "recyclerGallery");
        GalleryListAdapter listAdapter = gallery.galleryListAdapter;
        if (listAdapter == null) {
            m0.m.c.h.l("galleryListAdapter");
            throw null;
        }
        recyclerView.setAdapter(listAdapter);
        // GalleryListLoader submits pages only while this flag is true. A list delivered before
        // this point is dropped.
        gallery.adapterAttached = true;
        GalleryViewModel filterViewModel = gallery.galleryViewModel;
        if (filterViewModel == null) {
            m0.m.c.h.l("galleryViewModel");
            throw null;
        }
        FileFilter currentFilter = filterViewModel.currentFilter.d();
        // A null current filter passes a null query. The decoration is added only when the view
        // model accepts that query.
        if (filterViewModel.shouldAddItemDecoration(currentFilter != null ? currentFilter.query : null)) {
            ((RecyclerView) gallery.findCachedViewById(recyclerGallery)).g(gallery.itemDecoration);
        }

        // Builds the selection tracker for the gallery list
        RecyclerView selectionRecycler = (RecyclerView) gallery.findCachedViewById(recyclerGallery);
        SelectionDetailsLookup keyLookup = gallery.galleryItemDetailsLookup;
        if (keyLookup == null) {
            m0.m.c.h.l("galleryItemDetailsLookup");
            throw null;
        }
        // The same lookup supplies the key provider, the details lookup and the selection
        // predicate. Each read fails fast if the fragment never set it.
        SelectionDetailsLookup.KeyProvider keyProvider = keyLookup.new KeyProvider();
        SelectionDetailsLookup detailsLookup = gallery.galleryItemDetailsLookup;
        if (detailsLookup == null) {
            m0.m.c.h.l("galleryItemDetailsLookup");
            throw null;
        }
        i0.a0.a.n0_2.a storageStrategy = new i0.a0.a.n0_2.a();
        i0.a0.a.m0_2.a builder = new i0.a0.a.m0_2.a<>("selection", selectionRecycler, keyProvider, detailsLookup,
                storageStrategy);
        SelectionDetailsLookup predicateLookup = gallery.galleryItemDetailsLookup;
        if (predicateLookup == null) {
            m0.m.c.h.l("galleryItemDetailsLookup");
            throw null;
        }
        i0.a0.a.m0_2.c selectionPredicate = predicateLookup.selectionPredicate;
        h0.a.b.b.a.g(selectionPredicate != null);
        builder.f = selectionPredicate;
        String selectionId = builder.d;
        i0.a0.a.u trackerKeyProvider = builder.h;
        i0.a0.a.n0_2 builderStorage = builder.e;
        i0.a0.a.h selectionTracker = new i0.a0.a.h<>(selectionId, trackerKeyProvider, selectionPredicate,
                builderStorage);
        RecyclerView.e builderAdapter = builder.b;
        i0.a0.a.u bridgeKeyProvider = builder.h;
        i0.i.h.a postRunner = (i0.i.h.a<Runnable>) builder.a_4::post;
        // The new instance is not stored here.
        new i0.a0.a.l<>(selectionTracker, bridgeKeyProvider, builderAdapter, postRunner);
        i0.a0.a.h.a adapterObserver = selectionTracker.f;
        // The observer goes on the builder's adapter, the same one handed to the instance above.
        builderAdapter.a_4.registerObserver(adapterObserver);
        RecyclerView scrollRecycler = builder.a_4;
        i0.a0.a.r0.a autoScrollHost = new i0.a0.a.r0.a(scrollRecycler);
        i0.a0.a.r0 autoScroller = new i0.a0.a.r0(autoScrollHost);
        i0.a0.a.q gestureRouter = new i0.a0.a.q<>();
        Context builderContext = builder.c;
        GestureDetector detector = new GestureDetector(builderContext, gestureRouter);
        i0.a0.a.m0_2.c gesturePredicate = builder.f;
        RecyclerView gestureRecycler = builder.a_4;
        i0.a0.a.b0 operationMonitor = builder.g;
        i0.a0.a.r.a gestureDelegate = new i0.a0.a.r.a(gestureRecycler);
        i0.a0.a.r gestureHelper = new i0.a0.a.r(selectionTracker, gesturePredicate, gestureDelegate, autoScroller,
                operationMonitor);
        i0.a0.a.m touchRouter = new i0.a0.a.m();
        i0.a0.a.p gestureInterceptor = new i0.a0.a.p(detector);
        i0.a0.a.m pointerRouter = new i0.a0.a.m();
        i0.a0.a.k interceptFilter = new i0.a0.a.k();
        i0.a0.a.i interceptListener = new i0.a0.a.i(interceptFilter);
        pointerRouter.f(1, interceptListener);
        builder.a_4.t.add(touchRouter);
        builder.a_4.t.add(gestureInterceptor);
        builder.a_4.t.add(pointerRouter);
        i0.a0.a.e0_2 resetManager = new i0.a0.a.e0_2<>();
        selectionTracker.a(resetManager.c);
        touchRouter.f(0, resetManager.b);
        // Each gesture component built here is added to the reset manager. The band helper joins
        // below only when it is created.
        resetManager.a.add(selectionTracker);
        i0.a0.a.f0 monitorResettable = builder.g.b;
        resetManager.a.add(monitorResettable);
        resetManager.a.add(gestureHelper);
        resetManager.a.add(gestureInterceptor);
        resetManager.a.add(touchRouter);
        resetManager.a.add(pointerRouter);
        resetManager.a.add(interceptFilter);
        resetManager.a.add(interceptListener);
        i0.a0.a.z dragListener = builder.l;
        // A default is created only where the builder has no listener yet, so a listener set
        // earlier is kept.
        builder.l = dragListener == null ? new i0.a0.a.i0_2(builder) : dragListener;
        i0.a0.a.a0 itemActivatedListener = builder.k;
        builder.k = itemActivatedListener == null ? new i0.a0.a.j0_2(builder) : itemActivatedListener;
        i0.a0.a.y contextClickListener = builder.m;
        builder.m = contextClickListener == null ? new i0.a0.a.k0_2(builder) : contextClickListener;
        i0.a0.a.u touchKeyProvider = builder.h;
        i0.a0.a.t touchDetailsLookup = builder.i;
        i0.a0.a.m0_2.c touchPredicate = builder.f;
        i0.a0.a.a gestureStarter = new i0.a0.a.a(gestureHelper);
        i0.a0.a.z touchDragListener = builder.l;
        i0.a0.a.a0 touchActivatedListener = builder.k;
        i0.a0.a.o touchFocusDelegate = builder.j;
        i0.a0.a.l0_2 hapticPerformer = new i0.a0.a.l0_2(builder);
        i0.a0.a.b launchHandler = new i0.a0.a.b(interceptFilter);
        i0.a0.a.p0_2 touchHandler = new i0.a0.a.p0_2<>(selectionTracker, touchKeyProvider, touchDetailsLookup,
                touchPredicate, gestureStarter, touchDragListener, touchActivatedListener, touchFocusDelegate,
                hapticPerformer, launchHandler);
        // Tool types in builder.p get both the touch handler and the gesture helper. Tool types in
        // builder.q below get only the mouse handler.
        for (int toolType : builder.p) {
            gestureRouter.e.b(toolType, touchHandler);
            touchRouter.f(toolType, gestureHelper);
        }
        i0.a0.a.u mouseKeyProvider = builder.h;
        i0.a0.a.t mouseDetailsLookup = builder.i;
        i0.a0.a.y mouseContextListener = builder.m;
        i0.a0.a.a0 mouseActivatedListener = builder.k;
        i0.a0.a.o mouseFocusDelegate = builder.j;
        i0.a0.a.w mouseHandler = new i0.a0.a.w<>(selectionTracker, mouseKeyProvider, mouseDetailsLookup,
                mouseContextListener, mouseActivatedListener, mouseFocusDelegate);
        for (int toolType : builder.q) {
            gestureRouter.e.b(toolType, mouseHandler);
        }
        i0.a0.a.f bandHelper;
        // Band selection exists only when both checks pass. Otherwise bandHelper stays null and is
        // passed that way to the drag listener on tool type 3.
        if (builder.h.c(0) && builder.f.a()) {
            RecyclerView bandRecycler = builder.a_4;
            int bandOverlayId = builder.o;
            i0.a0.a.u bandKeyProvider = builder.h;
            i0.a0.a.m0_2.c bandSelectionPredicate = builder.f;
            i0.a0.a.e bandPredicate = builder.n;
            i0.a0.a.o bandFocusDelegate = builder.j;
            i0.a0.a.b0 bandMonitor = builder.g;
            i0.a0.a.g bandHost = new i0.a0.a.g<>(bandRecycler, bandOverlayId, bandKeyProvider,
                    bandSelectionPredicate);
            bandHelper = new i0.a0.a.f<>(bandHost, autoScroller, bandKeyProvider, selectionTracker, bandPredicate,
                    bandFocusDelegate, bandMonitor);
            resetManager.a.add(bandHelper);
        } else {
            bandHelper = null;
        }
        i0.a0.a.t dragDetailsLookup = builder.i;
        i0.a0.a.z pointerDragListener = builder.l;
        touchRouter.f(3, new i0.a0.a.c0(dragDetailsLookup, pointerDragListener, bandHelper));
        m0.m.c.h.d(selectionTracker, "SelectionTracker.Builder\u2026Tracker\n        ).build()");
        // The tracker is stored on the fragment before the refresh task is added and before the
        // adapter receives it.
        gallery.tracker = selectionTracker;
        GalleryViewModel selectionViewModel = gallery.galleryViewModel;
        if (selectionViewModel == null) {
            m0.m.c.h.l("galleryViewModel");
            throw null;
        }
        selectionTracker.k(selectionViewModel.selectedIds, true);
        i0.a0.a.m0_2<Long> tracker = gallery.tracker;
        if (tracker == null) {
            m0.m.c.h.l("tracker");
            throw null;
        }
        tracker.a(new GalleryRefreshTask(gallery));
        GalleryListAdapter trackedAdapter = gallery.galleryListAdapter;
        if (trackedAdapter == null) {
            m0.m.c.h.l("galleryListAdapter");
            throw null;
        }
        i0.a0.a.m0_2<Long> adapterTracker = gallery.tracker;
        if (adapterTracker == null) {
            m0.m.c.h.l("tracker");
            throw null;
        }
        // The adapter uses the same tracker as the fragment. trackerAttached is set only after
        // both hold it.
        trackedAdapter.tracker = adapterTracker;
        gallery.trackerAttached = true;

        Context context = gallery.requireContext();
        m0.m.c.h.d(context, "requireContext()");
        GalleryViewModel layoutViewModel = gallery.galleryViewModel;
        if (layoutViewModel == null) {
            m0.m.c.h.l("galleryViewModel");
            throw null;
        }
        // The span size lookup is set on the layout manager before the manager is attached to the
        // list.
        int columnCount = layoutViewModel.getColumnCount();
        GalleryLayoutManager manager = new GalleryLayoutManager(context, columnCount);
        manager.M = new GallerySpanSizeLookup(manager, gallery);
        gallery.galleryLayoutManager = manager;
        int galleryRecyclerId = R.id.recyclerGallery;
        RecyclerView layoutRecycler = (RecyclerView) gallery.findCachedViewById(galleryRecyclerId);
        m0.m.c.h.d(layoutRecycler, "recyclerGallery");
        layoutRecycler.setLayoutManager(gallery.galleryLayoutManager);
        RecyclerView helperRecycler = (RecyclerView) gallery.findCachedViewById(galleryRecyclerId);
        m0.m.c.h.d(helperRecycler, "recyclerGallery");
        // A new scroll helper is made on every call. The fast scroller is attached to it only when
        // the config flag is on.
        gallery.scrollHelper = new RecyclerScrollHelper(helperRecycler);
        AppConfig appConfig = AppConfig.shared;
        if ((Boolean) AppConfig.showFastScroller.getValue()) {
            RecyclerView fastScrollRecycler = (RecyclerView) gallery.findCachedViewById(galleryRecyclerId);
            m0.m.c.h.d(fastScrollRecycler, "recyclerGallery");
            RecyclerScrollHelper recyclerScrollHelper = gallery.scrollHelper;
            if (recyclerScrollHelper == null) {
                m0.m.c.h.l("scrollHelper");
                throw null;
            }
            i0.f0.t.S(fastScrollRecycler, recyclerScrollHelper, recyclerScrollHelper.scrollCallback);
        }
        Context gestureContext = gallery.requireContext();
        m0.m.c.h.d(gestureContext, "requireContext()");
        GalleryDragSelectHandler dragSelectHandler = new GalleryDragSelectHandler(gallery);
        // Touches on the list pass through the zoom detector, and drag selection goes through
        // GalleryDragSelectHandler.
        ZoomGestureDetector zoomDetector = new ZoomGestureDetector(gestureContext, dragSelectHandler);
        ((RecyclerView) gallery.findCachedViewById(galleryRecyclerId))
                .setOnTouchListener(new GalleryTouchListener(gallery, zoomDetector));
        ((RecyclerView) gallery.findCachedViewById(galleryRecyclerId))
                .h((RecyclerView.r) gallery.scrollListenerLazy.getValue());

        GalleryFragment owner = this.galleryFragment;
        LiveData<i0.w.g<GalleryItem>> liveData = owner.pagedList;
        // Any previous paged list is dealt with here before a new one replaces it in
        // owner.pagedList.
        if (liveData != null) {
            liveData.l(owner.getViewLifecycleOwner());
        }
        GalleryViewModel loadViewModel = owner.galleryViewModel;
        if (loadViewModel == null) {
            m0.m.c.h.l("galleryViewModel");
            throw null;
        }
        Executor ioExecutor = i0.c.a.a.a.e;
        m0.m.c.h.e(fileFilter, "fileFilter");
        loadViewModel.applyFilter(fileFilter.path, fileFilter.sortOrder, fileFilter.fileType);
        Application application = loadViewModel.c;
        m0.m.c.h.d(application, "getApplication()");
        MediaStoreRepository mediaRepository = loadViewModel.mediaStoreRepository;
        GalleryItemRepository galleryItemRepository = loadViewModel.galleryItemRepository;
        FileInfoRepository infoRepository = loadViewModel.fileInfoRepository;
        // With sorting disabled in the view model, the source loads in DEFAULT order even if the
        // filter names another order. sortReversed is passed on unchanged.
        SortOrder loadOrder = loadViewModel.sortEnabled ? fileFilter.sortOrder : defaultOrder;
        boolean sortReversed = fileFilter.sortReversed;
        FileDataSource2.Factory factory = new FileDataSource2.Factory(application, mediaRepository,
                galleryItemRepository, infoRepository, fileFilter, null, loadOrder, sortReversed, null, null, null,
                false, true, 0, null);
        i0.w.g.b pagedListConfig = loadViewModel.pagedListConfig;
        if (pagedListConfig == null) {
            // Without a paged list config no source is built; this throws instead of loading.
            throw new IllegalArgumentException("PagedList.Config must be provided");
        }
        Executor mainExecutor = i0.c.a.a.a.d;
        LiveData pagedList = new i0.w.e(ioExecutor, null, factory, pagedListConfig, mainExecutor, ioExecutor).b;
        m0.m.c.h.d(pagedList, "LivePagedListBuilder(\n  \u2026eConfig\n        ).build()");
        owner.pagedList = pagedList;
        GalleryViewModel stateViewModel = owner.galleryViewModel;
        if (stateViewModel == null) {
            m0.m.c.h.l("galleryViewModel");
            throw null;
        }
        // With no cached list, the new paged list is observed with a SwipeRefreshHandler.
        // Otherwise the gallery is restored from the cache.
        if (stateViewModel.cachedList == null) {
            m0.m.c.h.c(pagedList);
            i0.f0.t.O0(owner, pagedList, new SwipeRefreshHandler(owner));
        } else {
            owner.restoreGallery();
        }

        FileType2 fileType = fileFilter.fileType;
        SortOrder durationOrder = SortOrder.DURATION;
        SortOrder sizeOrder = SortOrder.SIZE;
        m0.m.c.h.e(fileType, "fileTypeEnum");
        // There are six common sort options. VIDEOS adds size and duration, giving 8. SOUNDS adds
        // album, artist, size and duration, giving 10. IMAGES adds nothing. Every other type adds
        // size only.
        List orders = m0.i.d.j(new SortOrder[]{defaultOrder, SortOrder.DATE, SortOrder.NAME,
                SortOrder.FILE_LOCATION, SortOrder.EXTENSION, SortOrder.MIME_TYPE});
        orders.addAll(fileType == FileType2.VIDEOS ? m0.i.d.i(new SortOrder[]{sizeOrder, durationOrder})
                : fileType == FileType2.SOUNDS
                        ? m0.i.d.i(new SortOrder[]{SortOrder.ALBUM, SortOrder.ARTIST, sizeOrder, durationOrder})
                        : fileType != FileType2.IMAGES ? j.f.b.c.b.j.g.b1(sizeOrder) : m0.i.f.e_3);
        List sortOrders = m0.i.d.r(orders);
        Spinner spinner = this.sortSpinner;
        Context spinnerContext = fragment.requireContext();
        int capacity = j.f.b.c.b.j.g.F(sortOrders, 10);
        ArrayList labels = new ArrayList<>(capacity);
        for (SortOrder sortOption : (List<SortOrder>) sortOrders) {
            labels.add(fragment.requireContext().getString(sortOption.labelRes));
        }
        spinner.setAdapter(new ArrayAdapter(spinnerContext, R.layout.item_spinner, labels));
        Iterator iterator = sortOrders.iterator();
        int index = 0;
        // The spinner moves to the position of the filter's sort order. If no option matches, it
        // keeps its default selection.
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                m0.i.d.p();
                throw null;
            }
            SortOrder option = (SortOrder) next;
            if (fileFilter.sortOrder == option) {
                this.sortSpinner.setSelection(index);
            }
            index = nextIndex;
        }
        // Cleared after setSelection above and before the selection listener is attached.
        this.galleryFragment.spinnerInitialized = false;
        i0.f0.t.P0(this.sortSpinner, new SortSelectionListener(this, sortOrders));
        // Tag 0 goes to the order label and tag 1 to the direction arrow. Both share one listener
        // class.
        sortOrderView.setOnClickListener(new unnamed.SortClickListener(0, this));
        sortDirectionView.setOnClickListener(new unnamed.SortClickListener(1, this));
        GalleryFragment.revealView(this.galleryFragment, this.optionsView, false, 2, null);
        GalleryFragment.applySortState(this.galleryFragment, fileFilter.sortOrder, fileFilter.sortReversed,
                sortDirectionView, sortOrderView, sortIconView, false);
        return m0.h.a;
    }
}
