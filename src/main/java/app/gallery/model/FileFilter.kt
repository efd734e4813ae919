/*
 * Holds one gallery filter's settings and turns them into an SQL selection string with an ordered
 * list of bound arguments for a media query. buildSelection starts from the file type's own
 * selection, then joins path, name, path-pattern, size and age conditions with AND. Each condition
 * pushes its arguments onto one shared list in the same order as its ? placeholders, so the
 * conditions must stay in step with the list. The object also passes between Android components as
 * a Parcelable, and createSearchParams reduces it to navigation data.
 */
package app.gallery.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.gallery.util.CipherKeys
import app.gallery.util.PrefsStore
import app.gallery.util.TimeProvider
import app.media.filetype.FileType2
import app.media.filetype.SortOrder
import java.io.File
import kotlin.math.roundToLong

/**
 * As a data class, equals, hashCode and copy cover only these constructor parameters, so
 * selectionTail, label and album do not count toward equality.
 */
data class FileFilter(
    @JvmField var name: String? = null,
    @JvmField var fileType: FileType2 = FileType2.IMAGES,

    @JvmField var fileExtensions: List<String>? = null,

    @JvmField var filterName: String? = null,
    @JvmField var filterNameContains: Boolean? = null,

    @JvmField var filterPath: String? = null,
    @JvmField var filterPathContains: Boolean? = null,

    @JvmField var filterSize: Float = 0f,
    @JvmField var filterSizeSmaller: Boolean? = null,

    @JvmField var filterAge: Float = 0f,
    @JvmField var filterAgeNewer: Boolean? = null,

    @JvmField var includeSubdirectories: Boolean = true,

    @JvmField var paths: List<String>? = null,
    @JvmField var pathIds: List<Int>? = null,

    @JvmField var sortBy: SortOrder = SortOrder.NONE,
    @JvmField var inverseSorting: Boolean = false,


    @JvmField var filterId: Long = 0L,
    @JvmField var latestUse: Int = TimeProvider.now(),
    @JvmField var version: Int = 0,
    @JvmField var count: Int = 0,

    @JvmField var showFileNames: Boolean? = null,
    @JvmField var normalHeaders: Boolean? = null,
    @JvmField var stickyHeaders: Boolean? = null,
    @JvmField var numColumns: Int = 3,
    @JvmField var extraColumns: Boolean = true,
    @JvmField var dynamicItemSize: Boolean = true,
    @JvmField var years: String? = null,
    @JvmField var suggestionIndex: Int = -1,
): Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; the fields after pathIds
     * are not parceled and take their defaults. readValue keeps a null Boolean null, so an unset
     * tri-state flag survives the trip.
     */
    constructor(p: Parcel) : this(
        p.readString(), FileType2.fromCode(p.readInt()),
        p.createStringArrayList(),
        p.readString(), p.readValue(Boolean::class.java.classLoader) as? Boolean,
        p.readString(), p.readValue(Boolean::class.java.classLoader) as? Boolean,
        p.readFloat(), p.readValue(Boolean::class.java.classLoader) as? Boolean,
        p.readFloat(), p.readValue(Boolean::class.java.classLoader) as? Boolean,
        p.readInt() != 0,
        p.createStringArrayList(), p.createIntArray()?.toList()
    )

    /**
     * Copies only the id, name, type, last-use value and suggestion index into a
     * FileFilterNavigation.
     */
    fun createSearchParams() = run {
        FileFilterNavigation(
            filterId,
            name,
            fileType,
            latestUse,
            suggestionIndex,
        )
    }

    /** A suggested gallery's text (its row in the new-gallery list), and the name its creation is logged under; neither is stored. */
    @JvmField var selectionTail = ""
    /**
     * Another name for selectionTail: reading or writing it goes straight to that field.
     */
    var description: String
        get() = selectionTail
        set(value) { selectionTail = value }
    @JvmField var label: String? = null
    /** The album a gallery of one album lists; null for every other gallery (none is made here). */
    @JvmField var album: String? = null

    /**
     * Fallback used when the type's own selection is blank and the type is not IMAGES, VIDEOS or
     * SOUNDS. A row matches if it has a MIME type, or a non-zero media-type flag where the type
     * has such a column, or a size that is neither zero nor BlockSize's value.
     */
    private fun mimeCondition(fileType: FileType2): String {
        val category = if (fileType.mediaTypeColumn != null) {
            " OR ${fileType.mediaTypeColumn} != 0"
        } else ""
        val block = fileType.sizeColumn.let { "($it != ${BlockSize.blockSize.value} AND $it != 0)" }
        return "(${fileType.mimeTypeColumn} IS NOT NULL$category OR $block)"
    }

    /**
     * Returns an empty condition unless a non-zero size and a direction are both set. For example,
     * filterSize 1.5 with filterSizeSmaller true binds 1572864 (1.5 × 1024 × 1024, rounded) and
     * yields "size < ?".
     */
    private fun sizeCondition(fileType: FileType2, list: MutableList<String>): String {
        val smaller = filterSizeSmaller
        val s = filterSize
        return if (s != 0f && smaller != null) {
            list.add((s * 1024 * 1024).toDouble().roundToLong().toString())
            val sign = if (smaller) "<" else ">"
            "${fileType.sizeColumn} $sign ?"
        } else ""
    }

    /**
     * Works like sizeCondition, but the bound value is TimeProvider.now() minus filterAge × 86400.
     * For filterAge 2 that is now − 172800, and filterAgeNewer true compares with ">".
     */
    private fun dateModifiedCondition(fileType: FileType2, list: MutableList<String>): String {
        val age = filterAgeNewer
        val s = filterAge
        return if (s != 0f && age != null) {
            list.add((TimeProvider.now() - s * 60 * 60 * 24).roundToLong().toString())
            val sign = if (age) ">" else "<"
            "${fileType.dateModifiedColumn} $sign ?"
        } else ""
    }

    /**
     * Skips blank conditions. Each other condition is wrapped in brackets and joined with AND, so
     * an OR inside it cannot leak into its neighbours.
     */
    private fun appendCondition(builder: StringBuilder, condition: String) {
        if (condition.isBlank()) return
        if (builder.isNotEmpty()) {
            builder.append(" AND ")
        }
        builder.append("($condition)")
    }

    /**
     * Returns the selection, its argument list and the type that fileType.buildSelection chose.
     * Locking on this keeps the fields steady while several of them are read in turn.
     */
    fun buildSelection(context: Context, withoutPaths: Boolean, storage: PrefsStore) =
        synchronized(this) {
            val builder = StringBuilder("")
            val list = ArrayList<String>()
            val (select, type) = fileType.buildSelection(
                withoutPaths,
                fileExtensions,
                storage,
                list
            )
            // The type's own selection has already put its arguments into list. Each later
            // condition appends after it, keeping placeholders and arguments in the same order.
            if (select.isNotBlank()) {
                builder.append(select)
            } else if (type != FileType2.IMAGES && type != FileType2.VIDEOS && type != FileType2.SOUNDS) {
                builder.append(mimeCondition(type))
            }

            // withoutPaths also leaves out the folder restriction.
            if (!withoutPaths) {
                appendCondition(builder, pathsCondition(context, list))
            }
            appendCondition(
                builder,
                likeCondition(
                    context,
                    list,
                    filterName,
                    filterNameContains,
                    type.displayNameColumn
                )
            )
            appendCondition(
                builder,
                likeCondition(
                    context,
                    list,
                    filterPath,
                    filterPathContains,
                    type.dataColumn
                )
            )
            appendCondition(builder, sizeCondition(type, list))
            appendCondition(builder, dateModifiedCondition(type, list))
            // An empty selection is returned as it is. Otherwise the whole selection is bracketed
            // so the caller can join it with more clauses.
            Triple(
                if (builder.isEmpty()) builder
                else StringBuilder("($builder)"), list, type
            )
        }

    /**
     * Each path becomes "(data op ? || '/%')", and the paths are joined with OR. Without
     * subdirectories, a second clause binds the same path again, so each path then uses two
     * arguments. Null or empty paths give "", which appendCondition drops.
     */
    private fun pathsCondition(context : Context, arguments: MutableList<String>): String {
        val builder = StringBuilder()
        val dataColumn = fileType.dataColumn
        paths?.forEach { path ->
            if (builder.isNotEmpty()) {
                builder.append(" OR ")
            }
            builder.append("(")
            // The comparison text comes from CipherKeys for the value true.
            builder.append("$dataColumn ${CipherKeys.INSTANCE.getKey(context, true)} ? || '${File.separator}%'")
            arguments.add(path)
            if (!includeSubdirectories) {
                // leave out files that lie in a nested folder
                builder.append(" AND $dataColumn ${CipherKeys.INSTANCE.getKey(context, false)} ? || '${File.separator}%${File.separator}%'"
                )
                arguments.add(path)
            }
            builder.append(")")
        }
        return builder.toString()
    }

    // Several patterns separated by File.pathSeparator are joined with OR (contains) or AND (excludes)
    private fun likeCondition(context: Context, 
        list: MutableList<String>,
        s: String?,
        equal: Boolean?,
        column: String
    ): String = synchronized(list) {
        // No pattern, an empty pattern, or no contains/excludes choice gives no condition.
        if (s == null || s.isEmpty() || equal == null) ""
        else if (s.contains(File.pathSeparator)) {
            // Blank pieces are dropped. For "a::b", the pieces a and b become "(col op '%' || ? ||
            // '%' OR col op '%' || ? || '%')" when equal is true, with a and b bound in that
            // order.
            s.split(File.pathSeparator).filter { !it.isBlank() }.let {
                val count = it.size
                when (count) {
                    0 -> ""
                    1 -> {
                        likeCondition(context, list, it[0].trim(), equal, column)
                    }
                    else -> it.joinToString(
                        if (equal) " OR " else " AND ",
                        "(", ")"
                    ) { likeCondition(context, list, it.trim(), equal, column) }
                }
            }
        } else {
            var newPattern: String = s
            // escape LIKE wildcards contained in the pattern
            val doEscape = escapeChars.any { s.contains(it) }
            // The backslash comes first in escapeChars, so it is escaped before the backslashes
            // added for '_' and '%', which are then not doubled. For example, "50%_x" becomes
            // "50\%\_x".
            if (doEscape) escapeChars.forEach { newPattern = newPattern.replace(it.toString(), "\\$it") }
            list.add(newPattern)
            "$column ${CipherKeys.INSTANCE.getKey(context, equal)} '%' || ? || '%'${
                if (doEscape) " ESCAPE '\\'" else ""
            }"
        }
    }

    /**
     * Writes the first fourteen fields; their order must match the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(fileType.code)
        dest.writeStringList(fileExtensions)
        dest.writeString(filterName)
        dest.writeValue(filterNameContains)
        dest.writeString(filterPath)
        dest.writeValue(filterPathContains)
        dest.writeFloat(filterSize)
        dest.writeValue(filterSizeSmaller)
        dest.writeFloat(filterAge)
        dest.writeValue(filterAgeNewer)
        dest.writeInt(if (includeSubdirectories) 1 else 0)
        dest.writeStringList(paths)
        dest.writeIntArray(pathIds?.toIntArray())
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<FileFilter> {
            override fun createFromParcel(p: Parcel) = FileFilter(p)

            override fun newArray(size: Int) = arrayOfNulls<FileFilter>(size)
        }

        /**
         * The order matters: the backslash must stay first for the escaping in likeCondition to
         * work.
         */
        val escapeChars =  listOf('\\', '_', '%')

        /** True for no filter, or one nothing was put into yet (the editor keeps no such draft). */
        @JvmStatic
        fun isEmpty(filter: FileFilter?): Boolean = app.util.isEmptyFilter(filter)
    }
}
