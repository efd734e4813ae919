/*
 * Handles the dialog button that removes a PDF's password data. In the holder's lifecycle scope it
 * runs DeleteEncryptedPdfThumbnailTask for the item off the main thread, then records the id.
 */
package app.detail.holder

import android.content.DialogInterface
import app.gallery.detail.FileNotifyCoroutine
import app.gallery.util.DeleteEncryptedPdfThumbnailTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeletePasswordClickListener(private val holder: PdfHolder) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        holder.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                DeleteEncryptedPdfThumbnailTask(holder.activity, holder.item.id, null).invokeSuspend(Unit)
            }

            // This runs after the IO step and before the main-thread notification, so
            // FileNotifyCoroutine already sees the id in deletedIds.
            holder.deletedIds.add(holder.item.id)

            withContext(Dispatchers.Main) {
                FileNotifyCoroutine(holder.parentHolder, true, null).invokeSuspend(Unit)
            }
        }
    }

}
