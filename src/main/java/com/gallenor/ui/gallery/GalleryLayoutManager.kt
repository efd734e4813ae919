/*
 * Grid layout manager that can lock vertical scrolling and that catches any throwable from layout
 * or scrolling, reporting it instead of letting it crash.
 */
package com.gallenor.ui.gallery

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.reportError

class GalleryLayoutManager(context: Context, numColumns: Int) : GridLayoutManager(context, numColumns) {
    /**
     * Whether vertical scrolling is allowed.
     */
    var scrollEnabled = true

    /**
     * While false, RecyclerView ignores vertical drags and flings.
     */
    override fun canScrollVertically() = scrollEnabled

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (t: Throwable) { reportError(t, null) }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = try {
            super.scrollVerticallyBy(dy, recycler, state)
        } catch (t: Throwable) {
            reportError(t)
            // A failed scroll reports zero pixels consumed, as if the list were at an edge.
            0
        }
        return scrolled
    }
}
