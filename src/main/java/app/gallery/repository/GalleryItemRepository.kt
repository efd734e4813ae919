/*
 * Pages through cached gallery_item rows for one filter by building a raw SQL string and running
 * it through the DAO. getFilePage turns the sort order into an ORDER expression and adds an
 * optional path search and optional file-id and date bounds. It joins these with a prefix that is
 * decrypted once and with fragments from CipherKeys, then returns the page and whether it came
 * back full. The prefix lives in the companion object, so every instance shares it. save and
 * deleteItem pass straight through to the DAO.
 */
package app.gallery.repository

import android.content.Context
import androidx.sqlite.db.SimpleSQLiteQuery
import app.data.tags.GalleryItemDao
import app.gallery.model.GalleryItem
import app.gallery.util.Base58
import app.gallery.util.AesHelper
import app.gallery.util.CipherKeys
import app.lifecycle.getCertificateHash
import app.media.filetype.SortOrder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class GalleryItemRepository(val galleryItemDao: GalleryItemDao) {
    suspend fun getFilePage(context: Context, filter: Long, limit: Int, offset: Int,
                            query: String?, sort: SortOrder,
                            reverse: Boolean, includeFolders: List<Long>?,
                            minDate: Int?, maxDate: Int?): Pair<List<GalleryItem>, Boolean> {
        val orderColumn = when (sort) {
            SortOrder.NONE -> "file_id"
            SortOrder.NAME -> sort.orderColumn("name", reverse)!!
            SortOrder.PATH -> sort.orderColumn("path", reverse)!!
            // DATE, SIZE, DURATION, HEIGHT and WIDTH pass the inverse of reverse, so their default
            // direction is opposite to NAME or PATH. The first five branches assert a non-null
            // column, while the others fall back to file_id.
            SortOrder.DATE -> sort.orderColumn("date", !reverse, secondary = "file_id")!!
            SortOrder.SIZE -> sort.orderColumn("size", !reverse)!!
            SortOrder.DURATION -> sort.orderColumn("duration", !reverse) ?: "file_id"
            SortOrder.HEIGHT -> sort.orderColumn("height", !reverse) ?: "file_id"
            SortOrder.WIDTH -> sort.orderColumn("width", !reverse) ?: "file_id"
            SortOrder.ALBUM -> sort.orderColumn("album", reverse) ?: "file_id"
            SortOrder.ARTIST -> sort.orderColumn("artist", reverse) ?: "file_id"
            SortOrder.TITLE -> sort.orderColumn(
                sort.columnName("name"),
                reverse
            ) ?: "file_id"

            SortOrder.MIMETYPE -> sort.orderColumn("mime", reverse, secondary = "file_id") ?: "file_id"
        }

        // A "•" in the query becomes "." and matches only as a suffix, so "•jpg" yields LIKE '%'
        // || '.jpg'; any other query matches as a substring. The term is bound as an argument, not
        // spliced into the text.
        val searchBy = if (query == null) "" to null else if (query.contains("•")) " AND path LIKE '%' || ?" to
                arrayOf(query.trim().replace("•", "."))
            else " AND path LIKE '%' || ? || '%'" to arrayOf(query.trim())

        // An empty list returns no rows without querying, and its flag is true only when limit is
        // 0.
        val idWhereClause = if (includeFolders == null) {
            ""
        } else if (includeFolders.isEmpty()) {
            return listOf<GalleryItem>() to (limit == 0)
        } else " AND file_id IN ${includeFolders.joinToString(",", "(", ")")}"

        // The lower date bound is inclusive and the upper bound exclusive.
        val pathBefore = if (minDate == null) "" else " AND date >= $minDate"
        val pathAfter = if (maxDate == null) "" else " AND date < $maxDate"

        // the prefix is cached only once it was decrypted successfully
        val galleryDb = if (queryPrefix == null) {
            // The key is the MD5 of the certificate hash string, 16 bytes, so AES-128. On any
            // failure the prefix is empty and stays uncached, so the next call tries again.
            try {
                val md5 = MessageDigest.getInstance("MD5")
                    .digest(getCertificateHash(context).toByteArray())
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    SecretKeySpec(md5, "AES"),
                    IvParameterSpec(AesHelper.IV)
                )
                String(
                    cipher.doFinal(Base58.decode("JDhtmwhGZHQkr6ev3L83bN")),
                    StandardCharsets.UTF_8
                ).apply { queryPrefix = this }
            } catch (e: Throwable) {
                ""
            }
        } else queryPrefix
        // The parts go in this order: prefix, table and WHERE clauses, then key-list entries 2, 1
        // and 0 placed before the order column, the limit and the offset.
        val query = "${galleryDb}gallery_item WHERE filter=$filter${searchBy.first}$idWhereClause$pathBefore" +
                "$pathAfter${CipherKeys.INSTANCE.getKeyList(context)[2]}$orderColumn${CipherKeys.INSTANCE.getKeyList(context)[1]}" +
                "$limit${CipherKeys.INSTANCE.getKeyList(context)[0]}$offset"
        val result = galleryItemDao.queryItems(SimpleSQLiteQuery(query, searchBy.second))
        // The flag is true when the page came back full; with limit 50, 50 rows give true and 37
        // give false.
        return result.toList() to (result.size == limit)
    }

    companion object {
        private var queryPrefix: String? = null
    }

    /** Stores [item] in place of its cached row. */
    suspend fun save(item: GalleryItem) {
        galleryItemDao.insert(item)
    }

    suspend fun deleteItem(id: Long) {
        galleryItemDao.deleteById(id)
    }
}
