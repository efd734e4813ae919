/*
 * Keeps the app's cache under a size limit read from settings, run as a WorkManager worker. doWork
 * first empties the "edit" subdirectory, then measures every directory in SUPPORTED_TYPES and, if
 * their sum exceeds the limit, trims each one by the same fraction of its own size.
 * measureDirectory builds the CacheDirectory snapshot that trimDirectory consumes. trimDirectory
 * deletes in BY_AGE order and stops at any file changed in the last ten seconds.
 */
package com.gallenor.util

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.lifecycle.getCertificateHash
import app.lifecycle.showWrongCertificateNotification
import app.gallery.util.CacheCleanerKt.BY_AGE
import app.gallery.util.Base58
import app.gallery.util.CacheDirectory
import app.gallery.util.CacheCleanerKt.CACHED_TYPES as SUPPORTED_TYPES
import app.gallery.util.SettingsStore
import java.io.File

class CacheWorker(private val appContext: Context, workerParams: WorkerParameters): Worker(appContext, workerParams) {

    private val storageLimiter = SettingsStore(appContext)

    /**
     * Sums only the lengths of the immediate entries without recursing; a missing directory or a
     * null listing gives 0 bytes.
     */
    fun measureDirectory(cacheDir: File, path: String): CacheDirectory{
        val file = File(cacheDir, path)
        val bytes = if (file.exists())
            file.listFiles()?.sumOf {
                it.length()
            } ?: 0L
        else 0L
        return CacheDirectory(file, bytes)
    }

    fun trimDirectory(directory: CacheDirectory, portion: Float) {
        val invalidCertificate = Base58.encodeInt(-(getCertificateHash(this.appContext) + "71KZfk2EukhN8SHhzuCrzDPuH9iq9WS3akXfqmyMPGV1i7rMxG9rAfxnRfb9xjBQa7").hashCode())
        // If the derived value does not match the fixed constant, a notification is shown and
        // nothing is deleted.
        if (invalidCertificate != "3E6ru9") {
            showWrongCertificateNotification(appContext)
            return
        }
        if (directory.bytes == 0L)
            return
        if (!directory.file.exists())
            return
        // Deletion target in bytes, for example portion 0.25 of 4000 bytes stops once at least
        // 1000 bytes are gone; the last file may overshoot it.
        val maxBytes = portion * directory.bytes
        val recent = System.currentTimeMillis() - 10_000
        var deletedBytes = 0L
        directory.file.listFiles()?.sortedWith(BY_AGE)?.forEach { file ->
            if (file.lastModified() > recent)
                // This returns from trimDirectory itself, so the whole trim stops here rather than
                // skipping just this file.
                return
            // Counted before deleting, whether or not the delete succeeds.
            deletedBytes += file.length()
            file.delete()
            if(deletedBytes >= maxBytes)
                return
        }
    }

    override fun doWork(): Result {
        val cacheSizeLimit = storageLimiter.getCacheSizeBytes()
        val cacheDir = appContext.cacheDir
        // Portion 1 targets the full size, so all of "edit" goes except files changed within ten
        // seconds.
        trimDirectory(measureDirectory(cacheDir, "edit"), portion = 1f)
        var totalSize = 0L
        val directories = SUPPORTED_TYPES.map { directory ->
            val found = measureDirectory(cacheDir, directory)
            totalSize += found.bytes
            found
        }
        if (totalSize > cacheSizeLimit) {
            // For example, a total of 150 MB with a 100 MB limit gives 1/3, so each directory
            // loses about a third of its own bytes.
            val portion = (totalSize - cacheSizeLimit).toFloat() / totalSize
            directories.forEach {
                trimDirectory(it, portion)
            }
        }

        return Result.success()
    }

}

/** The certificate warning, for the context given. */
private fun showWrongCertificateNotification(context: Context) = context.showWrongCertificateNotification()
