/*
 * A RelativeLayout that inflates tag_item_layout to show one FileType as a tile with an icon, an
 * uppercase extension label and a Lottie check mark. The bind method picks the large or small icon
 * by the isLargeScreen resource, then sets the label, selection mark, bold text and background. It
 * clears animateSelection at the end, so binding the same FileType again shows its state without
 * animating.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.media.filetype.FileType
import app.util.animateCheckOrUncheck
import app.util.animateHalfCycle
import app.util.setBoldIf
import com.airbnb.lottie.LottieAnimationView
import com.gallenor.R
import java.util.Locale
import kotlin.math.max

class TagItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(
    context,
    null,
    defStyleAttr
) {

    init {
        LayoutInflater.from(context).inflate(
            R.layout.tag_item_layout, this, true
        )
    }

    /**
     * These lookups run after the init block has inflated the layout, because initializers run in
     * declaration order.
     */
    val extensionText: TextView = findViewById(R.id.extensionText)
    val iconView: ImageView = findViewById(R.id.bgIcon)
    val selectedView: LottieAnimationView = findViewById(R.id.imgSelected)
    val isLargeScreen: Boolean = context.resources.getBoolean(R.bool.isLargeScreen)
    private val blankIcon
        get() = if (isLargeScreen) R.drawable.ic_other_gray_24dp
        else R.drawable.ic_generic_gray_48dp
    private val otherIcon
        get() = if (isLargeScreen) R.drawable.ic_other_accent_24dp
        else R.drawable.ic_generic_accent_48dp

    private fun setType(type: String) {
        // A blank extension shows the other_filetype string instead.
        extensionText.text = if (type.isBlank()) {
            extensionText.context.getString(R.string.other_filetype)
        } else {
            type.uppercase(Locale.US)
        }
        // Labels longer than two characters are narrowed. Length 3 gives a scale of 0.82, length 4
        // gives 0.64, and length 5 or more stays at 0.46. Blank or short types keep a scale of 1.
        val length = max(type.length - 2, 0).coerceAtMost(3)
        extensionText.textScaleX = (1f - 0.18 * length).toFloat()
    }

    fun bind(fileType: FileType): TagItemView {
        var icon = when {
            isLargeScreen -> fileType.largeIconRes
            else -> fileType.smallIconRes
        }
        val type = fileType.extension
        // Icon 0 with a blank extension uses the accent placeholder. Icon 0 with an extension uses
        // the gray one.
        icon = if (icon == 0 && type.isBlank()) {
            otherIcon
        } else if (icon == 0) {
            blankIcon
        } else {
            icon
        }
        iconView.setImageResource(icon)
        setType(fileType.extension)
        val on = fileType.isSelected
        val animate = fileType.animateSelection
        // For a blank extension, isSelected is not used for the check mark, and the label is never
        // bold or highlighted.
        if (type.isBlank()) {
            selectedView.animateHalfCycle(false, 0) {}
        } else {
            selectedView.animateCheckOrUncheck(on, animate)
        }
        extensionText.setBoldIf(type.isNotBlank() && on)
        extensionText.setBackgroundColor(ContextCompat.getColor(context, when {
            type.isNotBlank() && on -> R.color.colorControlHighlight
            else -> R.color.tagTextBackground
        }))
        fileType.animateSelection = false
        return this
    }
}
