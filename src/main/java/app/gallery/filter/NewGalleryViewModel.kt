/*
 * Holds the editable state of a gallery filter as LiveData fields and converts between that state
 * and a FileFilter. buildFileFilter reads the fields into a FileFilter, and setFileFilterSuspend
 * does the reverse by posting each field from a stored filter. validate checks the fields before a
 * filter is built. Drafts are written through saveFileFilter on a global IO coroutine.
 * insertFilter and loadFilter hand off to the job classes, which call back into this class to
 * store or reload a filter.
 */
package app.gallery.filter

import android.app.Application
import android.text.InputType
import android.util.SparseIntArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.filetypes.ExtensionsViewModel
import app.gallery.model.FileFilter
import app.gallery.repository.FileFilterRepository
import app.gallery.repository.RepositoryModule
import app.gallery.repository.SetDraftOnGlobalScopeAction
import app.gallery.util.PrefsStore
import app.gallery.util.MimeTypesKt
import app.media.filetype.FileItem
import app.media.filetype.FileType2
import app.media.filetype.FilterProblem
import app.media.filetype.FolderAlias
import app.media.filetype.SortOrder
import app.util.nullOrString
import com.gallenor.R
import com.gallenor.view.AdvancedFilterView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

class NewGalleryViewModel(appFilterApp: Application,
                          fileTypeRepository: RepositoryModule,
                          val fileFilterRepository: FileFilterRepository,
                          storage: PrefsStore) : ExtensionsViewModel(appFilterApp, storage, fileTypeRepository) {

    /**
     * Copied into filterId by buildFileFilter; while it is 0 the built filter counts as unsaved,
     * and saveFileFilter will store it as a draft.
     */
    var fileFilterId: Long = 0
    /**
     * Set by setFileFilterSuspend to whether the loaded filter produced any selected folders.
     */
    var hasFileEntries = false
    var sortOrder: SortOrder = SortOrder.NONE

    @JvmField
    val nameText = MutableLiveData<String>("")
    @JvmField
    val selectedFileType = MutableLiveData<Int>(0)

    /**
     * Built once, on first access, from preferences keyed folder_alias_<code>. The stored int
     * becomes the key and the alias code the value, so a lookup goes from stored value to alias.
     * Aliases without a stored preference are skipped, and if two aliases store the same int, the
     * later one in values() order wins.
     */
    val folderAliases: SparseIntArray by lazy {
        val out = SparseIntArray()
        FolderAlias.values().forEach { alias ->
            val key = "folder_alias_${alias.code}"
            if (storage.prefs.contains(key)) out.put(storage.prefs.getInt(key, 0), alias.code)
        }
        out
    }

    @JvmField
    val selectedFiles = MutableLiveData<List<FileItem>>()
    @JvmField
    val pathList = MutableLiveData<List<FileItem>>()

    /**
     * Posted by SaveFileFilterJob after an insert; filterData exposes the same value read-only.
     */
    val filterLiveData = MutableLiveData<FileFilter>()
    val filterData: LiveData<FileFilter> = filterLiveData

    @JvmField
    val filterEnabled = MutableLiveData<Boolean>(true)

    /**
     * Icon resources in FileType2 declaration order, so index i matches values()[i].
     */
    @JvmField
    val fileTypeIds = FileType2.values().map { it.iconRes }

    /**
     * Queries the latest stored draft when the LiveData becomes active; the result may be null.
     */
    val draftFilter: LiveData<FileFilter?> = liveData {
        emit(fileFilterRepository.filterDao.getLatest())
    }

    @JvmField
    val nameFilter = MutableLiveData<AdvancedFilterView.FilterModel>(NameFilter())
    @JvmField
    val pathFilter = MutableLiveData<AdvancedFilterView.FilterModel>(PathFilter())
    @JvmField
    val sizeFilter = MutableLiveData<AdvancedFilterView.FilterModel>(SizeFilter())
    @JvmField
    val ageFilter = MutableLiveData<AdvancedFilterView.FilterModel>(AgeFilter())

    /**
     * Returns the first problem in a fixed order (name, custom extensions, then the name, path,
     * size and age filters), or null when every check passes. When checkName is false the name
     * check is skipped. isEmptyOrZero gets true only for the numeric size and age models. For a
     * failing name or path filter, selectedBoolean chooses between the plain and the negated
     * problem.
     */
    fun validate(checkName : Boolean) : FilterProblem? {
        if (checkName && nameText.value.isNullOrBlank()) {
            return FilterProblem.NAME_MISSING
        }
        // Only the custom type needs explicit extensions; a null selection passes, because only an
        // empty list compares equal to true.
        if (selectedFileType.value == FileType2.CUSTOM.code && selectedExtensions.value?.isEmpty() == true) {
            return FilterProblem.NO_FILE_EXTENSION
        }

        if (nameFilter.value?.isEmptyOrZero(false) == true) {
            return if (nameFilter.value?.selectedBoolean == true) FilterProblem.ADVANCED_FILTER_NAME else FilterProblem.ADVANCED_FILTER_NAME_NOT
        }
        if (pathFilter.value?.isEmptyOrZero(false) == true) {
            return if (pathFilter.value?.selectedBoolean == true) FilterProblem.ADVANCED_FILTER_PATH else FilterProblem.ADVANCED_FILTER_PATH_NOT
        }
        if (sizeFilter.value?.isEmptyOrZero(true) == true) {
            return FilterProblem.ADVANCED_FILTER_SIZE
        }
        if (ageFilter.value?.isEmptyOrZero(true) == true) {
            return FilterProblem.ADVANCED_FILTER_AGE
        }

        return null
    }

    /**
     * PDF is stored with the single extension pdf. CUSTOM keeps the selected extensions but is
     * narrowed to IMAGES, VIDEOS or SOUNDS when every extension maps to the same one of them. For
     * example, if both extensions map to "image" the type becomes IMAGES, but if one maps to
     * "audio" it stays CUSTOM.
     */
    fun buildFileFilter(): FileFilter {
        var fileType = FileType2.fromCode(selectedFileType.value ?: 0)
        var fileExtensions : List<String>? = null
        if (fileType == FileType2.PDF) {
            fileExtensions = listOf("pdf")
        } else if (fileType == FileType2.CUSTOM) {
            fileExtensions = selectedExtensions.value
            fileType = if (fileExtensions.isNullOrEmpty()) {
                FileType2.CUSTOM
            } else {
                // Every extension is compared with the first one's type, so a first extension that
                // maps to nothing keeps CUSTOM.
                val ft = extensionToFileType(fileExtensions[0])
                if (ft != null && fileExtensions.all { extensionToFileType(it) == ft }) ft else FileType2.CUSTOM
            }
        }

        // Missing size or age values become 0f. includeSubdirectories is true unless filterEnabled
        // is explicitly false, so null counts as enabled. An empty folder selection is stored as
        // null paths and pathIds rather than as empty lists, and a folder without a path is stored
        // as an empty string, so both lists keep the same length.
        return FileFilter(
                name = nameText.value, fileType = fileType, fileExtensions = fileExtensions,
                filterName = nameFilter.value?.text?.value?.trim(), filterNameContains = nameFilter.value?.selectedBoolean,
                filterPath = pathFilter.value?.text?.value?.trim(), filterPathContains = pathFilter.value?.selectedBoolean,
                filterSize = sizeFilter.value?.numericValue ?: 0f, filterSizeSmaller = sizeFilter.value?.selectedBoolean,
                filterAge = ageFilter.value?.numericValue ?: 0f, filterAgeNewer = ageFilter.value?.selectedBoolean,
                includeSubdirectories = filterEnabled.value != false,
                paths = selectedFiles.value?.let { if (it.isEmpty()) null else ArrayList(it.map { f -> f.path ?: "" }) },
                pathIds = selectedFiles.value?.let { if (it.isEmpty()) null else ArrayList(it.map { f -> f.id }) },
                sortBy = sortOrder, filterId = fileFilterId)
    }

    /**
     * Maps an extension through the top-level part of its mime type; only image, video and audio
     * yield a type, and anything else gives null.
     */
    fun extensionToFileType(extension: String): FileType2? = when (MimeTypesKt.mimeTypePart(null, extension, false)) {
        "image" -> FileType2.IMAGES
        "video" -> FileType2.VIDEOS
        "audio" -> FileType2.SOUNDS
        else -> null
    }

    /**
     * Fills one advanced filter model from stored values. Nothing changes when the text is blank
     * or the flag is null, so that filter keeps its defaults.
     */
    fun applyFilterOption(filterViewModel: MutableLiveData<AdvancedFilterView.FilterModel>,
                          filterText: String?,
                          filterContains: Boolean?) {
        if (!filterText.isNullOrBlank() && filterContains != null) {
            filterViewModel.value?.text?.value = filterText
            // 1 selects the matching option, 2 the negated one
            filterViewModel.value?.selectedIndex = if (filterContains == true) 1 else 2
            // The lines above mutate the model in place, so the same model is reassigned to notify
            // observers.
            filterViewModel.value = filterViewModel.value
        }
    }

    /**
     * Writes a draft only for a null filter or one whose id is 0; filters that already have an id
     * are ignored. The write runs on GlobalScope with the IO dispatcher, so it is not tied to the
     * view model and finishes after this returns.
     */
    fun saveFileFilter(fileFilter: FileFilter?) {
        if (fileFilter == null || fileFilter.filterId == 0L) {
            GlobalScope.launch(Dispatchers.IO) { SetDraftOnGlobalScopeAction(fileFilterRepository, fileFilter)() }
        }
    }

    /** Drops the stored draft. */
    fun resetSavedFilter() = saveFileFilter(null)

    /** Stores [fileFilter] (SaveFileFilterJob) and publishes it with its id. */
    suspend fun insertFilter(fileFilter: FileFilter) = SaveFileFilterJob(this, fileFilter).run()

    /** Loads the stored gallery [filterId] into the editor (LoadGalleryToEditJob). */
    suspend fun loadFilter(filterId: Long) = LoadGalleryToEditJob(this, filterId).run()

    /**
     * Fields go out with postValue, so observers see them asynchronously, while fileFilterId,
     * sortOrder and hasFileEntries change at once.
     */
    suspend fun setFileFilterSuspend(fileFilter: FileFilter) {
        this.fileFilterId = fileFilter.filterId
        this.sortOrder = fileFilter.sortBy
        this.nameText.postValue(fileFilter.name)

        val extensions = fileFilter.fileExtensions
        populateSelectedExtensions(extensions)
        // Reverses buildFileFilter's type choice. No extensions keeps the stored type, exactly
        // [pdf] means PDF, and any other list means CUSTOM. As a result, a CUSTOM filter that was
        // narrowed to IMAGES reopens as CUSTOM with its extensions.
        this.selectedFileType.postValue(
            if (extensions.isNullOrEmpty()) fileFilter.fileType.code
            else if (extensions.size == 1 && extensions[0] == "pdf") FileType2.PDF.code
            else FileType2.CUSTOM.code)

        applyFilterOption(nameFilter, fileFilter.filterName, fileFilter.filterNameContains)
        applyFilterOption(pathFilter, fileFilter.filterPath, fileFilter.filterPathContains)
        // Size and age go through nullOrString first; as with the text filters, a blank result
        // leaves the model at its defaults.
        applyFilterOption(sizeFilter, fileFilter.filterSize.nullOrString(), fileFilter.filterSizeSmaller)
        applyFilterOption(ageFilter, fileFilter.filterAge.nullOrString(), fileFilter.filterAgeNewer)

        this.filterEnabled.postValue(fileFilter.includeSubdirectories)

        val pathIds = fileFilter.pathIds
        val paths = fileFilter.paths
        // Folder entries are rebuilt only when ids and paths are both present and of equal length;
        // otherwise an empty selection is posted. Each name is the text after the last separator,
        // so /sdcard/DCIM gives DCIM.
        val fileItems = mutableListOf<FileItem>().also {
            if (pathIds != null && paths != null && pathIds.size == paths.size) {
                for (i in paths.indices) {
                    it.add(FileItem(pathIds[i], name = paths[i].substringAfterLast(File.separator), path = paths[i], isFolder = true))
                }
            }
        }
        this.selectedFiles.postValue(fileItems)

        this.hasFileEntries = fileItems.isNotEmpty()
    }

    /**
     * Null or true becomes false, and only false becomes true, which matches buildFileFilter
     * treating null as enabled.
     */
    fun toggleFilterEnabled() {
        filterEnabled.value = filterEnabled.value == false
    }

    /**
     * The four models below differ only in their option array and default label; entries and
     * defaultIndex return resource ids.
     */
    class NameFilter : AdvancedFilterView.FilterModel() {
        override val entries: Int
            get() = R.array.gallery_filter_options
        override val defaultIndex: Int
            get() = R.string.contains
    }

    class PathFilter : AdvancedFilterView.FilterModel() {
        override val entries: Int
            get() = R.array.gallery_filter_path_options
        override val defaultIndex: Int
            get() = R.string.contains
    }

    class SizeFilter : AdvancedFilterView.FilterModel() {
        /**
         * Restricts typing to decimal numbers, since the value is read as numericValue.
         */
        init {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        override val entries: Int
            get() = R.array.gallery_filter_size_options
        override val defaultIndex: Int
            get() = R.string.smaller_than
    }

    class AgeFilter : AdvancedFilterView.FilterModel() {
        init {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        override val entries: Int
            get() = R.array.gallery_filter_age_options
        override val defaultIndex: Int
            get() = R.string.older_than
    }

}
