package app.gallery.util.popup

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * An invisible, zero-width popup over the activity that resizes with the soft keyboard; from the
 * space the keyboard takes it tells its listeners the keyboard's height (0 when it is hidden).
 * It is shown while the host is resumed (onHostResume) and dismissed when it pauses (onHostPause).
 */
class FloatingPopup(private val activity: Activity) : PopupWindow(activity) {

    /**
     * Told the keyboard's height in pixels each time it changes; 0 or less once it is closed.
     */
    interface BackPressListener {
        fun onBackPressed(height: Int)
    }

    private val listeners = ArrayList<BackPressListener>()
    private val popupView = View(activity)
    private var lastHeight = 0

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { measureKeyboard() }

    init {
        contentView = popupView
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        popupView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun addListener(listener: BackPressListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: BackPressListener) {
        listeners.remove(listener)
    }

    fun onHostResume() {
        val parent = activity.findViewById<View>(android.R.id.content) ?: return
        // The popup can only be shown once the activity's window is attached.
        parent.post {
            if (!isShowing && parent.windowToken != null && !activity.isFinishing) {
                showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
            }
        }
    }

    fun onHostPause() {
        if (isShowing) dismiss()
    }

    private fun measureKeyboard() {
        val visible = Rect()
        popupView.getWindowVisibleDisplayFrame(visible)
        val screen = Point()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getSize(screen)
        val keyboardHeight = screen.y - visible.bottom
        if (keyboardHeight == lastHeight) return
        lastHeight = keyboardHeight
        for (listener in ArrayList(listeners)) {
            listener.onBackPressed(keyboardHeight)
        }
    }
}
