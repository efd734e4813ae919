package app.gallery.ui

import kotlinx.coroutines.delay

/**
 * Calls [GalleryFragment.onViewCreatedDelayed] on the fragment of [owner] after 1000 ms.
 */
suspend fun delayedViewCreatedCoroutine(owner: GalleryFragmentHolder) {
  // Cancelling the caller during this delay skips the call.
  delay(1000L)
  owner.galleryFragment.onViewCreatedDelayed()
}
