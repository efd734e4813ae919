/*
 * Handles a click on a gallery row in two ways. In selection mode, it toggles the row's selection
 * in the adapter's tracker. When nothing is selected, it tells a lone click from a second quick
 * click on the same row. The adapter's scrollJob and pendingId are shared by every holder and
 * carry the first click's waiting job and row id. postPlaceholderUpdate gets true for the quick
 * second click and false otherwise.
 */
package app.gallery.ui

import android.view.View
import com.gallenor.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class GalleryItemClickListener(
    private val entry: GalleryListAdapter.FileItemViewHolder,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val adapter = entry.adapter
        val viewModel = adapter.viewModel
        if (viewModel.selectionMode) {
            // The toggle is posted to run after the current event. A null tracker leaves the click
            // with no effect.
            entry.rootView!!.post {
                val tracker = entry.adapter.selectionTracker
                if (tracker != null) {
                    if (tracker.isSelected(entry.itemId)) {
                        tracker.deselect(entry.itemId)
                        return@post
                    } else {
                        tracker.select(entry.itemId)
                        return@post
                    }
                } else {
                    return@post
                }
            }
            return
        }
        // Clicks on a lastSelected row, or while any selection exists, do nothing here.
        if (!entry.lastSelected && !adapter.hasSelection && viewModel.selectedIds.size <= 0) {
            entry.adapter.fragment.setSwipeRefreshing(false)

            val settings = entry.adapter.settings
            val preferences = settings.getPreferences()
            val key = settings.context.getString(R.string.key_double_tap_action_media_ms)
            // The preference is stored as a string and parsed below. Missing means 250, so the
            // wait is 250 ms.
            val value = preferences.getString(key, "250")
            val threshold = if (value != null) {
                value.toInt().toLong()
            } else 250L

            // A threshold of zero disables waiting, so every click reports false at once.
            if (threshold == 0L) {
                entry.postPlaceholderUpdate(false)
                return
            }

            val job = entry.adapter.scrollJob
            // A second click on the same row while the first click's job still waits counts as the
            // quick case. The job is cancelled so its false update never fires.
            if (job != null &&
                job.isActive &&
                entry.adapter.pendingId != null &&
                entry.adapter.pendingId == entry.itemId) {
                entry.postPlaceholderUpdate(true)
                val runningJob = entry.adapter.scrollJob
                if (runningJob != null) {
                    runningJob.cancel()
                }
                entry.adapter.scrollJob = null
                return
            }

            // With threshold 250, a click at 0 ms stores this id and schedules an update for 250
            // ms. A click on the same row at 100 ms takes the branch above instead.
            entry.adapter.pendingId = entry.itemId
            val launchedJob = entry.adapter.fragment.lifecycleScope.launch {
                delay(threshold)
                if (isActive) {
                    entry.postPlaceholderUpdate(false)
                } else {
                    entry.adapter.pendingId = null
                }
            }
            entry.adapter.scrollJob = launchedJob
        }
    }
}
