package app.gallery.ui

/**
 * Hands a [GalleryFragment] to the coroutines that run for it after a delay
 * ([delayedViewCreatedCoroutine], [invalidateMenuCoroutine]).
 */
class GalleryFragmentHolder(@JvmField val galleryFragment: GalleryFragment)
