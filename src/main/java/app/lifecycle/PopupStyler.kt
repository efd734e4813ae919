/*
 * A shared singleton restyles a popup TextView as a square, single-line badge, centred vertically
 * at its parent's end edge, using dimension and drawable resources.
 */
package app.lifecycle

import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.util.Consumer
import app.R

class PopupStyler private constructor() : Consumer<TextView> {

  /**
   * Styles the popup [TextView].
   * @param popupView The popup-styled [TextView].
   */
  override fun accept(popupView: TextView) {
    val res = popupView.resources
    val size = res.getDimensionPixelSize(R.dimen.num_popup_size)
    popupView.minimumWidth = size
    popupView.minimumHeight = size

    // The cast throws unless the view sits in a FrameLayout; reassigning the params applies the
    // changes.
    val lp = popupView.layoutParams as FrameLayout.LayoutParams
    lp.gravity = Gravity.CENTER_VERTICAL or Gravity.END
    lp.marginEnd = res.getDimensionPixelOffset(R.dimen.numpopup_margin_end)
    popupView.layoutParams = lp

    popupView.background =
      AppCompatResources.getDrawable(popupView.context, R.drawable.num_popup)!!

    // Long text keeps both ends, cut in the middle.
    popupView.ellipsize = TextUtils.TruncateAt.MIDDLE
    popupView.gravity = Gravity.CENTER
    popupView.includeFontPadding = false
    popupView.isSingleLine = true
    popupView.textSize = res.getDimension(R.dimen.num_popup_text_size)
  }

  companion object {

    /**
     * JvmField exposes the instance to Java as a static field.
     */
    @JvmField
    val INSTANCE = PopupStyler()
  }
}
