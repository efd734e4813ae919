/*
 * Wraps PDFView so that vertical scrolling and the scroll handle can be switched off, and they
 * start switched off. One flag, set by the toggle method, is read by both overrides.
 */
package lib.pdf.viewer.widget

import android.content.Context
import android.util.AttributeSet
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.ScrollHandle

class ScrollDisabledPdfView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PDFView(context, attrs) {
    private var disabled = true

    fun setScrollDisabled(disabled: Boolean) {
        this.disabled = disabled
        // Calls super here because the override returns null while disabled, so the handle could
        // otherwise never be hidden.
        val handle = super.getScrollHandle()
        if (handle != null) {
            val action = { if (disabled) handle.hide() else handle.show() }
            // Apply the handle visibility now and once more after a short delay
            post(action)
            postDelayed(action, 300)
        }
    }

    override fun canScrollVertically(direction: Int) = !disabled && super.canScrollVertically(direction)

    override fun getScrollHandle(): ScrollHandle? = if (disabled) null else super.getScrollHandle()
}
