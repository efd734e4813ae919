/*
 * Draws a header over the top of a RecyclerView, with text taken from the first visible child's
 * tag, and pushes it up when another header child reaches it. onDrawOver inflates the header once,
 * measures and lays it out on every frame, and asks getChildInContact which child lies under the
 * header's bottom edge. updateScale sets the text scale that the next draw uses.
 */
package app.gallery.ui

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallenor.R

/**
 * A [RecyclerView.ItemDecoration] that displays a sticky header for the group of the first visible item.
 */
class GalleryStickyHeaderDecoration : RecyclerView.ItemDecoration() {

  var headerView: View? = null
  var headerHeight = 0
  var scale = 1f
  var scaleUp = true
  var recyclerView: RecyclerView? = null

  override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    recyclerView = parent

    // The first child's tag holds "position|header text"
    val child = parent.getChildAt(0)
    val tag = child?.tag
    if (tag !is String || !tag.contains("|")) return

    val firstFile = tag.split("|")
    // Header children have tags starting with "-" (see isHeaderView), so abs removes the sign:
    // "-3|Cats" gives 3. The result is compared against child indexes.
    val position = Math.abs(firstFile[0].toInt())
    val text = firstFile[1]

    if (headerView == null) {
      headerView = LayoutInflater.from(parent.context).inflate(
          R.layout.gallery_view_header, parent, false)
      // The TextView is cached in the header's own tag so later frames skip findViewById.
      headerView!!.tag = headerView!!.findViewById<TextView>(R.id.gallery_header_text)
    }
    val headerView = this.headerView!!
    val textView = headerView.tag as TextView
    // Longer text is drawn smaller: 12 characters gives 24 - 8 = 16, or 32 at scale 2. Anything
    // over 15 characters is floored at 14 before scaling.
    textView.textSize = (24 - text.length / 1.5).toFloat().coerceAtLeast(14f) * scale
    textView.text = text

    val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
    headerView.measure(
        ViewGroup.getChildMeasureSpec(widthSpec,
            parent.paddingLeft + parent.paddingRight, headerView.layoutParams.width),
        ViewGroup.getChildMeasureSpec(heightSpec,
            parent.paddingTop + parent.paddingBottom, headerView.layoutParams.height))
    headerHeight = headerView.measuredHeight
    headerView.layout(0, 0, headerView.measuredWidth, headerHeight)

    val contactPoint = headerView.bottom

    var childInContact = getChildInContact(parent, contactPoint, position)

    if (isHeaderView(childInContact)) {
      canvas.save()
      // The incoming header pushes the sticky one up, so the sticky header's bottom sits at that
      // child's top.
      canvas.translate(0f, (childInContact!!.top - headerView.height).toFloat())
      headerView.draw(canvas)
      canvas.restore()
    } else {
      canvas.save()
      canvas.translate(0f, 0f)
      headerView.draw(canvas)
      canvas.restore()
    }
  }

  private fun getChildInContact(
    parent: RecyclerView,
    contactPoint: Int,
    currentHeaderPosition: Int
  ): View? {
    var childInContact: View? = null
    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)

      var adjustedBottom = child.bottom

      // Header children other than the current one count with the sticky header's height,
      // but only while their top is below the top of the list
      var heightModifier = 0
      if (currentHeaderPosition != i && isHeaderView(child)) {
        heightModifier = headerHeight - child.height
      }
      // Children whose top is at or above the list top keep their real bottom.
      adjustedBottom += if (child.top > 0) heightModifier else 0

      // The first child that spans contactPoint is chosen; if none does, null is returned and the
      // header stays at the top.
      if (adjustedBottom > contactPoint) {
        if (child.top <= contactPoint) {
          // This child overlaps the contactPoint
          childInContact = child
          break
        }
      }
    }
    return childInContact
  }

  fun isHeaderView(view: View?): Boolean = view?.tag is String && (view?.tag as String).startsWith("-")

  /**
   * Update our scale, taking the last scroll amount into consideration.
   */
  fun updateScale(isPinchZoomed: Boolean, lastDy: Int) {
    val scale: Float = when {
      isPinchZoomed -> 2f
      else -> {
        val minRange = 20f
        val basisOffset = if (scaleUp) 50f else 20f
        // Example: with scaleUp true and lastDy 60, (60 - 50) = 10, clamped to 0..20, gives 0.5,
        // so the scale is 1.5.
        val offsetWithMax = (lastDy - basisOffset).coerceAtMost(minRange).coerceAtLeast(0f) / minRange
        offsetWithMax + 1f
      }
    }

    // Leaving pinch zoom forces a redraw at normal size.
    if (this.scale == 2f && scale == 1f) {
      recyclerView?.invalidate()
    }

    // A rise that stays below 2 is ignored, so only drops and the pinch value 2 take effect.
    this.scale = if (scale > this.scale && scale < 2f) this.scale else scale
    scaleUp = scale >= this.scale
  }
}
