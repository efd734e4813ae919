/*
 * Hierarchy listener that turns on adjustViewBounds for each ImageView added to the watched
 * ViewGroup; removals are ignored.
 */
package app.gallery.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class AdjustBoundsListener : ViewGroup.OnHierarchyChangeListener {
  override fun onChildViewAdded(parent: View?, child: View?) {
    (child as? ImageView)?.let { it.adjustViewBounds = true }
  }

  override fun onChildViewRemoved(parent: View?, child: View?) {
    // Nothing
  }
}
