@file:JvmName("MimeTypesExt")

package app.gallery.util

// The Kotlin call forms of the Java MimeTypesKt lookups.

/** [MimeTypesKt.mimeTypeForFileName] on this file name or bare extension. */
fun String.getMimeTypeFromName(useFallback: Boolean): String? = MimeTypesKt.mimeTypeForFileName(this, useFallback)

/** [MimeTypesKt.mimeTypeForFileName], called with the name as its first argument. */
@JvmName("mimeTypeFromName")
fun getMimeTypeFromName(fileNameOrExtension: String, useFallback: Boolean): String? =
    MimeTypesKt.mimeTypeForFileName(fileNameOrExtension, useFallback)

/** [MimeTypesKt.mimeTypePart]: the primary type ("image" of "image/png"), or null. */
fun extractSubtype(mimeType: String?, fileName: String?, useFallback: Boolean): String? =
    MimeTypesKt.mimeTypePart(mimeType, fileName, useFallback)
