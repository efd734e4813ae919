/*
 * Deletes the given gallery items after a countdown the user can cancel, and runs as a dialog's
 * click handler. A click shows an indefinite snackbar with the item count, the seconds left and a
 * cancel action. A coroutine in the fragment's lifecycle scope lowers that number once per second.
 * It then dismisses the snackbar and passes the items, repositories and onFinished to
 * deleteFilesAsync. Cancel stops the coroutine through tryCancel, so nothing is deleted.
 */
package app.gallery.util

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.gallery.model.GalleryItem
import app.gallery.repository.FileInfoRepository
import app.gallery.repository.GalleryItemRepository
import app.gallery.repository.TagRepository
import app.media.filetype.ActionRequest
import app.util.buildQuantitySpanned
import app.util.deleteFilesAsync
import app.util.reportError
import com.gallenor.GalleNor
import com.gallenor.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Creates the onClick method for deleting one or more files.
 */
class DeleteClickListener(
    val fragment: Fragment,
    val items: List<GalleryItem>,
    val galleryRepo: GalleryItemRepository,
    val fileRepo: FileInfoRepository,
    val options: TagRepository,
    val anchorView: View,
    val onFinished: (List<GalleryItem>) -> Unit
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        try {
            if (fragment.activity == null || items.isEmpty()) return

            var countdownLength = 3
            var countdownJob: Job? = null
            // The activity is cast to GalleNor. Any other type throws, and the throw is
            // reported below.
            val snackbar = (fragment.activity as GalleNor).makeSnackbar(buildQuantitySpanned(fragment, items.size, countdownLength),
                R.string.cancel, Snackbar.LENGTH_INDEFINITE, anchorView) {
                // The lambda reads countdownJob only when tapped, and the job is assigned before
                // show(), so it is set once the button can be pressed.
                countdownJob.tryCancel()
            }
            val snackbarTextView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            // Count down before deleting so the user can still cancel
            countdownJob = fragment.lifecycleScope.launch {

                // Starting from 3, the texts shown are 3, 2, 1 and 0, one second apart, and
                // deletion starts about three seconds after the click.
                countdownLength--
                delay(1000)
                while (true) {
                    snackbarTextView.text = buildQuantitySpanned(fragment, items.size, countdownLength)
                    if (!isActive || countdownLength < 1) break
                    countdownLength--
                    delay(1000)
                }
                // Cancellation by the button or by the fragment's lifecycle ending leaves this
                // false, so no files are deleted.
                if (isActive) {
                    snackbar.dismiss()

                    deleteFilesAsync(fragment, items, galleryRepo, fileRepo, options, onFinished)
                }
            }
            snackbar.show()
        } catch (e: Throwable) {
            reportError(e, null)
        }
    }
}

/** Cancels the job if there is one. */
private fun Job?.tryCancel() {
    this?.cancel()
}
