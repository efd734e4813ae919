package app.gallery.util

import android.content.Context
import app.gallery.model.GalleryItem
import app.media.filetype.SortOrder
import unnamed.MediaFieldSelector
import java.io.File
import java.text.DateFormat
import java.util.Date

/**
 * The section label of an item in a list sorted by [sortBy]: items with the same label form one
 * block under one header (FileDataSource2). A blank label starts no block.
 */
class LabelFormatter(@JvmField val context: Context, private val sortBy: SortOrder) {

    private val dateFormat: DateFormat by lazy { DateFormat.getDateInstance(DateFormat.LONG) }

    /**
     * The label of [item]; [page] is the page of items it was loaded with. The label depends on
     * the item alone.
     */
    @Suppress("UNUSED_PARAMETER")
    fun formatValue(item: GalleryItem, page: List<GalleryItem>): String = when (sortBy) {
        SortOrder.NONE -> ""
        SortOrder.NAME -> MediaFieldSelector.primaryValue(item)?.firstOrNull()?.let { if (it.isLetter()) it.uppercase() else "#" } ?: ""
        SortOrder.PATH -> item.path?.let { File(it).parentFile?.name } ?: ""
        SortOrder.DATE -> item.dateModified?.let { dateFormat.format(Date(it * 1000L)) } ?: ""
        SortOrder.SIZE -> item.size?.let { sizeLabel(it) } ?: ""
        SortOrder.DURATION -> item.durationMs?.let { durationLabel(it) } ?: ""
        SortOrder.HEIGHT -> item.height?.let { "$it px" } ?: ""
        SortOrder.WIDTH -> item.width?.let { "$it px" } ?: ""
        SortOrder.ALBUM -> MediaFieldSelector.tertiaryValue(item) ?: ""
        SortOrder.ARTIST -> MediaFieldSelector.EMPTY_FIELD(item) ?: ""
        SortOrder.TITLE -> ExtensionLabelAction(this).invoke(item)
        SortOrder.MIMETYPE -> MediaFieldSelector.quaternaryValue(item) ?: ""
    }

    /** Decades of bytes: "1 – 10 MB" holds every file from 1 MB up to 10 MB. */
    private fun sizeLabel(bytes: Long): String = when {
        bytes < 100L * KB -> "< 100 KB"
        bytes < MB -> "100 KB – 1 MB"
        bytes < 10L * MB -> "1 – 10 MB"
        bytes < 100L * MB -> "10 – 100 MB"
        bytes < 1024L * MB -> "100 MB – 1 GB"
        else -> "> 1 GB"
    }

    /** Whole minutes: "< 1 min", "1 min", "2 min", ... */
    private fun durationLabel(durationMs: Int): String {
        val minutes = durationMs / 60_000
        return if (minutes < 1) "< 1 min" else "$minutes min"
    }

    private companion object {
        const val KB = 1024L
        const val MB = 1024L * 1024L
    }
}
