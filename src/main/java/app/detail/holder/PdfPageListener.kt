package app.detail.holder

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import kotlinx.coroutines.launch

/**
 * Listens for PDF page changes: updates ViewModel position and optionally persists progress EXIF.
 *
 * Page change events for page 0 are ignored.
 *
 * Args:
 *     holder: The parent PdfHolder.
 */
class PdfPageListener(
    private val holder: PdfHolder,
) : OnPageChangeListener {
    override fun onPageChanged(page: Int, pageCount: Int) {
        // This keeps a stored position from being reset to 0 by this listener.
        if (page == 0) return

        holder.viewModel.positions[holder.item.id] = page
        // Save the current page into the file's info when the "P" setting is enabled
        if (holder.uiSettings.isTypeAllowed("P") && page > 0) {
            holder.item.exif?.let { exif ->
                exif.progressPlay = page.toString()
                // The save runs in a coroutine rather than inside the callback.
                holder.lifecycleScope.launch {
                    holder.fileInfoRepository.saveInfo(exif)
                }
            }
        }
    }
}
