/*
 * Runs a slideshow loop on the detail fragment's pager until the scope is cancelled or the
 * slideshow times out. Each round moves to the next page (wrapping to 0 at the end), or to a
 * random, far-enough page when shuffling. It then waits the image delay, multiplied by
 * videoRepeats when the current holder's view is a MediaHolder. While charging, it refreshes
 * lastUpdateTime. Otherwise, once maxAgeMillis has passed since the last update, it hides the PDF,
 * shows the time dialog and stops. SlideShowCoroutine wraps this as a suspend lambda.
 */
package app.gallery.detail

import app.gallery.util.AppConfig
import app.lifecycle.isCharging
import app.util.animateScrollToPage
import app.util.animateToPage
import app.util.reportError
import com.gallenor.R
import app.detail.holder.MediaHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation
import java.util.Random
import kotlin.math.abs

suspend fun CoroutineScope.runSlideShow(fragment: GalleryDetailFragment, shuffle: Boolean) {
    fragment.lastUpdateTime = System.currentTimeMillis()
    while (isActive) {
        delay(500)
        try {
            val currentItem = fragment.viewPager.currentItem
            if (shuffle) {
                val count = fragment.galleryDetailAdapter.itemCount
                // minimum jump distance, growing with the list size
                val minDistance = when (count) {
                    in 0..1 -> 0
                    in 2..20 -> 1
                    else -> count / 20
                }
                var to = currentItem
                var tries = 0
                // Up to ten random draws look for a page at least minDistance away, and the last
                // draw is used even if all ten miss. With 100 items, minDistance is 5. With 0 or 1
                // items, minDistance is 0, so the loop is skipped and the target stays the current
                // page.
                while (tries < 10 && abs(to - currentItem) < minDistance) {
                    tries++
                    to = Random().nextInt(count)
                }
                fragment.viewPager.animateToPage(AppConfig.shared.slideshowPageTime, to)
            } else {
                if (currentItem == fragment.galleryDetailAdapter.itemCount - 1) {
                    // back to start of list
                    fragment.viewPager.animateToPage(AppConfig.shared.slideshowPageTime, 0)
                } else {
                    fragment.viewPager.animateScrollToPage(
                        currentItem + 1, AppConfig.shared.slideshowPageTime, callback = {}
                    )
                }
            }
        } catch (t: Throwable) {
            // A failed page move is reported, and the loop goes on to its usual waits.
            reportError(t, null)
        }
        delay(3000)

        val type = fragment.galleryDetailAdapter.currentHolder?.detailView

        var delay = fragment.settings.imageDelayMillis
        if (type is MediaHolder) {
            delay *= fragment.settings.videoRepeats
        }

        // The 3000 ms already waited counts toward this page's delay, so the total wait after the
        // move equals delay.
        delay(delay - 3000)
        if (fragment.settings.getBoolean(R.string.pref_slideshowPlayWhileCharging, false)) {
            if (fragment.requireContext().isCharging) {
                // do 'keep awake' update when on charge
                fragment.lastUpdateTime = System.currentTimeMillis()
                continue
            }
        }
        if (System.currentTimeMillis() - fragment.lastUpdateTime > fragment.settings.maxAgeMillis) {
            fragment.lastUpdateTime = 0L
            fragment.viewModel.setPdfVisible(false)
            fragment.showTimeDialog(true)
            break
        }
    }
}

/** The slideshow as FragmentVisibilityLambda launches it: runSlideShow, in random order when shuffle is on. */
class SlideShowCoroutine(private val fragment: GalleryDetailFragment, private val shuffle: Boolean, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.runSlideShow(fragment, shuffle)
}
