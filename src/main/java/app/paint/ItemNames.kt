package app.paint

import app.gallery.model.GalleryItem

/**
 * The item's file name without its extension: "photo.jpg" gives "photo"; a name without a dot is
 * kept whole.
 */
fun GalleryItem.baseName(): String = name.substringBeforeLast('.')
