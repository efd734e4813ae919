package app.media.filetype

import androidx.annotation.StringRes
import app.gallery.R

/**
 * How a gallery's files are ordered. [code] is what the filter table stores (Converters); the
 * twelve constants are the ones it can hold.
 */
enum class SortOrder(@JvmField val code: Int, @StringRes val labelRes: Int) {
    NONE(0, R.string.sort_default),
    NAME(1, R.string.sort_name),
    PATH(2, R.string.sort_path),
    DATE(3, R.string.sort_date),
    SIZE(4, R.string.sort_size),
    DURATION(5, R.string.sort_duration),
    HEIGHT(6, R.string.sort_height),
    WIDTH(7, R.string.sort_width),
    ALBUM(8, R.string.sort_album),
    ARTIST(9, R.string.sort_artist),
    TITLE(10, R.string.sort_extension),
    MIMETYPE(11, R.string.sort_mime_type);

    /** "column ASC" or "column DESC", then the secondary column in the same direction; null without a column. */
    fun orderBy(column: String?, reverse: Boolean, secondary: String?): String? {
        column ?: return null
        val direction = if (reverse) " DESC" else " ASC"
        return column + direction + (secondary?.let { ", $it$direction" } ?: "")
    }

    fun orderColumn(column: String?, reverse: Boolean, secondary: String? = null) = orderBy(column, reverse, secondary)

    /** The extension of the file name in [column], as SQL: what is left after the last dot. */
    fun columnName(column: String) = "replace($column, rtrim($column, replace($column, '.', '')), '')"

    fun quote(column: String) = columnName(column)

    companion object {
        /** The order a new gallery gets from its file type (FileFilterRepository). */
        @JvmField val DEFAULT = NONE
    }

}
