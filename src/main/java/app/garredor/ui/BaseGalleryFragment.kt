/*
 * Base for gallery preference screens: it inflates the preference resource given to the
 * constructor and, while the screen is visible, adjusts the host activity's toolbar and app bar.
 */
package app.garredor.ui

import android.os.Bundle
import com.gallenor.GalleNor

abstract class BaseGalleryFragment(private val preferencesResId: Int, settingsId: String? = null) :
    HighlightPreferenceFragment(settingsId) {

    protected lateinit var galleNor: GalleNor

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(preferencesResId, rootKey)
        // galleNor is set here. onResume and onPause read it, and reading it before this point
        // throws UninitializedPropertyAccessException.
        galleNor = activity as GalleNor
    }

    override fun onPause() {
        super.onPause()
        galleNor.setToolbarNavigation()
    }

    override fun onResume() {
        super.onResume()
        galleNor.collapseAppBar()
        // onResume passes 1 and onPause passes no argument, so the toolbar navigation is set again
        // on every visibility change.
        galleNor.setToolbarNavigation(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearHighlight()
    }

    override fun clearHighlight() {}
}
