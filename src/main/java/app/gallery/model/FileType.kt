package app.gallery.model

/** The gallery kind (images, videos, ...) under the name the main activity uses. */
typealias FileType = app.media.filetype.FileType2
