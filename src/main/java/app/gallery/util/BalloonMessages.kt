package app.gallery.util

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.skydoves.balloon.Balloon

/**
 * Shows the tip balloon with the message [text] beside [anchor]. [angle] is where it points from
 * the anchor, in degrees on the screen: -90 above, 90 (the default) below, 0 to the right, 180 to
 * the left. [onDismiss] runs once the balloon closes.
 */
fun Balloon.showBalloonMessage(anchor: View, @StringRes text: Int, angle: Int = 90, onDismiss: (() -> Unit)? = null) {
    getContentView().findViewById<TextView>(com.skydoves.balloon.R.id.balloon_text)?.setText(text)
    setOnBalloonDismissListener(app.gallery.ui.OptionalCallbackInvoker(onDismiss))
    when (Math.floorMod(angle, 360)) {
        in 45 until 135 -> showAlignBottom(anchor)
        in 135 until 225 -> showAlignLeft(anchor)
        in 225 until 315 -> showAlignTop(anchor)
        else -> showAlignRight(anchor)
    }
}
