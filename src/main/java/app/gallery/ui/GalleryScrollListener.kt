/*
 * Feeds RecyclerView scroll deltas to the gallery fragment's adapter and debounces a stop check.
 * Outside fast scroll, onScrolled starts a short idle timer. During fast scroll it sorts the speed
 * into the adapter's scrollState and restarts the stop timer. When that timer fires,
 * scheduleStopCheck restores item selection, clears settled and reports the stop to the adapter
 * and fragment. Both jobs run in the fragment's lifecycleScope.
 */
package app.gallery.ui

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.gallenor.GalleNor
import com.gallenor.R
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Tracks scroll speed to update the adapter's scroll state and to detect when scrolling has stopped.
 */
class GalleryScrollListener(
    private val host: AdapterProvider
) : RecyclerView.OnScrollListener() {

    /**
     * Each scheduleStopCheck cancels the pending job, so only the last call within 250 ms takes
     * effect.
     */
    private var stopJob: Job? = null
    private var idleJob: Job? = null
    /**
     * Set on the first zero delta so the app bar is handled once per scroll, and reset by the stop
     * check.
     */
    private var settled = false
    private val settings = host.fragment.settingsStore.quality

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val velocity = abs(dy)
        val fragment = host.fragment

        // A zero delta takes the idle path only when the rate limiter grants it; otherwise it
        // falls through as speed 0.
        if (!fragment.isFastScroll || (velocity == 0 && fragment.rateLimiter.tryAcquire("repeated_zero", 250))) {
            idleJob?.cancel()

            idleJob = fragment.lifecycleScope.launch {
                delay(100)
                if (isActive) {
                    scheduleStopCheck()
                }
            }
            return
        }

        idleJob?.cancel()
    if (dy != 0) fragment.galleryItemDetailsLookup.enabled = false
    fragment.galleryListAdapter.onScroll(dy == 0, velocity)
    if (!settled && dy == 0) {
      settled = true
      val host = fragment.requireActivity() as GalleNor
      if (host.isAppBarCollapsed()) {
        host.findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(false, true)
      }
    }
    // Small non-zero deltas up to the configured limit leave the state unchanged
    if (velocity < 1 || velocity > settings.ignoredDelta) {
            fragment.galleryListAdapter.scrollState = when {
                // Example: with lower 30 and upper 100, a delta of 40 gives 2, and 120 or 0 gives
                // 3.
                velocity >= settings.upper || velocity == 0 -> 3
                velocity >= settings.lower -> 2
                else -> 1
            }
            // Pull-to-refresh stays enabled only below 75 px per scroll event.
            fragment.findCachedViewById(R.id.swipeContainer)?.isEnabled = velocity < 75

      scheduleStopCheck()
    }
  }

    private fun scheduleStopCheck() {
        stopJob?.cancel()
        val fragment = host.fragment
        stopJob = fragment.lifecycleScope.launch {
            delay(250)
            if (isActive) {
                if (!fragment.touching) {
                    fragment.galleryItemDetailsLookup.enabled = true
                }
                settled = false
                fragment.galleryListAdapter.onScroll(false, 0)
                fragment.onScrollSettled()
            }
        }
    }
}
