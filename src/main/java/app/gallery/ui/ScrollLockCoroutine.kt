package app.gallery.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Re-enables scrolling in the layout manager of [fragment] after 300 ms, if [scope] is still active.
 */
suspend fun scrollLockCoroutine(scope: CoroutineScope, fragment: GalleryFragment) {
  delay(300L)
  // The given scope may differ from the one running this delay, so it is checked separately.
  if (scope.isActive) {
    fragment.galleryLayoutManager?.scrollEnabled = true
  }
}
