package app.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import app.gallery.repository.TagRepository
import com.gallenor.GalleNor
import com.gallenor.R
import com.gallenor.view.AddTagView
import kotlinx.coroutines.launch

/**
 * The tag dialog for files selected in the grid. Mode 1 puts the tags typed on every file (all
 * tags are suggested); mode 2 takes the chosen ones off (only the files' own tags are offered).
 * Confirming shows a progress dialog until confirmBatchContinuation reports back.
 */
fun showBatchTagDialog(activity: GalleNor, tagRepository: TagRepository, galleryId: Long?, fileIds: List<Long>, mode: Int, onDone: () -> Unit) {
    val tagView = AddTagView(activity, compact = true)
    tagView.activity = activity
    tagView.tagRepository = tagRepository
    tagView.mode = mode
    tagView.tagId = galleryId
    tagView.tagIds = fileIds
    val dialog = AlertDialog.Builder(activity)
        .setTitle(if (mode == 1) R.string.batch_tags_add else R.string.batch_tags_remove)
        .setView(tagView)
        .setPositiveButton(R.string.ok, null)
        .setNegativeButton(R.string.cancel, null)
        .show()
    activity.lifecycleScope.launch { initializeBatchContinuation(tagView, mode == 1, tagRepository, fileIds, dialog) }
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
        dialog.dismiss()
        val progress = AlertDialog.Builder(activity).setView(ProgressBar(activity)).setCancelable(false).show()
        activity.lifecycleScope.launch {
            confirmBatchContinuation(tagView) { _, files, set ->
                progress.dismiss()
                activity.showSnackbar(activity.resources.getQuantityString(
                    if (set) R.plurals.batch_tags_added else R.plurals.batch_tags_removed, files, files)) {}
                onDone()
            }
        }
    }
}
