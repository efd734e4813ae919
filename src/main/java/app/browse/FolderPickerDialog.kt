/*
 * Shows a full-screen dialog in which the user browses a folder tree and picks folders, then
 * returns them to its target fragment. Dependencies are injected in onAttach. onCreateView then
 * builds a BrowseViewModel scoped to this dialog, starts loading the tree for the given filter,
 * and wires a folder grid or list and a horizontal breadcrumb list to it. Navigation is driven by
 * rootIdLive: each new value switches the observed folder list to that root. The picked folders go
 * back through onActivityResult, or an empty array when the saved selection turns out invalid.
 */
package app.browse

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.R
import app.gallery.databinding.BaseItemBinding
import app.gallery.model.FileFilter
import app.gallery.util.PrefsStore
import app.media.filetype.FileItem
import app.util.enableFastScroll
import app.util.getBinding
import app.util.observeFragment
import app.util.observeFragmentLiveData
import com.gallenor.GalleNorApplication
import javax.inject.Inject
import kotlinx.coroutines.launch

class FolderPickerDialog(private val fileFilter: FileFilter? = null) : DialogFragment() {
    lateinit var browseViewModel: BrowseViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var prefsStore: PrefsStore

    companion object {
        const val NO_ARG = 0

        /**
         * Delivers the folders under the "selected_folders" extra with RESULT_OK and the target
         * request code, and sends nothing when no target fragment was set.
         */
        private fun sendSelectedFolders(dialogFragment: FolderPickerDialog, folders: Array<FileItem>) {
            val intent = Intent().putExtra("selected_folders", folders)
            val fragment = dialogFragment.targetFragment
            fragment?.onActivityResult(dialogFragment.targetRequestCode, Activity.RESULT_OK, intent)
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?) = object : Dialog(requireContext(), theme) {
        // Setting rootIdLive to the parent reloads the list through the switchMap in onCreateView.
        // At a folder whose parentId is -1 or -2, with no current root, or with an id missing from
        // the tree, the dialog closes as usual.
        override fun onBackPressed() {
            // Inside a subfolder, back goes up to its parent instead of closing the dialog
            val handled = browseViewModel.rootIdLive.value?.let { rootId ->
                browseViewModel.folderNodes?.get(rootId)?.let { folder ->
                    val parentId = folder.parentId
                    if (parentId != -1 && parentId != -2) {
                        browseViewModel.rootIdLive.value = parentId
                        true
                    } else false
                }
            } ?: false
            if (!handled) {
                super.onBackPressed()
            }
        }
    }


    /**
     * Injection happens here because onAttach runs before onCreateView, which needs
     * viewModelFactory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity?.application as GalleNorApplication).getAppComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style = DialogFragment.STYLE_NO_TITLE
        setStyle(style, theme)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this dialog, so the view model and its selection belong to it alone and
        // outlive a recreated view.
        browseViewModel = ViewModelProvider(this, viewModelFactory).get(BrowseViewModel::class.java)
        val binding = getBinding<BaseItemBinding>(inflater, R.layout.fragment_browse, container) {
            viewModel = browseViewModel
        }

        // Confirming sends the whole current selection and closes the dialog.
        binding.cardView.setOnClickListener {
            val v = browseViewModel
            sendSelectedFolders(this@FolderPickerDialog, v.selectedFolders.toTypedArray())
            dismiss()
        }

        // The tree loads asynchronously in the view model's scope, and without a filter nothing is
        // loaded here.
        fileFilter?.let { ff ->
            browseViewModel.viewModelScope.launch {
                browseViewModel.setFileFilterSuspend(ff)
            }
        }

        val columCount = resources.getInteger(R.integer.browse_grid_count)

        //Browse list adapter
        binding.recyclerBrowse.run {
            // Compares 1 with the column count: a resource value of 1 gives a vertical list, and
            // any other value, such as 3, gives a grid with that many spans.
            layoutManager = when (NO_ARG + 1) {
                columCount -> {
                    LinearLayoutManager(this@FolderPickerDialog.context, RecyclerView.VERTICAL, false)
                }
                else -> GridLayoutManager(this@FolderPickerDialog.context, columCount)
            }
            val secondaryAdapter = FileListAdapter(browseViewModel)
            adapter = secondaryAdapter
            enableFastScroll(null, null)

            //Breadcrumb adapter
            val mainListView = binding.recyclerBreadcrumb
            mainListView.layoutManager = LinearLayoutManager(this@FolderPickerDialog.context, RecyclerView.HORIZONTAL, false)
            val adapter = FolderAdapter(browseViewModel)
            // switchMap passes each new root id through LoadFolderMapper and drops the previous
            // source, so only the latest root's result reaches FileListResultHandler, which
            // receives both adapters.
            mainListView.adapter = adapter

            //Observing the folder list of the current root
            observeFragment(
                Transformations.switchMap(browseViewModel.rootIdLive, LoadFolderMapper(browseViewModel)),
                FileListResultHandler(this@FolderPickerDialog, binding, browseViewModel, secondaryAdapter, adapter))
        }

        // The icon closes the dialog without sending anything.
        binding.iconView.setOnClickListener {
            dismiss()
        }

        // An invalid selection sends an empty array but leaves the dialog open.
        observeFragmentLiveData(browseViewModel.isInvalid) { isInvalid ->
            if (isInvalid) {
                sendSelectedFolders(this@FolderPickerDialog, emptyArray())
            }
        }

        return binding.root
    }

    /** Loads the folder tree of the filter again (the loader's retry after an empty or failed result). */
    fun refresh() {
        // Does nothing when the dialog was created without a filter.
        fileFilter?.let { ff ->
            browseViewModel.viewModelScope.launch { browseViewModel.setFileFilterSuspend(ff) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onStart() {
        super.onStart()

        // The window exists only once the dialog is built, and it is then stretched to full screen
        // with the rounded card background.
        val window  = dialog?.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawableResource(R.drawable.rounded_sheet_dialog_card)
    }
}
