package app.gallery.model

/** The intent keys GalleryActivity reads; a data class, so its hash (part of Crypt's key) stays the same from run to run. */
data class FilterFilterKey(val extra: String, val action: String, val version: Int, val snackPrefix: String, val parts: Int)
