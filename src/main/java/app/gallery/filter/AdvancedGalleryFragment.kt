/*
 * A fragment for building a new file filter or editing a saved one, with extra advanced
 * conditions. It binds a NewGalleryViewModel to the layout and fills two stub cards, file types
 * and advanced filters, when they inflate. Folders are picked in a dialog whose result comes back
 * through onActivityResult. The activity's FAB validates the input: a problem shows a balloon at
 * the field at fault, and success saves the filter and starts watching filterData to navigate.
 * onAttach must inject the fields before onCreateView uses them, and galleryCreated decides
 * whether onPause keeps a draft.
 */
package app.gallery.filter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.databinding.ViewStubProxy
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.gallenor.GalleNor
import com.gallenor.GalleNorApplication
import com.gallenor.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.balloon
import app.gallery.databinding.BaseDetailBinding
import app.gallery.databinding.BaseFilterBinding
import app.gallery.databinding.FolderSelectionBinding
import app.gallery.databinding.SearchPanelBinding
import app.media.filetype.FileItem
import app.media.filetype.FilterProblem
import app.lifecycle.asHtml
import app.browse.FolderPickerDialog
import app.filetypes.ExtensionsViewModel
import app.filetypes.FileTypeAdapter
import app.filetypes.FileTypeQueryMapper
import app.gallery.util.AnalyticsTracker
import app.gallery.util.CircularBalloonFactory
import app.gallery.util.ElasticBalloonFactory
import app.gallery.util.PrefsStore
import app.gallery.util.showBalloonMessage
import app.util.getBinding
import app.util.hideKeyboard
import app.util.observeFragment
import app.util.postDelayedAction
import app.util.setVisible
import javax.inject.Inject
import kotlinx.coroutines.launch

class AdvancedGalleryFragment : Fragment() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Set by the app component in onAttach. onCreateView needs this factory, so injection has to
     * happen first.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var storage: PrefsStore

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Scoped to this fragment and created in onCreateView. The stub listeners reach it through the
     * fragment reference.
     */
    lateinit var newGalleryViewModel: NewGalleryViewModel
    lateinit var mainBinding: BaseDetailBinding
    /**
     * Assigned only when the advanced filters stub inflates (listener type 1). The FAB's
     * advanced-filter error branches read it to anchor their balloons.
     */
    lateinit var advancedFiltersBind: BaseFilterBinding
    /**
     * The activity is cast to GalleNor on first access and then cached, so that first access must
     * happen while the fragment is attached.
     */
    private val activityLazy by lazy {
        activity as GalleNor
    }
    /**
     * The tip balloon used for every validation message. getTipBalloon casts it to Balloon.
     */
    private val balloonLazy by balloon(ElasticBalloonFactory::class)
    @JvmField
    val filterModelLazy = balloon(CircularBalloonFactory::class)

    @JvmField
    var filterTipCount = 0
    /**
     * Becomes true once filterData emits after a save. From then on onPause stops writing the
     * draft.
     */
    var galleryCreated = false
    /**
     * Stops repeated FAB presses from adding a second filterData observer. onDestroyView clears it
     * so a recreated view registers again.
     */
    private var filterObserverBound = false

    fun getGalleryActivity(): GalleNor {
        return this.activityLazy
    }

    fun getTipBalloon(): Balloon {
        return this.balloonLazy as Balloon
    }

    /**
     * Opens the folder picker only when file types have been chosen. If validate(false) reports
     * NO_FILE_EXTENSION, a balloon points at the file types card, offset by -90, and no dialog
     * opens.
     */
    fun handleFileTypeSelected(viewModel: NewGalleryViewModel) {
        if (viewModel.validate(false) == FilterProblem.NO_FILE_EXTENSION) {
            this.getTipBalloon().showBalloonMessage(this.mainBinding.cardFileTypes, R.string.select_file_types, -90)
        } else {
            val manager = this.parentFragmentManager
            val transaction = manager.beginTransaction()
            // Any earlier picker tagged "browse" is removed in the same transaction, so at most
            // one picker is shown.
            val previous = manager.findFragmentByTag("browse")
            if (previous != null) {
                transaction.remove(previous)
            }
            // With the transaction on the back stack, pressing back dismisses the picker by
            // popping it.
            transaction.addToBackStack(null)
            // The picker gets the filter built from the current input, so it can list folders
            // matching the chosen file types.
            val dialog = FolderPickerDialog(viewModel.buildFileFilter())
            // the picked folders come back through onActivityResult with request code 1
            dialog.setTargetFragment(this, 1)
            dialog.show(transaction, "browse")
        }
    }

    /**
     * Saves the current filter and makes sure the screen reacts to the result. The view model's
     * insertFilter runs in viewModelScope, and the analytics event is logged right away rather
     * than after the insert finishes.
     */
    fun bindFilterObservers() {
        this.getGalleryActivity().verifyInstallation()
        // Each emission marks the gallery as created and tells the activity to refresh its
        // navigation list with an action that opens the emitted filter.
        if (!filterObserverBound) this.observeFragment(this.newGalleryViewModel.filterData) { filter ->
            galleryCreated = true
            // Persisted so that onCreateOptionsMenu hides the video help item from then on.
            storage.putBoolean("advanced_gallery_created", true)
            getGalleryActivity().updateNavigationList(true, OpenGalleryAction(this@AdvancedGalleryFragment, filter))
        }
        filterObserverBound = true
        val filterViewModel = this.newGalleryViewModel
        val filterModel = filterViewModel.buildFileFilter()
        filterViewModel.viewModelScope.launch { filterViewModel.insertFilter(filterModel) }
        when {
            // A filterId of 0 marks a filter not yet stored, so it is logged as "create_advanced";
            // any other id is logged as "edit".
            filterModel.filterId == 0L -> this.analytics.logEnumEvent("create_advanced", filterModel.fileType)
            else -> this.analytics.logEnumEvent("edit", filterModel.fileType)
        }
    }

    /**
     * How many times the advanced conditions tip has been shown, read from prefs with 0 when
     * unset.
     */
    fun getConditionTipCount(): Int {
        return storage.getInt("advanced_condition_tip", 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches setTargetFragment in handleFileTypeSelected, and -1 is
        // Activity.RESULT_OK. Any other result leaves the view model untouched.
        if (requestCode == 1 && resultCode == -1) {
            if (data != null) {
                // Each parcelable in the array is cast to FileItem and copied into a list. A null
                // intent or a null extra changes nothing.
                val selectedPaths = data.getParcelableArrayExtra("selected_folders")
                if (selectedPaths != null) {
                    val selectedFiles = ArrayList<FileItem>()
                    val pathIterator = selectedPaths.iterator()
                    while (pathIterator.hasNext()) {
                        val file = pathIterator.next() as FileItem
                        selectedFiles.add(file)
                    }
                    // The FAB reads hasFileEntries to choose between saving and the missing
                    // folders dialog, so it is set together with the list.
                    this.newGalleryViewModel.hasFileEntries = true
                    this.newGalleryViewModel.selectedFiles.value = selectedFiles
                }
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val app = this.activity?.application as GalleNorApplication
        app.getAppComponent().inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_advanced_filter, menu)
        val helpItem = menu.findItem(R.id.menu_video_help)
        // The help item stays visible until a gallery has been created once.
        helpItem.isVisible = !storage.getBoolean("advanced_gallery_created", false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        newGalleryViewModel = ViewModelProvider(this, viewModelFactory)
            .get(NewGalleryViewModel::class.java)
        setHasOptionsMenu(true)
        // The binding uses the view's lifecycle owner, so its LiveData bindings stop when the view
        // is destroyed, even though the fragment itself lives on.
        this.mainBinding = this.getBinding<BaseDetailBinding>(inflater, R.layout.fragment_new_filter, container) {
            this.lifecycleOwner = this@AdvancedGalleryFragment.viewLifecycleOwner
            this.viewModel = this@AdvancedGalleryFragment.newGalleryViewModel
        }
        // Each card holds its own stub with the id card_stub, looked up inside that card. The
        // proxy gives the inflated layout a data binding, and the listener's first argument (0 for
        // file types, 1 for advanced filters) selects the setup to run.
        val fileTypesProxy = ViewStubProxy(this.mainBinding.cardFileTypes.findViewById<ViewStub>(R.id.card_stub))
        fileTypesProxy.setContainingBinding(this.mainBinding)
        fileTypesProxy.setOnInflateListener(StubInflateListener(0, fileTypesProxy, this.mainBinding,
                this.newGalleryViewModel, this.viewLifecycleOwner, this@AdvancedGalleryFragment))
        // The position picked on the file types card is written to selectedFileType.
        this.mainBinding.cardFileTypes.setOnItemPositionListener({
            this.newGalleryViewModel.selectedFileType.setValue(it)
        })
        val advancedFiltersProxy = ViewStubProxy(this.mainBinding.cardAdvancedFilters.findViewById<ViewStub>(R.id.card_stub))
        advancedFiltersProxy.setContainingBinding(this.mainBinding)
        advancedFiltersProxy.setOnInflateListener(StubInflateListener(1, advancedFiltersProxy, this.mainBinding,
                this.newGalleryViewModel, viewLifecycleOwner, this@AdvancedGalleryFragment))
        // The check reruns on every change to a filter model. A true result (some condition
        // chosen) opens the advanced filters card, as DraftFoundHandler does for a draft.
        val nameCheck = Transformations.switchMap(this.newGalleryViewModel.nameFilter, FilterSourceSwitch(this.newGalleryViewModel))
        this.observeFragment(nameCheck) {
            if (it) {
                this@AdvancedGalleryFragment.mainBinding.cardAdvancedFilters.expand()
            }
        }
        val viewModel = this.newGalleryViewModel
        // The folder card is inflated without attaching, then added to the container, so it takes
        // its layout params from the container.
        val card = inflater.inflate(R.layout.card_container, this.mainBinding.container, false) as CardView
        this.mainBinding.container.addView(card)
        // The data binding is made on the card's first child, the inflated folder selection
        // layout.
        val selectBinding = FolderSelectionBinding.bind(card.getChildAt(0))
        selectBinding.lifecycleOwner = this.viewLifecycleOwner
        selectBinding.viewModel = viewModel
        selectBinding.cardView.setOnClickListener({
            this.handleFileTypeSelected(viewModel)
        })
        // FolderCountMessage reacts to each new pathList value.
        this.observeFragment(viewModel.pathList,
                FolderCountMessage(this, viewModel))
        // The FAB belongs to the activity. Each new view shows it and replaces its click listener,
        // so the listener always refers to this view's bindings.
        val fab = this.getGalleryActivity().findViewById<FloatingActionButton>(R.id.fab_button)
        fab.setVisible(true)
        // tooltipText needs API 26, so older devices get no tooltip.
        if (Build.VERSION.SDK_INT >= 26) {
            fab.tooltipText = fab.context.getString(R.string.text_find)
        }

        fab.setOnClickListener {
            val filterViewModel = this.newGalleryViewModel
            // validate(true) returns one problem or null. Each handled problem anchors a balloon
            // at its field and returns without saving.
            val fieldError = filterViewModel.validate(true)
            if (fieldError != null) {
                when (fieldError) {
                    FilterProblem.NAME_MISSING -> {
                        this.getTipBalloon().showBalloonMessage(this.mainBinding.newFilterName, fieldError.messageRes,
                                onDismiss = { this.mainBinding.newFilterName.requestFocus() })
                        return@setOnClickListener
                    }
                    FilterProblem.NO_FILE_EXTENSION -> {
                        this.getTipBalloon().showBalloonMessage(this.mainBinding.cardFileTypes, fieldError.messageRes, -90)
                        return@setOnClickListener
                    }
                    FilterProblem.ADVANCED_FILTER_NAME, FilterProblem.ADVANCED_FILTER_NAME_NOT -> {
                        this.getTipBalloon().showBalloonMessage(this.advancedFiltersBind.advancedFilterName, fieldError.messageRes, -90)
                        return@setOnClickListener
                    }
                    FilterProblem.ADVANCED_FILTER_PATH, FilterProblem.ADVANCED_FILTER_PATH_NOT -> {
                        this.getTipBalloon().showBalloonMessage(this.advancedFiltersBind.advancedFilterPath, fieldError.messageRes, -90)
                        return@setOnClickListener
                    }
                    FilterProblem.ADVANCED_FILTER_SIZE -> {
                        this.getTipBalloon().showBalloonMessage(this.advancedFiltersBind.advancedFilterSize, fieldError.messageRes, -90)
                        return@setOnClickListener
                    }
                    FilterProblem.ADVANCED_FILTER_AGE -> {
                        this.getTipBalloon().showBalloonMessage(this.advancedFiltersBind.advancedFilterAge, fieldError.messageRes, -90)
                        return@setOnClickListener
                    }
                }
            }
            when {
                // Folders present means the filter is saved at once. Otherwise a dialog opens, and
                // only its neutral button saves, after resetSavedFilter.
                filterViewModel.hasFileEntries -> this.bindFilterObservers()
                else -> {
                    this.activity?.hideKeyboard()
                    AlertDialog.Builder(this.requireContext())
                        .setTitle(R.string.missing_folders)
                        .setPositiveButton(R.string.dialog_ok, { dialog, which -> dialog?.dismiss() })
                        .setNegativeButton(R.string.cancel_dialog_button, null)
                        .setNeutralButton(R.string.start_dialog) { dialog, which ->
                            filterViewModel.resetSavedFilter()
                            this.bindFilterObservers()
                        }
                        .show()
                }
            }
        }
        // A missing bundle or missing key gives 0. For example, filterId 5 loads filter 5 into the
        // view model; 0 or any negative value instead observes draftFilter, and DraftFoundHandler
        // deals with a draft if one is found.
        when (val filterId = arguments?.getLong("filterId") ?: 0L) {
            in 1..Long.MAX_VALUE -> {
                val filterViewModel = this.newGalleryViewModel
                filterViewModel.viewModelScope.launch { filterViewModel.loadFilter(filterId) }
            }
            else -> {
                this.observeFragment(this.newGalleryViewModel.draftFilter, DraftFoundHandler(this))
            }
        }
        return this.mainBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Help opens the advanced video help, and action_full leaves advanced mode. Other ids
        // return false so other handlers can take them.
        return when (item.itemId) {
            R.id.menu_video_help -> {
                this.getGalleryActivity().showAdvancedVideoHelp(false)
                true
            }
            R.id.action_full -> {
                this.getGalleryActivity().setAdvancedMode(false)
                true
            }
            else -> false
        }
    }

    override fun onPause() {
        super.onPause()
        // Until a filter has been created, the current input is saved as a draft each time the
        // fragment pauses, which gives DraftFoundHandler something to restore next time.
        if (!galleryCreated) {
            this.newGalleryViewModel.saveFileFilter(this.newGalleryViewModel.buildFileFilter())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        filterObserverBound = false
    }

    /**
     * Runs the setup for one stub card once its layout inflates. The type field picks the branch,
     * and a type other than 0 or 1 does nothing.
     */
    class StubInflateListener(
            type: Int, stubProxy: ViewStubProxy, binding: BaseDetailBinding, viewModel: Any,
            lifecycleOwner: LifecycleOwner, fragment: AdvancedGalleryFragment) : ViewStub.OnInflateListener {

        private val type: Int = type
        private val stubProxy: ViewStubProxy = stubProxy
        private val binding: BaseDetailBinding = binding
        /**
         * Typed as Any because it is only handed to setVariable, which takes an Object.
         */
        private val viewModel: Any = viewModel
        private val lifecycleOwner: LifecycleOwner = lifecycleOwner
        private val fragment: AdvancedGalleryFragment = fragment

        override fun onInflate(stub: ViewStub?, inflated: View?) {
            when (this.type) {
                0 -> {
                    // If the proxy has no binding, the inflated card is left without data.
                    val binding = this.stubProxy.binding
                    if (binding != null) {
                        // data-binding variable id 2
                        binding.setVariable(2, this.viewModel)
                        binding.lifecycleOwner = this.lifecycleOwner
                        val panel = binding as SearchPanelBinding
                        val fragment = this.fragment
                        val tagsList = panel.chooseExtensionRecyclerView
                        // Passing the fragment's view model here requires NewGalleryViewModel to
                        // be an ExtensionsViewModel.
                        val realViewModel: ExtensionsViewModel = fragment.newGalleryViewModel
                        tagsList.layoutManager = LinearLayoutManager(fragment.context,
                                LinearLayoutManager.HORIZONTAL, false)
                        val suggestionAdapter = FileTypeAdapter(realViewModel)
                        tagsList.adapter = suggestionAdapter
                        // Each time selectedExtensions changes, FileTypeQueryMapper supplies a new
                        // source. FolderListObserver then receives its results together with the
                        // horizontal list's adapter.
                        fragment.observeFragment(Transformations.switchMap(realViewModel.selectedExtensions, FileTypeQueryMapper(realViewModel)),
                                FolderListObserver(fragment, suggestionAdapter, tagsList))
                    }
                }
                1 -> {
                    val binding = this.stubProxy.binding
                    if (binding != null) {
                        // data-binding variable id 2
                        binding.setVariable(2, this.viewModel)
                        binding.lifecycleOwner = this.lifecycleOwner
                        val filtersBind = binding as BaseFilterBinding
                        val gallery = this.fragment
                        // The only place advancedFiltersBind is assigned, so the fragment's
                        // advanced-filter balloons depend on this card having inflated.
                        gallery.advancedFiltersBind = filtersBind
                        val dropDownRight = filtersBind.advancedFilterSize
                        val label = filtersBind.txtAdvancedFiltersTitle
                        // the conditions tip is shown on the first three inflations only
                        if (gallery.getConditionTipCount() < 3) {
                            // Counts this showing before it happens. For example, a stored 0
                            // becomes 1 and the tip shows; once the count reaches 3 the branch is
                            // skipped on every later inflation.
                            val tipCount = gallery.getConditionTipCount() + 1
                            gallery.storage.putInt("advanced_condition_tip", tipCount)
                            val tipMessage = gallery.getString(R.string.include_only_match_bold)
                            // The title switches to the bold HTML tip text only while the tip is
                            // being shown.
                            label.text = tipMessage.asHtml
                            // The tip balloon is posted 1000 ms later, anchored to the size field,
                            // after the card has had time to lay out.
                            dropDownRight.postDelayedAction(1000L, TipShowAction(gallery, dropDownRight))
                        }
                    }
                }
            }
        }
    }
}
