/*
 * Marks gallery items as ignored or not ignored by writing an ignore timestamp into each item's
 * FileInfo, with an optional confirmation first. confirmIgnore reads a separate ask flag for each
 * action from PrefsStore and shows the dialog only while that flag is true. It then calls
 * ignoreOrUndo, which saves all records in one repository call on the activity's lifecycle scope
 * and hands the items back on the main thread.
 */
package app.gallery.util

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.gallery.model.FileInfo
import app.gallery.model.GalleryItem
import app.gallery.repository.FileInfoRepository
import com.gallenor.GalleNor
import com.gallenor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IgnoreManager internal constructor(
    val storage: PrefsStore,
    val fileInfoRepository: FileInfoRepository
) {
    fun confirmIgnore(
        items: List<GalleryItem>,
        activity: GalleNor,
        undo: Boolean,
        onDelete: (List<GalleryItem>) -> Unit
    ) {
        when {

            // The flag defaults to true, so the dialog keeps appearing until the user taps the
            // don't-ask button for that action.
            storage.getBoolean(when {

                undo -> "pref_ask_un_ignore_file"

                else -> "pref_ask_ignore_file"

            }, default = true) -> {

                AlertDialog.Builder(activity)
                    .setTitle(when {

                       undo -> activity.getString(R.string.action_undo_ignore_confirm)

                       else -> activity.resources.getQuantityString(
                           R.plurals.snack_bar_msg_ignore_files,
                           items.size,
                           items.size
                       )
                    })
                    .setMessage(activity.resources.getQuantityString(

                        when {

                            undo -> R.plurals.title_undo_ignore

                            else -> R.plurals.title_ignore
                        },

                        items.size,

                        items.size
                    ))
                    .setPositiveButton(R.string.action_yes) { _, _ ->
                        ignoreOrUndo(items, !undo, activity, onDelete)
                    }
                    .setNegativeButton(R.string.action_yes_dont_ask) { _, _ ->
                        storage.save(when {

                            undo -> "pref_ask_un_ignore_file"

                            else ->"pref_ask_ignore_file"

                        }, false)
                        // The negative button clears the ask flag and then proceeds. The neutral
                        // button only closes the dialog and changes nothing.
                        ignoreOrUndo(items, !undo, activity, onDelete)
                    }
                    .setNeutralButton(R.string.action_cancel, null)
                    .show()
            }

            else -> ignoreOrUndo(items, !undo, activity, onDelete)
        }
    }


    /**
     * In this method, undo true stamps the current time and undo false writes 0. confirmIgnore
     * passes its own flag inverted, so confirmIgnore with undo false ends up stamping the time,
     * which ignores the items.
     */
    fun ignoreOrUndo(
        items: List<GalleryItem>,
        undo: Boolean,
        activity: GalleNor,
        onDelete: (List<GalleryItem>) -> Unit
    ) = activity.lifecycleScope.launch {

        val fileInfoList: ArrayList<FileInfo> = ArrayList(items.size)

        // An item that has no FileInfo gets a new record keyed by its id.
        items.forEach { item ->

            val fileInfo: FileInfo = item.exif ?: FileInfo(item.id)

            fileInfo.ignoredTimeSeconds = if (!undo) 0 else TimeProvider.currentTimeSeconds()

            fileInfoList.add(fileInfo)
        }

        fileInfoRepository.saveInfoList(fileInfoList)

        // onDelete runs on the main thread only after the whole batch is saved, and the Job
        // returned by launch can be awaited or cancelled.
        withContext(context = Dispatchers.Main) { onDelete(items) }

    }
}

/** The names this file stores and reads the ask-again flags by. */
private fun PrefsStore.save(key: String, value: Boolean) = putBoolean(key, value)

private fun PrefsStore.getBoolean(key: String, default: Boolean) = getBoolean(key, default)
