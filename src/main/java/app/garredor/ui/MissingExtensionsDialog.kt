/*
 * Lets the user pick extra extensions for one file type and saves them. The type comes from the
 * constructor or, failing that, from the retained view model, and with neither the dialog closes.
 * Stored extensions load in the background into the view model, whose selectedExtensions feeds the
 * paged list, and submit writes them back.
 */
package app.garredor.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.filetypes.FileTypeAdapter
import app.filetypes.FileTypeQueryMapper
import app.gallery.databinding.BaseSearchBinding
import app.media.filetype.FileType2
import app.util.getBinding
import app.util.html
import app.util.observeFragmentLiveData
import com.gallenor.GalleNorApplication
import com.gallenor.R
import kotlinx.coroutines.launch

class MissingExtensionsDialog(
	private val fileType: Int? = null
) : DialogFragment() {

	/**
	 * Filled by inject in onAttach, which runs before onCreateView reads it.
	 */
	lateinit var viewModelFactory: ViewModelProvider.Factory
	lateinit var viewModel: MissingExtensionsViewModel

	override fun onAttach(context: Context) {
		super.onAttach(context)
		val applicationComponent = (activity?.application as GalleNorApplication).appComponent
		applicationComponent.inject(this)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Fragment-scoped, so selectedFileType survives when the dialog is recreated with a null
		// constructor argument.
		val provider = ViewModelProvider(this, viewModelFactory)
		viewModel = provider.get(MissingExtensionsViewModel::class.java)

		if (fileType != null) {
			viewModel.selectedFileType = fileType
			// Not awaited; selectedExtensions fills in once loadFileType finishes on the IO
			// dispatcher.
			viewModel.viewModelScope.launch {
				loadFileType(viewModel, fileType)
			}
		}
		if (viewModel.selectedFileType == null) {
			dismiss()
			return null
		}
		val binding = getBinding<BaseSearchBinding>(inflater, R.layout.dialog_missing_extensions, container) {
			setViewModel(this@MissingExtensionsDialog.viewModel)
		}

		binding.chooseExtensionRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
		val adapter = FileTypeAdapter(viewModel)
		binding.chooseExtensionRecyclerView.adapter = adapter
		// Each new selectedExtensions value becomes a fresh query through FileTypeQueryMapper, and
		// switchMap follows only the latest one.
		val pagedList = Transformations.switchMap(viewModel.selectedExtensions, FileTypeQueryMapper(viewModel))
		observeFragmentLiveData(pagedList) {
			adapter.submitList(it, ScrollToTopRunnable(binding.chooseExtensionRecyclerView))
		}

		binding.submitButton.setOnClickListener {
			// Clear the cached file types.
			FileType2.cache.clear()

			val fileType = viewModel.selectedFileType
			if (fileType != null) {
				// Stored under med_ext_ plus the type number, e.g. med_ext_2 for type 2.
				viewModel.storage3.putString("med_ext_$fileType", viewModel.storage3.extensionParser.fromStringList(viewModel.selectedExtensions.value))
			}
			dismiss()
		}

		// selectedFileType indexes both string arrays, so it must lie within their bounds; the
		// earlier null check makes the !! hold.
		binding.txtTitle.text = resources.getStringArray(R.array.pref_open_file_action)[viewModel.selectedFileType!!]
		val singularCaseMediaName = resources.getStringArray(R.array.file_types_all_file_description)[viewModel.selectedFileType!!]
		binding.txtWarning.text = getString(R.string.select_missing_extensions_subtitle, singularCaseMediaName).html
		return binding.root
	}

	override fun onStart() {
		super.onStart()
		// Done in onStart, once the dialog window exists: full width, content height.
		dialog?.window?.apply {
			setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			setBackgroundDrawableResource(R.drawable.rounded_rectangle_2dp)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
