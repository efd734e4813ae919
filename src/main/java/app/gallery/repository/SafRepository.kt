/*
 * Copies gallery items into folders on device storage, first by a plain file copy and, if that
 * fails, through a Storage Access Framework tree the user has granted. Storage roots are derived
 * once from the app's external files dirs and are used for labels and for path checks. The copy
 * fallback and the permission check both go through getWritableDocument, which matches a path
 * against persisted tree grants. Work that touches files or the content resolver runs on
 * Dispatchers.IO.
 */
package app.gallery.repository

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.DocumentsContract
import android.text.TextUtils
import android.util.Log
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import app.gallery.R
import app.gallery.model.GalleryItem
import app.gallery.util.MimeTypesKt
import app.util.reportError
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("BlockingMethodInNonBlockingContext")
class SafRepository(appFilterApp: Application) {
    @JvmField
    val context = appFilterApp.applicationContext
    @JvmField
    val resolver = appFilterApp.contentResolver

    /**
     * Lazy, so the resource is read only when a numbered copy is made.
     */
    private val copyPostfix: String by lazy { context.getString(R.string.copy_postfix) }

    /**
     * Computed once: the tree picker needs Lollipop or later and an installed activity that can
     * handle openTreeIntent.
     */
    private val openTreeSupported by lazy {
        SDK_INT >= Build.VERSION_CODES.LOLLIPOP && openTreeIntent.resolveActivity(context.packageManager) != null
    }
    val isOpenTreeSupported get() = openTreeSupported

    // Walks up from each app files dir to the readable storage root ("Android" dir's parent)
    val roots: List<File> by lazy {
        // Null entries from getExternalFilesDirs are dropped. For
        // "/storage/emulated/0/Android/data/pkg/files" the walk climbs to the "Android" dir
        // (matched case-insensitively) and returns its parent "/storage/emulated/0". If a parent
        // is missing or unreadable first, the last readable dir is kept. The primary volume comes
        // first, which rootLabel and isInRoot rely on.
        context.getExternalFilesDirs(null).filterNotNull().map { dir ->
            var root = dir
            while (true) {
                val parent = root.parentFile
                if (parent == null || !parent.isDirectory || !parent.canRead()) {
                    break
                }
                if (parent.absolutePath.substringAfterLast(File.separator)
                        .equals("android", true)
                ) {
                    val storageRoot = parent.parentFile
                    if (storageRoot != null) {
                        root = storageRoot
                        break
                    }
                }
                root = parent
            }
            root
        }
    }
    /**
     * Returns a Uri for the copy, or null when the item has no path, mode 0 meets an existing
     * file, or both copy routes fail. A directory target receives the file under the item's own
     * name.
     */
    @Suppress("Deprecation")
    suspend fun copy(
        item: GalleryItem,
        targetPath: String,
        onConflict: Int,
        useCopyPostfix: Boolean
    ) = withContext(Dispatchers.IO) {
        val sourceFile = File(item.path ?: return@withContext null)
        val targetFile = File(targetPath).let {
            if (it.isDirectory) {
                File(it, item.name)
            } else {
                it
            }
        }
        // Copying a file onto itself returns the item's own Uri and writes nothing.
        if (sourceFile == targetFile) {
            return@withContext item.getUriForType(null)
        }
        // onConflict: 0 = fail, 1 = copy under a free numbered name, 2 = overwrite
        val targetFinalFile = if (targetFile.exists()) {
            when (onConflict) {
                0 -> return@withContext null
                1 -> {
                    val autoPostfix = if (useCopyPostfix) copyPostfix else ""
                    // The name is split at the first dot. With postfix P, "a.tar.gz" tries
                    // "aP.tar.gz", then "aP2.tar.gz", "aP3.tar.gz" until one is free. Without a
                    // postfix the first try is the taken name itself, so the first possible result
                    // is "a2.tar.gz".
                    val fileName = targetFile.name.run {
                        val splitIndex = indexOf(".")
                        val ext = if (splitIndex == -1) {
                            ""
                        } else {
                            substring(splitIndex)
                        }
                        val name = substring(0, length - ext.length)
                        val parent = targetFile.parentFile
                        var index = 1
                        var copyFile: File
                        while (true) {
                            val copyFileName = name + autoPostfix + (if (index == 1) "" else index.toString()) + ext
                            copyFile = File(parent, copyFileName)
                            if (!copyFile.exists()) {
                                break
                            }
                            index++
                        }
                        copyFile
                    }
                    fileName
                }
                else -> targetFile
            }
        } else {
            targetFile
        }
        // The MIME type is used only when creating the document in the fallback below.
        val mime = item.mimeType ?: MimeTypesKt.mimeTypeForFileName(item.getExtension(false), true) ?: "*/*"
        var targetUri = try {
            // Overwrite is allowed only in mode 2. Any failure, such as denied write access,
            // leaves the Uri null and leads to the fallback.
            sourceFile.copyTo(targetFinalFile, onConflict == 2)
            FileProvider.getUriForFile(context, "com.gallenor.file", targetFinalFile)
        } catch (ignored: Throwable) {
            null
        }
        // Creates a document with the chosen name in the granted tree for the target's parent
        // folder, then streams the bytes into it. targetUri is set only after the stream copy
        // finishes, so a missing output stream still yields null.
        if (targetUri == null && SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                val targetPath = targetFinalFile.parentFile?.absolutePath ?: return@withContext null
                val documentDirectory = getWritableDocument(targetPath) ?: return@withContext null
                val newDocument = documentDirectory.uri.let {
                    DocumentsContract.createDocument(resolver, it, mime, targetFinalFile.name)
                } ?: return@withContext null
                FileInputStream(sourceFile).use { input ->
                    resolver.openOutputStream(newDocument)?.use { output ->
                        input.copyTo(output)
                        targetUri = newDocument
                    }
                }
            } catch (ignored: Throwable) {
                reportError(ignored, null)
            }
        }
        if (targetUri == null) {
            return@withContext null
        }
        try {
            // A failed media index insert is ignored; the copy itself still counts as done.
            resolver.insert(item.getMediaType().contentUri, item.toContentValues(targetFinalFile))
        } catch (ignored: Throwable) {
        }
        targetUri
    }

    /**
     * Returns a label and whether the path is exactly a root. Index 0 gives the primary label, 1
     * the SD label, 2 the SD label followed by "2". Any other path gives its last segment and
     * false.
     */
    fun rootLabel(path: String): Pair<String, Boolean> = roots.withIndex().run {
        val index = firstOrNull { (_, dir) -> path == dir.absolutePath }?.index
        val label = when (index) {
            null -> path.substringAfterLast(File.separator)
            0 -> context.getString(R.string.roots_primary)
            1 -> context.getString(R.string.roots_sd)
            else -> context.getString(R.string.roots_sd) + index
        }
        label to (index != null)
    }

    /**
     * Each persisted grant's tree Uri is decoded, the part after the tree segment is taken and
     * colons become separators. If tree id "X:Pics" yields "/X/Pics" and the path is
     * ".../X/Pics/2020", the child id is "X:Pics/2020". Returns null below Lollipop or when no
     * grant matches.
     */
    suspend fun getWritableDocument(path: String): DocumentFile? = withContext(Dispatchers.IO) {
        if (SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return@withContext null
        }
        for (permission in resolver.persistedUriPermissions) {
            val documentId = DocumentsContract.getTreeDocumentId(permission.uri)
            val rawPath = Uri.decode(permission.uri.toString())
                .substringAfter("com.android.externalstorage.documents/tree")
                .replace(":", File.separator)
            if ("$path${File.separator}".contains(rawPath)) {
                val realId = "$documentId${path.substringAfter(rawPath, "")}"
                val realUri = DocumentsContract.buildDocumentUriUsingTree(permission.uri, realId)
                val result = DocumentFile.fromTreeUri(context, realUri)
                // Only grants with write permission on the child Uri go on to the flag check. The
                // first document that passes is returned; otherwise the next grant is tried.
                if (context.checkCallingOrSelfUriPermission(realUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
                    val contentResolver = context.contentResolver
                    var rawType: String? = null
                    var flags: Long = 0

                    // The columns are queried directly. A failed query keeps the defaults, null
                    // type and zero flags, which make the document count as not writable.
                    try {
                        contentResolver.query(realUri, arrayOf(DocumentsContract.Document.COLUMN_MIME_TYPE), null, null, null)?.use { cursor ->
                            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                                rawType = cursor.getString(0)
                            }
                        }
                    } catch (e: Exception) {
                        Log.w("DocumentFile", "Failed query: $e")
                    }
                    try {
                        contentResolver.query(realUri, arrayOf(DocumentsContract.Document.COLUMN_FLAGS), null, null, null)?.use { cursor ->
                            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                                flags = cursor.getLong(0)
                            }
                        }
                    } catch (e: Exception) {
                        Log.w("DocumentFile", "Failed query: $e")
                    }
                    // Writable means it has a type and supports delete or write, or it is a
                    // directory that supports creating children.
                    val writeable = !TextUtils.isEmpty(rawType) && ((flags.toInt() and DocumentsContract.Document.FLAG_SUPPORTS_DELETE) != 0 ||
                            DocumentsContract.Document.MIME_TYPE_DIR == rawType && (flags.toInt() and DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE) != 0 ||
                            !TextUtils.isEmpty(rawType) && (flags.toInt() and DocumentsContract.Document.FLAG_SUPPORTS_WRITE) != 0)
                    if (writeable) {
                        return@withContext result
                    }
                }
            }
        }
        return@withContext null
    }

    /**
     * The direct file check runs first, so resolver queries happen only for paths the app cannot
     * write itself.
     */
    suspend fun hasPermission(path: String): Boolean {
        if (File(path).canWrite()) {
            return true
        } else if (getWritableDocument(path) != null) {
            return true
        }
        return false
    }

    /**
     * From Android 11 the tree picker grants no access to Android/data and Android/obb, so a
     * read-only folder there can never become writable.
     */
    fun isRestricted(file: File): Boolean = SDK_INT >= Build.VERSION_CODES.R && roots.any { root ->
        listOf("data", "obb").any { file.absolutePath.startsWith(File(File(root, "Android"), it).absolutePath) }
    }

    /** Read-only folders are worth listing only where the user can grant write access to them. */
    fun showReadOnlyFolders(): Boolean = isOpenTreeSupported

    /**
     * Only the first root, the primary volume, is checked. With no roots the result is false.
     */
    fun isInRoot(file: File): Boolean =
        if (roots.isNotEmpty()) {
            file.absolutePath.startsWith(roots[0].absolutePath)
        } else {
            false
        }

    companion object {
        @JvmField
        val openTreeIntent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
            // Write and persistable flags are requested, so the grant can later show up in
            // persistedUriPermissions for getWritableDocument.
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        }
    }
}
