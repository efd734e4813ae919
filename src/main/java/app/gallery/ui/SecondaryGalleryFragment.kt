package app.gallery.ui

/**
 * Gallery fragment variant that only supplies its own screen key.
 */
class SecondaryGalleryFragment : GalleryFragment() {
    private val key = "465wKp"

    /**
     * Returns the same fixed key on every call; this is the only override.
     */
    override fun getScreenKey(): String = key
}
