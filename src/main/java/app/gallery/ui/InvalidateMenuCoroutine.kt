package app.gallery.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Invalidates the options menu of the fragment's activity after 500 ms, if [scope] is still active.
 */
suspend fun invalidateMenuCoroutine(scope: CoroutineScope, fragment: GalleryFragmentHolder) {
  delay(500L)
  if (scope.isActive) {
    // requireActivity() throws IllegalStateException if the fragment is detached.
    fragment.galleryFragment.requireActivity().invalidateOptionsMenu()
  }
}
