package app.media.filetype

import androidx.annotation.DrawableRes

/**
 * A file extension the user can pick for a custom gallery, with its icons (0 where none is known).
 * [isSelected] marks it chosen, [isCustom] an extension the app does not list, and
 * [animateSelection] asks the next bind to animate the check (consumed by the bind).
 */
data class FileType(
    @JvmField val extension: String,
    @DrawableRes val largeIconRes: Int,
    @DrawableRes val smallIconRes: Int
) {
    var isSelected = false
    var isCustom = false
    var animateSelection = false

    companion object {
        /** An extension without icons of its own. */
        @JvmStatic
        fun fromExtension(extension: String) = FileType(extension, 0, 0)
    }
}
