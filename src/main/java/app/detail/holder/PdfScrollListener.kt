package app.detail.holder

import android.view.View
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import lib.pdf.viewer.widget.ScrollDisabledPdfView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Reacts to PDF page scrolling.
 *
 * Hides [pdfView] 2.5 seconds after the last scroll event. While the page offset is positive
 * [scrollFlag] is set; when the offset returns to zero afterwards, scrolling is disabled on
 * [scrollController] and the outer scroll view is re-enabled and scrolled.
 *
 * Args:
 *     holder: The parent PdfHolder for scroll view access and ViewModel.
 *     jobRef: Delayed auto-hide job.
 *     pdfView: The view hidden after scrolling stops.
 *     scrollFlag: Scroll-in-progress flag updated by this listener.
 *     scrollController: Scroll lock controller.
 */
class PdfScrollListener(
    private val holder: PdfHolder,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val pdfView: DefaultScrollHandle,
    private val scrollFlag: Ref.BooleanRef,
    private val scrollController: ScrollDisabledPdfView,
) : OnPageScrollListener {
    override fun onPageScrolled(position: Int, positionOffset: Float) {
        // Each event restarts the 2.5s timer, so hiding happens only after scrolling stops.
        jobRef.element?.cancel()
        jobRef.element = holder.lifecycleScope.launch {
            delay(2500L)
            // isActive guards a cancel that lands after the delay; a hidden view is left alone.
            if (isActive && pdfView.isShown) pdfView.visibility = View.INVISIBLE
        }

        // A positive offset means mid-page; a zero after it marks the settle.
        if (positionOffset > 0) {
            scrollFlag.element = true
        } else if (scrollFlag.element) {
            // Scrolling settled after a drag
            scrollFlag.element = false
            scrollController.setScrollDisabled(true)
            val view = holder.scrollView
            view.touchEnabled = true
            view.scrollToPdfPending = null
            val vh = view.viewportHeight
            // Skipped while unmeasured. With viewportHeight 1000 and extraHeight 200, this scrolls
            // to 1195.
            if (vh > 0) view.scrollTo(0, vh + view.extraHeight - 5)

            holder.snackbar?.dismiss()
        }
    }
}
