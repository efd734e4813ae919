@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.util

import android.app.Activity
import android.content.pm.ShortcutManager
import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.ShortcutManagerCompat
import app.gallery.GalleryActivity
import app.gallery.model.FileFilter
import app.gallery.model.FileFilterNavigation
import app.gallery.repository.FileFilterRepository
import app.gallery.util.AnalyticsTracker
import app.gallery.util.DialogClickListener
import app.gallery.util.PrefsStore
import app.media.filetype.ActionRequest
import app.media.filetype.FilterType
import com.gallenor.R
import kotlin.jvm.internal.Ref

/**
 * What the drawer opens for a saved gallery (a [FileFilterNavigation] or its [FileFilter]). With
 * no gallery, [showAll] opens the finder over all files, and otherwise there is nothing to open.
 */
fun Any?.toFilterSpec(showAll: Boolean): ActionRequest? = when (this) {
    is FileFilterNavigation -> ActionRequest.Item(this)
    is FileFilter -> ActionRequest.Item(createSearchParams())
    null -> if (showAll) ActionRequest.Quick(FilterType.QUICK_FINDER) else null
    else -> throw IllegalArgumentException("Not a gallery: $this")
}

/**
 * Whether the gallery being made has nothing chosen yet: no name, folder, file extension or
 * condition on names, paths, sizes or ages. Such a draft is not worth keeping.
 */
fun isEmptyFilter(filter: FileFilter?): Boolean =
    filter == null || (filter.name.isNullOrBlank() && filter.paths.isNullOrEmpty() &&
            filter.pathIds.isNullOrEmpty() && filter.fileExtensions.isNullOrEmpty() &&
            filter.filterNameContains == null && filter.filterPathContains == null &&
            filter.filterSizeSmaller == null && filter.filterAgeNewer == null)

/**
 * Opens the editor of the saved gallery [filterId].
 */
fun editGallery(activity: GalleryActivity, filterId: Long) {
    activity.navigate(ActionRequest.Quick(FilterType.NEW_FILTER, filterId.toString()))
}

/**
 * Asks the launcher to pin a shortcut that opens the gallery; does nothing where it can't.
 */
fun pinShortcut(activity: Activity, navigation: FileFilterNavigation, analytics: AnalyticsTracker) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val manager = activity.getSystemService(ShortcutManager::class.java) ?: return
    if (manager.isRequestPinShortcutSupported && manager.requestPinShortcut(navigation.createShortcut(activity), null)) {
        analytics.shortcutOpened(true, navigation.fileType.name)
    }
}

/**
 * The options of a gallery in the drawer (its settings button): add to the home screen, rename,
 * edit, delete. The first is left out where the launcher can't pin shortcuts.
 */
fun showFilterOptions(
    activity: GalleryActivity,
    repository: FileFilterRepository,
    navigation: FileFilterNavigation,
    storage: PrefsStore
) {
    val offset = Ref.IntRef()
    offset.element = if (ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) 0 else 1
    val options = activity.resources.getStringArray(R.array.gallery_options).drop(offset.element)
    AlertDialog.Builder(activity)
        .setTitle(navigation.name)
        .setItems(options.toTypedArray(), DialogClickListener(activity, offset, navigation, repository, storage))
        .show()
}

/**
 * Thanks the user once, the first time the ads are found removed, and counts the removal where it
 * was started ([intro]: in the introduction).
 */
fun showAdsRemovedToast(activity: Activity, storage: PrefsStore, analytics: AnalyticsTracker, intro: Boolean) {
    if (storage.getBoolean("ads_removed_shown", false)) return
    storage.putBoolean("ads_removed_shown", true)
    analytics.purchase(true, if (intro) "intro" else AnalyticsTracker.origin)
    Toast.makeText(activity, R.string.ads_removed, Toast.LENGTH_LONG).show()
}
