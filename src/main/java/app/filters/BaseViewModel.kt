/*
 * Base view model that builds a navigation list from stored filters plus fixed quick entries, and
 * remembers the last used filter id so a later call can navigate back to it. Subclasses decide
 * whether the quick finder is listed by overriding isNotReady. saveLatestUsedFilter and
 * withLatestGallery share the "latest_used_filter" preference key.
 */
package app.filters

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.gallery.model.FileFilterNavigation
import app.gallery.repository.FileFilterRepository
import app.gallery.util.AppConfig
import app.gallery.util.PrefsStore
import app.media.filetype.ActionRequest
import app.media.filetype.FilterType
import app.util.toFilterSpec
import kotlinx.coroutines.launch

public abstract class BaseViewModel(
        appFilterApp: Application,
        private val fileFilterRepository: FileFilterRepository,
        private val storage: PrefsStore)
    : AndroidViewModel(appFilterApp) {

    var needsReload: Boolean = false
    var showFavorites: Boolean = false
    var isProcessing: Boolean = false
    @JvmField var selectedNavItem: ActionRequest? = null
    var pendingFlag: Boolean = false

    open val isNotReady: Boolean
        get() = false

    /**
     * The list starts with header, space and favorites, then one Item per stored filter, then the
     * remaining FilterType values except header and favorites. The second element of the pair is
     * the unfiltered DAO result.
     */
    suspend fun getNavigationItems(): Pair<List<ActionRequest>, List<FileFilterNavigation>> {
        val galleries = fileFilterRepository.filterDao.getAll()
        val items = mutableListOf<ActionRequest>(
            ActionRequest.Quick(FilterType.HEADER, null),
            ActionRequest.Quick(FilterType.SPACE, null),
            ActionRequest.Quick(FilterType.FAVORITES, null)
        )
        // An entry whose Item constructor throws is dropped from the list but stays in galleries,
        // so the two lists need not line up index for index.
        items.addAll(galleries.mapNotNull { runCatching { ActionRequest.Item(it) }.getOrNull() })
        items.addAll(FilterType.values()
                .filterNot { it == FilterType.HEADER || it == FilterType.FAVORITES }
                .filterNot { it == FilterType.QUICK_FINDER && !AppConfig.includeQuickFinder.value }
                .filterNot { it == FilterType.QUICK_FINDER && !isNotReady }
                .mapNotNull { runCatching { ActionRequest.Quick(it) }.getOrNull() })
        return items to galleries
    }

    fun saveLatestUsedFilter(id: Long) {
        // apply() writes asynchronously, so a read made right after still sees the in-memory
        // value.
        storage.prefs.edit().putLong("latest_used_filter", id).apply()
    }

    fun withLatestGallery(showAll: Boolean, overrideGalleryId: Long?, navigate: (ActionRequest?) -> Unit) {
        // An override id wins over the stored one, and 0 is the default when nothing is stored.
        // For example, override null with stored 42 looks up gallery 42 on the coroutine.
        val galleryId = overrideGalleryId ?: storage.prefs.getLong("latest_used_filter", 0L)
        when (galleryId) {
            0L -> navigate(null.toFilterSpec(showAll))
            // -13 is stored for the favorites page
            -13L -> navigate(ActionRequest.Quick(FilterType.FAVORITES, null))
            else -> viewModelScope.launch {
                // the first gallery is only used as fallback when an id was passed in
                val gallery = fileFilterRepository.get(galleryId)
                        ?: if (overrideGalleryId != null) fileFilterRepository.filterDao.getFirst() else null
                // navigate runs later on viewModelScope, after withLatestGallery has returned.
                // When the lookup fails and no override was given, null is passed to toFilterSpec.
                navigate(gallery.toFilterSpec(showAll))
            }
        }
    }
}
