/*
 * Each invocation builds a new GalleryScrollListener that is handed this provider.
 */
package app.gallery.ui

class AdapterProvider(val fragment: GalleryFragment) : Function0<GalleryScrollListener> {
    override fun invoke(): GalleryScrollListener {
        return GalleryScrollListener(this)
    }
}
