package app.gallery.ui

import android.widget.TextView
import app.util.setVisible
import kotlinx.coroutines.delay

/**
 * Coroutine: waits 5 s, then hides the view.
 */
class HideViewAfterDelayJob(private val fragment: GalleryFragment, private val view: TextView, private val wrapperArg: Int?) {

    suspend fun run() {
        // A cancelled coroutine stops inside this delay, so the view stays visible.
        delay(5000L)
        view.setVisible(false)
    }
}
