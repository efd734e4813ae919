package app.gallery.ui

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import app.gallery.GalleryActivity
import app.util.animateFloat
import app.util.setVisible

/**
 * Shared callback for two fragment flags: kind 0 shows or hides the search view,
 * kind 1 restarts the app.
 */
class SearchToggleHandler(private val kind: Int, private val owner: GalleryFragment) : Function2<Fragment, Boolean, Unit> {
    override fun invoke(fragment: Fragment, shouldShow: Boolean) {
        if (kind != 0) {
            if (kind != 1) {
                throw NullPointerException()
            }
            // Kind 1 acts only on a true flag; a false flag returns without touching the search
            // view or the options menu.
            if (shouldShow) {
                owner.analyticsTracker.firebaseAnalytics.logEvent("gallery_restart", null)
                // Relaunch the task from scratch and end the current process
                val activity = owner.requireActivity()
                activity.startActivity(Intent.makeRestartActivityTask(activity.componentName))
                activity.overridePendingTransition(0, 0)
                // The relaunch is requested before exit, because exit never returns and nothing
                // after it would run.
                java.lang.Runtime.getRuntime().exit(0)
            }
            return
        }
        // Search is only offered while nothing is selected
        val shouldSearch = if (shouldShow) {
            owner.getViewModel().selectedIds.isEmpty()
        } else false
        if (shouldSearch) {
            // Search view already shown
            if (owner.searchView.visibility == View.VISIBLE) {
                return
            }
        }
        // The view is placed one screen width to the left before animating, e.g. translationX
        // -1080 on a 1080-wide screen.
        if (shouldSearch) {
            val screenWidth = GalleryActivity.screenWidth.toFloat()
            owner.searchView.translationX = -screenWidth
            owner.searchView.setVisible(true)
            val text = owner.searchView.text
            // The clear button shows only when the search view already holds non-blank text.
            owner.searchViewClear.setVisible(!text.isBlank())
            val searchViewReset = SearchViewReset(owner)
            val translationUpdater = TranslationUpdater(owner, screenWidth)
            animateFloat(500L, searchViewReset, translationUpdater)
        } else {
            // Hide search view
            owner.toolbarTitle.setVisible(true)
            owner.searchView.setVisible(false)
            owner.searchViewClear.setVisible(false)
        }
        // Both the show and hide paths rebuild the options menu; the already-visible case returns
        // before this.
        owner.requireActivity().invalidateOptionsMenu()
    }
}
