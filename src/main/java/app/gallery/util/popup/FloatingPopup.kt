package app.gallery.util.popup

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Watches the activity's visible frame while the activity is resumed and tells its listeners how
 * many pixels the soft keyboard covers at the bottom of the window (0 once it is gone).
 */
class FloatingPopup(private val activity: Activity) {

    /** Told the height the keyboard covers, each time it changes. */
    interface BackPressListener {
        fun onBackPressed(height: Int)
    }

    private val listeners = ArrayList<BackPressListener>()
    private var lastHeight = 0
    private var attached = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val root = activity.window.decorView
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        val height = (root.rootView.height - visible.bottom).coerceAtLeast(0)
        if (height != lastHeight) {
            lastHeight = height
            listeners.toList().forEach { it.onBackPressed(height) }
        }
    }

    fun addListener(listener: BackPressListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: BackPressListener) {
        listeners.remove(listener)
        onHostPause()
    }

    /** Starts watching the layout of the activity's window. */
    fun onHostResume() {
        if (!attached) {
            activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            attached = true
        }
    }

    /** Stops watching until the next onHostResume. */
    fun onHostPause() {
        if (attached) {
            activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            attached = false
        }
    }
}
