package app.gallery.util

import android.view.View
import androidx.annotation.StringRes
import app.util.showAtAnchor
import com.skydoves.balloon.Balloon

/** Shows the tip [text] at [anchor]; [onDismiss] runs when the tip goes. */
fun Balloon.showBalloonMessage(anchor: View, @StringRes text: Int, xOff: Int = 0, onDismiss: () -> Unit = {}) =
    showAtAnchor(anchor, text, xOff, onDismiss)
