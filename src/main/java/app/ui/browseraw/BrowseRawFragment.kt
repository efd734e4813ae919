/*
 * Shows a full-screen dialog for browsing folders by path and returning the chosen one, backed by
 * a BrowseRawViewModel built from an injected factory. Injection in onAttach must run before
 * onCreateView builds the view model, applies the start directory and mode, and links the file and
 * breadcrumb lists to the view model's LiveData through handler objects. The back-press override
 * reads breadcrumbs and selectedIndex to step up one level instead of closing. The OK and
 * new-folder buttons send the current directory through launchAction, which starts an access-check
 * chain on the view model's scope before the action runs.
 */
package app.ui.browseraw

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.R
import app.gallery.databinding.BaseMainBinding
import app.gallery.model.FileName
import app.util.enableFastScroll
import app.util.getBinding
import app.util.observeFragment
import app.util.reportError
import app.util.setVisible
import app.util.showKeyboard
import com.gallenor.GalleNorApplication
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import javax.inject.Inject

/**
 * [BrowseRawFragment] allows browsing the file system using paths, and can be used
 * to select a folder or create a new one.
 */
class BrowseRawFragment(
    private val initialDirectory: File? = null,
    private val initialMode: Int? = null
) : DialogFragment() {

    /**
     * Set by the injection in onAttach, so it is ready before onCreateView needs it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreateView; the back-press handler and launchAction read it, so using them
     * before the view is created would throw.
     */
    lateinit var viewModel: BrowseRawViewModel
    private lateinit var binding: BaseMainBinding

    @JvmField
    var breadcrumbs: List<FileName> = listOf()
    /**
     * The value -1 means no crumb is selected, so a back press falls through to the default close.
     */
    @JvmField
    var selectedIndex = -1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = object : Dialog(requireContext(), theme) {
        /* Intercept the back press so we can change breadcrumbs. */
        override fun onBackPressed() {
            val index = selectedIndex

            val count = breadcrumbs.size
            // Index 0, a negative index, or an index above the crumb count closes the dialog. For
            // example, with 3 crumbs and selectedIndex 2, back navigates to breadcrumbs[1].
            if (count < index || index < 1) super.onBackPressed()
            else viewModel.navigateTo(breadcrumbs[index - 1].file)
        }
    }

    override fun onAttach(context: Context) {
        // Injection happens here so viewModelFactory is set before onCreateView runs.
        super.onAttach(context)
        (activity?.application as GalleNorApplication).getAppComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, theme)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = ViewModelProvider(this, viewModelFactory).get(BrowseRawViewModel::class.java)

        val initDir = initialDirectory
        val mode = initialMode

        // Both values must be present; otherwise the view model keeps whatever mode and directory
        // it already holds.
        if (mode != null && initDir != null) {
            viewModel.mode = mode
            viewModel.navigateTo(initDir)
        }

        // The lambda binds the view model into the layout's data-binding variable.
        binding = getBinding<BaseMainBinding>(inflater, R.layout.fragment_browse_raw, container) { this.viewModel = this@BrowseRawFragment.viewModel }

        val buttonText: Int
        val titleText: Int

        // Set based on the mode for this browser
        when (viewModel.mode) {
            // Each mode from 0 to 2 selects a button label and an empty-list title; for example,
            // mode 1 uses browse_raw_button_files.
            0 -> {
                buttonText = R.string.browse_raw_button_folder
                titleText = R.string.browse_raw_title_content
            }
            1 -> {
                buttonText = R.string.browse_raw_button_files
                titleText = R.string.browse_raw_title_files
            }
            2 -> {
                buttonText = R.string.browse_raw_button_root
                titleText = R.string.browse_raw_title_roots
            }
            else -> {
                // Any other mode closes the dialog and returns no view, so no listeners or
                // observers are set.
                dismiss()
                return null
            }
        }

        binding.emptyText.setText(titleText)
        binding.btnOk.setText(buttonText)
        // The path and mode go to the caller, then the dialog closes even when findCaller finds no
        // caller.
        binding.btnOk.setOnClickListener { launchAction { file -> findCaller()?.showMessage(file.absolutePath, viewModel.mode); dismiss() } }
        binding.btnFolder.setOnClickListener { launchAction { file -> createFolder(file) } }

        // Both buttons stay hidden while no directory is loaded.
        observeFragment(viewModel.directory) { file ->
            binding.btnOk.setVisible(file != null)
            binding.btnFolder.setVisible(file != null)
        }

        // Local copies are taken because the handlers and adapters below capture them.
        val binding = binding
        val viewModel = viewModel

        // Configure the file list and the breadcrumbs
        val fileSpanCount = resources.getInteger(R.integer.main_list_columns)
        // A column count of 1 gives a vertical list; any other count, for example 3, gives a
        // 3-column grid.
        binding.recyclerBrowse.layoutManager =
            if ((1 == fileSpanCount)) LinearLayoutManager(context, RecyclerView.VERTICAL, /* reverseLayout */ false)
            else GridLayoutManager(context, fileSpanCount)

        val adapter = FileBrowserAdapter(viewModel)
        binding.recyclerBrowse.adapter = adapter
        binding.recyclerBrowse.enableFastScroll(null, null)

        binding.recyclerBreadcrumb.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, /* reverseLayout */ false)
        val breadcrumbAdapter = FileListAdapter(viewModel)
        binding.recyclerBreadcrumb.adapter = breadcrumbAdapter

        // Content and breadcrumb updates reach their adapters only through these handlers.
        observeFragment(viewModel.contents, FileLoadHandler(adapter, binding, viewModel))
        observeFragment(viewModel.breadcrumb, BreadcrumbHandler(this, breadcrumbAdapter, viewModel, binding))

        binding.logoView.setOnClickListener { dismiss() }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so the full-screen size and background are applied here.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(R.drawable.dialog_divider)
        }
    }

    /**
     * Show the folder creation dialog. This consists of a text field.
     */
    @SuppressLint("SetTextI18n")
    private fun createFolder(directory: File?, name: String? = null, error: Int? = null) {
        // With no directory, no dialog is shown.
        if (directory == null) return

        val view = View.inflate(requireContext(), R.layout.dialog_input, null)
        val txtPath = view.findViewById<TextView>(R.id.parentDesc)
        val txtName = view.findViewById<TextInputEditText>(R.id.fileName)
        val txtError = view.findViewById<TextView>(R.id.errorText)

        // On a retry, the previous name and the error resource are passed back in so the user sees
        // both.
        if (name != null) {
            txtName.setText(name)
        }

        if (error != null) {
            val resource = error

            txtError.setVisible(true)
            txtError.setText(resource)

            // The error text hides after 5000 ms, and the job is tied to the fragment's lifecycle.
            lifecycleScope.launch {
                delay(5000)
                txtError.setVisible(false)
            }
        }

        // The path label uses the view model's current directory, not the directory parameter.
        val current = viewModel.directory.value

        if (current != null) {
            val safRepository = viewModel.safRepository
            var noRoot = current.absolutePath
            // Strip the first root that contains this path
            val rootFolder = safRepository.roots.firstOrNull { noRoot.startsWith(it.absolutePath) }
            // The first root that prefixes the path is cut off. For example, root /storage/x and
            // current /storage/x/DCIM show "/DCIM/".
            if (rootFolder != null) {
                noRoot = noRoot.substring(rootFolder.absolutePath.length)
            }

            txtPath.text = "$noRoot${File.separator}"
        }
        else {
            txtPath.text = ""
        }

        AlertDialog.Builder(requireContext()).apply {
            setView(view)
            // Result code 0 shows a snackbar with a retry action. Any other code is used as a
            // string resource id and reopens this dialog with the typed name.
            setPositiveButton(R.string.dialog_new) { _, _ ->
                viewModel.createFolder(txtName.text.toString()) { code ->
                    if (code == 0) {
                        Snackbar.make(binding.coordinator, R.string.error_folder_create, Snackbar.LENGTH_LONG)
                            .setAction(R.string.action_again, ReloadClickListener(this@BrowseRawFragment))
                            .show()
                    }
                    else {
                        createFolder(directory, txtName.text.toString(), code)
                    }
                }
            }
            setNegativeButton(R.string.dialog_cancel, null)
            show()
        }
        // The keyboard opens on any focus change, and focus is requested after layout via post.
        txtName.setOnFocusChangeListener { _, _ -> requireActivity().showKeyboard(txtName) }
        txtName.post { txtName.requestFocus() }
    }

    /**
     * Launch an action on the current directory, if one is set.
     */
    private fun launchAction(action: (File) -> Unit) {
        // Nothing happens when no directory is loaded.
        val value = viewModel
        val file = value.directory.value

        if (file != null) {
            // The action is wrapped so it receives the file only through the access-check chain
            // started below.
            val watcher = AccessCheckAction(this, action, file)

            // Kick off the access checking chain.
            value.viewModelScope.launch { HasSafPermissionCoroutine(value, watcher) }
        }
    }

    /**
     * Find the caller for browseRaw. Check the target fragment first, then check if the activity
     * instance is a valid FileNavigator.
     */
    fun findCaller(): FileNavigator? {
        (targetFragment as? FileNavigator)?.apply { return this }

        (activity as? FileNavigator)?.apply { return this }

        // Reaching this point means neither the target fragment nor the activity implements
        // FileNavigator. The error is reported and the result is dropped.
        reportError(IllegalStateException("BrowseRawCaller"))

        // The target fragment is tried before the activity; a null result means the selection is
        // dropped.
        return null
    }


    companion object {

        /**
         * Method to call to browseRaw.
         * @param initialPath Path to start browsing at
         * @param mode Mode the browser should start in
         * @param target Target fragment to notify.
         */
        fun FragmentManager.callBrowseRaw(initialPath: String, mode: Int, target: Fragment?) {
            val trans = beginTransaction()

            // Any earlier browser tagged "browse" is removed in the same transaction, so only one
            // browser is shown.
            findFragmentByTag("browse")?.apply { trans.remove(this) }
            // Adding to the back stack lets the transaction be popped.
            trans.addToBackStack(null)

            BrowseRawFragment(File(initialPath), mode).apply {
                // The mode doubles as the request code, and findCaller checks this target first.
                setTargetFragment(target, mode)
                show(trans, "browse")
            }
        }
    }
}
