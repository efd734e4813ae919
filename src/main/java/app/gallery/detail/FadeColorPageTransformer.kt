/*
 * Slides each pager page slightly sideways and, while two pages share the screen, blends their
 * background colors. Each page keeps its color as an Int view tag, and the colors are passed
 * between calls through the shared companion fields.
 */
package app.gallery.detail

import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.viewpager2.widget.ViewPager2
import app.gallery.GalleryActivity
import kotlin.math.abs

/**
 * Fade background color of media pages while sliding them too.
 */
class FadeColorPageTransformer : ViewPager2.PageTransformer {
	companion object {
		var fromColorTag: Int = 0
		var toColorTag: Int = 0
	}

	override fun transformPage(view: View, position: Float) {
		if (view.tag !is Int) return

		val tagColor = view.tag as Int
		// A page at rest or fully off screen gets its own color back and clears both shared
		// colors.
		if (abs(position) >= 1f || position == 0f) {
			view.setBackgroundColor(tagColor)
			// make sure view is back in "original" place
			view.translationX = 0f
			fromColorTag = 0
			toColorTag = 0
		} else {
			view.translationX = position * GalleryActivity.MIN_SCREEN_SIZE * .15f
			if (position < 0) {
				fromColorTag = tagColor
			} else {
				toColorTag = tagColor
			}
			// Pages arrive one call at a time, so blending waits until the left page (negative
			// position) and the right page have each stored a color. At -0.3 and 0.7, both pages
			// get fraction 0.3.
			if (fromColorTag != 0 && toColorTag != 0) {
				val lerp = ColorUtils.blendARGB(
					fromColorTag, toColorTag, if (position < 0) {
						-position
					} else 1f - position
				)

				view.setBackgroundColor(lerp)
				(view.parent as? View)?.setBackgroundColor(lerp)
			}
		}
	}

}
