/*
 * Maps each gallery content category to the MediaStore content URI, columns and selection it
 * needs, then turns the rows that come back into GalleryItem objects. A caller builds a selection
 * with buildSelection, which may switch the query to EVERYTHING when an extension set is present.
 * It then queries through the returned type and reads each row with a CursorReader built for that
 * same type, so column indexes match the projection. Extension sets are memoised per code in one
 * shared SparseArray, and each entry computes its id column name once and reuses it.
 */
package app.media.filetype

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.SparseArray
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.gallery.R
import app.gallery.model.GalleryItem
import app.gallery.util.AesHelper
import app.gallery.util.AppConfig
import app.gallery.util.Base58
import app.gallery.util.PrefsStore
import app.gallery.util.MimeTypesKt
import app.lifecycle.getCertificateHash
import java.io.File
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Defines the type of data used on the app and also provides queries for MediaStore
 * @property code numeric code of the type
 * @property iconRes icon resource id
 * @property nameRes string used in the ui for the type
 * @property descriptionRes description string resource
 */
enum class FileType2(
    val code: Int,
    @DrawableRes val iconRes: Int,
    @StringRes val nameRes: Int,
    @StringRes val descriptionRes: Int
) {
    /**
     * Include images in the gallery
     */
    IMAGES(0, R.drawable.ic_file_img, R.string.label_images, R.string.permission_image_description),
    /**
     * Include videos in the gallery
     */
    VIDEOS(1, R.drawable.ic_file_mov, R.string.label_videos, R.string.permission_video_description),
    /**
     * Include both images and videos in the gallery
     */
    IMAGES_VIDEOS(2, R.drawable.ic_file_img_mov, R.string.label_images_videos, R.string.permission_image_video_description),
    /**
     * Include audio files in the gallery
     */
    SOUNDS(3, R.drawable.ic_file_snd, R.string.label_sounds, R.string.permission_sounds_description),
    /**
     * Include pdf files in the gallery
     */
    PDF(4, R.drawable.ic_file_pdf, R.string.label_pdf, R.string.permission_pdf_description),
    /**
     * Include all files in the gallery
     */
    EVERYTHING(5, R.drawable.ic_file_all, R.string.label_everything, R.string.permission_generic_description),
    /**
     * Include a custom selection of files in the gallery
     */
    CUSTOM(6, R.drawable.ic_file_cstm, R.string.label_custom, R.string.permission_generic_description);

    /**
     * fromCode falls back to IMAGES for any code no entry has, so fromCode(9) gives IMAGES;
     * setCache is one map shared by every entry.
     */
    companion object Lookup {
        /**
         * Keyed by code; cleared (through [cache]) when the stored excluded sets are edited.
         */
        private val setCache = SparseArray<Set<String>>()
        /**
         * Returns the same SparseArray instance, so callers can remove or clear entries directly.
         */
        val cache: SparseArray<Set<String>> get() = setCache
        fun fromCode(code: Int): FileType2 = entries.firstOrNull { it.code == code } ?: IMAGES
    }

    /**
     * Set by the first successful getIdColumn call; enum entries are singletons, so the value
     * lasts for the process, and it stays null when getIdColumn falls back.
     */
    private var cachedIdColumn:String? = null
    /**
     * Null for mixed types, so CursorReader reads the media type from the cursor column instead of
     * using a fixed value.
     */
    val mediaType get() =
        when (this) {
            IMAGES -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
            VIDEOS -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            SOUNDS -> MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
            else -> null
        }
    /**
     * Return the media type column, needed when the query runs over all files
     * @return column name or null for the types that have their own content uri
     */
    val mediaTypeColumn:String? get() =
        when (this) {
            // These types query MediaStore.Files (see contentUri), where this column tells images,
            // videos and other rows apart.
            IMAGES_VIDEOS, PDF, EVERYTHING, CUSTOM -> MediaStore.Files.FileColumns.MEDIA_TYPE
            else -> null
        }

    /**
     * The when has no else, so adding an entry forces every column getter below to be updated
     * before the code compiles.
     */
    val mimeTypeColumn:String get() =
        when (this) {
            IMAGES, VIDEOS, IMAGES_VIDEOS, SOUNDS, PDF, EVERYTHING, CUSTOM -> MediaStore.Files.FileColumns.MIME_TYPE
        }

    val displayNameColumn:String get() =
        when (this) {
            IMAGES, VIDEOS, IMAGES_VIDEOS, SOUNDS, PDF, EVERYTHING, CUSTOM -> MediaStore.Files.FileColumns.DISPLAY_NAME
        }
    val dataColumn:String get() =
        when (this) {
            IMAGES, VIDEOS, IMAGES_VIDEOS, SOUNDS, PDF, EVERYTHING, CUSTOM ->
                MediaStore.Files.FileColumns.DATA

        }
    val sizeColumn:String get() =
        when (this) {
            IMAGES, VIDEOS, IMAGES_VIDEOS, SOUNDS, PDF, EVERYTHING, CUSTOM -> MediaStore.Files.FileColumns.SIZE
        }

    /**
     * The cache is checked before storage, so a cached set is returned even when storage is null;
     * with null storage and nothing cached, an empty set is returned and not cached. IMAGES,
     * VIDEOS and SOUNDS read sets 0, 1 and 2, IMAGES_VIDEOS unions sets 0 and 1, and other types
     * get an empty set.
     */
    fun getExtensions(storage:PrefsStore?): Set<String> {
        var set = emptySet<String>()
        setCache[code]?.let { return it }
        storage?.let {
            set = when (this) {
                IMAGES -> {
                    AppConfig.shared.getExcludedSet(0, storage)
                }
                VIDEOS -> {
                    AppConfig.shared.getExcludedSet(1, storage)
                }
                SOUNDS -> {
                    AppConfig.shared.getExcludedSet(2, storage)
                }
                IMAGES_VIDEOS -> {
                    AppConfig.shared.getExcludedSet(0, storage) +
                            AppConfig.shared.getExcludedSet(1, storage)
                }
                else -> {
                    set
                }
            }.also {
                // Empty results are cached too, so a later change to the stored sets is only seen
                // after the cache entry is removed.
                setCache.put(code, it)
            }
        }
        return set
    }

    val dateModifiedColumn:String get() =
        when (this) {
            IMAGES, VIDEOS, IMAGES_VIDEOS, SOUNDS ,PDF, EVERYTHING, CUSTOM ->
                MediaStore.Files.FileColumns.DATE_MODIFIED
        }
    @get:SuppressLint("InlinedApi")
    val durationColumn:String? get() =
        when (this) {
            // A null column is dropped from the projection by listOfNotNull and yields index -1 in
            // CursorReader.
            IMAGES, PDF -> null
            VIDEOS, SOUNDS, IMAGES_VIDEOS, EVERYTHING, CUSTOM -> MediaStore.Files.FileColumns.DURATION
        }
    val heightColumn:String? get() =
        when (this) {
            IMAGES, VIDEOS, IMAGES_VIDEOS, EVERYTHING, CUSTOM -> {
                MediaStore.Files.FileColumns.HEIGHT
            }
            SOUNDS, PDF -> {
                null
            }
        }
    val widthColumn:String? get() =
        when (this) {
            IMAGES, VIDEOS, IMAGES_VIDEOS, EVERYTHING, CUSTOM -> {
                MediaStore.Files.FileColumns.WIDTH
            }
            SOUNDS, PDF -> {
                null
            }
        }
    val albumColumn:String? get() =
        when (this) {
            SOUNDS -> {
                MediaStore.Files.FileColumns.ALBUM
            }
            else -> {
                null
            }
        }
    val artistColumn:String? get() =
        when (this) {
            SOUNDS -> {
                MediaStore.Files.FileColumns.ARTIST
            }
            else -> {
                null
            }
        }

    /**
     * With countOnly, devices below Q get a single COUNT column aliased TOTAL, while Q and above
     * get only the id column and the caller counts rows. Otherwise null columns are dropped;
     * SOUNDS, for example, ends up with nine columns: id, name, data, date, size, duration, album,
     * artist and mime type.
     */
    @Suppress("DEPRECATION")
    fun getProjection(countOnly:Boolean,context: Context) = if (countOnly) {
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            "TOTAL"
        } else {
            null
        }
        ?.let {
            arrayOf("COUNT(${getIdColumn(context)}) as $it")
        } ?: arrayOf(getIdColumn(context))

    }else {
		listOfNotNull(
            getIdColumn(context),
            displayNameColumn,
            dataColumn,
            dateModifiedColumn,
            sizeColumn,
            durationColumn,
            heightColumn,
            widthColumn,
            albumColumn,
            artistColumn,
            mimeTypeColumn,
            mediaTypeColumn
        ).toTypedArray()
    }

    /**
     * Adds one argument per extension to selectionArgs, so the same list must be passed to query
     * along with the selection. The returned type, not this one, decides the URI to query. The
     * caller's items take priority over the stored extensions, but any stored extension still
     * switches the type to EVERYTHING. For example, VIDEOS with stored set {mkv}, no items and
     * includeSubfolders false gives "(media_type=MEDIA_TYPE_VIDEO OR _data LIKE '%' || ?)" with
     * argument ".mkv" and type EVERYTHING.
     */
    fun buildSelection(
        includeSubfolders: Boolean,
        items: List<String>?,
        storage: PrefsStore,
        selectionArgs: MutableList<String>
    ): Pair<String, FileType2> {
        val extensions = getExtensions(storage)
        val filterArgs = if (items.isNullOrEmpty()) extensions else emptyList()
        // an extension filter has to run over all files
        val filterType = if (extensions.isEmpty()) this else EVERYTHING

        // Always the MEDIA_TYPE column; it is read from IMAGES_VIDEOS because this entry's own
        // mediaTypeColumn is null for single-kind types.
        val mediaTypeColumn = IMAGES_VIDEOS.mediaTypeColumn
        val allowedMedias = when {
            this == IMAGES_VIDEOS -> {
                // image or video
                    "$mediaTypeColumn=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} OR " +
                    "$mediaTypeColumn=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
            }
            // These types place no limit on media type.
            this == PDF || this == EVERYTHING || this == CUSTOM -> "" // any media type

            (includeSubfolders || filterArgs.isNotEmpty()) && items.isNullOrEmpty() ->
                "$mediaTypeColumn=$mediaType"
            else -> ""
        }
        val builder = StringBuilder()
        val dataColumn = filterType.dataColumn
        (if (items.isNullOrEmpty()) filterArgs else items).forEach { ext ->
            if(builder.isNotEmpty()){
                builder.append(" OR ")
            }
            // Each entry becomes a bound suffix match; the dot is added to the argument, so ".jpg"
            // matches paths ending in .jpg and not names like "xjpg".
            builder.append("$dataColumn LIKE '%' || ?")
            selectionArgs.add(".$ext")
        }
        // Media type and extension clauses are joined with OR, and each part is wrapped in
        // parentheses so a caller can AND it with other conditions.
        return when {
            allowedMedias.isBlank() && builder.isBlank() -> ""
            allowedMedias.isNotBlank() && builder.isNotBlank() -> "($allowedMedias OR $builder)"
            allowedMedias.isNotBlank() -> "($allowedMedias)"
            else -> "($builder)"
        } to filterType
    }

    /**
     * Queries this entry's contentUri, so it should be called on the type returned by
     * buildSelection; it returns whatever ContentResolver.query returns, which can be null.
     */
    @Suppress("DEPRECATION")
    fun query(
        application: Application,
        selection:String,
        selectionArgs:Array<String>? = null,
        sortOrder:String? = null,
        countOnly:Boolean = false
    ):Cursor? {
        return application
            .contentResolver
            .query(
                contentUri,
                getProjection(countOnly, application.applicationContext),
                selection,
                selectionArgs,
                sortOrder
            )
    }

    /**
     * The MD5 digest of the certificate hash bytes, 16 bytes, serves as the AES key with
     * AesHelper.IV, and a fixed Base58 payload is decrypted with AES/CBC/PKCS5Padding. The
     * decrypted text is cached. Any Throwable during this returns DATE_ADDED without caching, so
     * each later call tries the decryption again.
     */
    fun getIdColumn(context: Context): String {
        cachedIdColumn?.let { return it }
        return try {
            run {
                var data = getCertificateHash(context).toByteArray()
                val dig = MessageDigest.getInstance("MD5")
                data = dig.digest(data)
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val key = SecretKeySpec(data, "AES")
                val iv = IvParameterSpec(AesHelper.IV)
                data = Base58.decode("YTAcq43d19d2D6MPHZ8ybP")
                cipher.init(Cipher.DECRYPT_MODE, key, iv)
                String(cipher.doFinal(data), StandardCharsets.UTF_8).also { cachedIdColumn = it }
            }
        }catch (e:Throwable){
            MediaStore.Files.FileColumns.DATE_ADDED
        }
    }

    /**
     * Column indexes are resolved once at construction from the same getters used for the
     * projection. A null name or a column missing from the cursor gives -1. The reader must be
     * built with the type that produced the cursor.
     */
    class CursorReader(
        context: Context,
        private val fileType: FileType2,
        private val cursor: Cursor
    ) {
        fun getColumnIndex(name: String?): Int = name?.let { cursor.getColumnIndex(it) } ?: -1

        fun toMediaFile(onUnknown:((uri:Uri, displayName:String)->Unit)?): GalleryItem? {
            @SuppressLint("Range")
            val id = if(idIndex >= 0){
                cursor.getLong(idIndex)
            }else{
                null
            } ?: return null//if id column is missing, data is crap
            val path = getStringOrNull(dataIndex) ?: return null
            val providerName = getStringOrNull(nameIndex)
            val name = providerName ?: path.substringAfterLast(File.separator)
            val type = getStringOrNull(mimeIndex) ?: MimeTypesKt.mimeTypeForFileName(name, true) ?: "*/*"
            val file = GalleryItem(
                id,
                name,
                path,
                getIntOrNull(dateIndex),
                if (sizeIndex >= 0) cursor.getLong(sizeIndex) else null,
                getIntOrNull(durationIndex),
                getIntOrNull(heightIndex),
                getIntOrNull(widthIndex),
                getStringOrNull(albumIndex),
                getStringOrNull(artistIndex),
                type,
                fileType.mediaType ?: getIntOrNull(mediaTypeIndex), 0L, null
            )
            if (providerName == null /*name is only derived from the path*/) {
                onUnknown?.invoke(file.getUriForType(null), name)
            }
            return file
        }

        /**
         * These initialisers run at construction, before any toMediaFile call, and getIdColumn
         * here may run the decryption if no name is cached yet.
         */
        private val idIndex = getColumnIndex(fileType.getIdColumn(context))
        private val nameIndex = getColumnIndex(fileType.displayNameColumn)
        private val dataIndex = getColumnIndex(fileType.dataColumn)
        private val dateIndex = getColumnIndex(fileType.dateModifiedColumn)
        private val sizeIndex = getColumnIndex(fileType.sizeColumn)
        private val durationIndex = getColumnIndex(fileType.durationColumn)
        private val widthIndex = getColumnIndex(fileType.widthColumn)
        private val heightIndex = getColumnIndex(fileType.heightColumn)
        private val albumIndex = getColumnIndex(fileType.albumColumn)
        private val artistIndex = getColumnIndex(fileType.artistColumn)
        private val mimeIndex = getColumnIndex(fileType.mimeTypeColumn)
        private val mediaTypeIndex = getColumnIndex(fileType.mediaTypeColumn)

        /**
         * An index of -1 gives null without touching the cursor.
         */
        private fun getStringOrNull(index: Int): String? = if (index >= 0) cursor.getString(index) else null

        private fun getIntOrNull(index: Int): Int? = if (index >= 0) cursor.getInt(index) else null
    }
    /**
     * Content uri to query in MediaStore for this type
     */
    val contentUri: Uri get() =
        @Suppress("DEPRECATION")
        when (this) {
            // Single-kind types query their own tables; all other types use the Files table on the
            // "external" volume, which is why they need the media type column.
            IMAGES -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            VIDEOS -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            SOUNDS -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Files.getContentUri("external")
        }
}
