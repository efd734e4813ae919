/*
 * Covers the thumbnail cache through its jobs and tasks. AudioThumbnailJob2 hands back a cached
 * cover for a song or, when there is none, returns null, writes nothing and records the id in
 * ThumbnailUtil.failedIds. DeleteEncryptedPdfThumbnailTask removes one document's pdfpwd thumbnail
 * and marks it in passwordRequiredIds, and DeleteEncryptedPdfThumbnailsTask removes the rest along
 * with the folder. The repository the jobs receive sits on the database GalleryDatabaseProvider
 * builds over the Robolectric application.
 */
package app.gallery.util

import android.app.Application
import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di.AppModule
import app.di.GalleryDatabaseProvider
import app.gallery.model.GalleryItem
import app.gallery.repository.FileInfoRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The thumbnail jobs' cache files, and the cleaner that keeps the cache in bounds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThumbnailCacheTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val repository = FileInfoRepository(GalleryDatabaseProvider(AppModule()) { RuntimeEnvironment.getApplication() }.get().fileInfoDao())

    /**
     * A fixed song item; its path need not exist, since the first test is answered from the cache
     * file alone.
     */
    private fun song(id: Long, name: String) = GalleryItem(id, name, "/sdcard/Music/$name", 1_600_000_000, 4_000_000L, 180_000,
        null, null, "Album", "Artist", "audio/mpeg", 2, 0L, null)

    @Test
    fun aCachedCoverIsHandedBackAndKeptFresh() = runBlocking {
        // Backdated to 1,000,000 ms so the touch the job gives it shows in the check below.
        val cached = cacheFileFor(context.cacheDir, 7L, "aud").apply { writeBytes(ByteArray(100)); setLastModified(1_000_000L) }

        assertEquals(cached, AudioThumbnailJob2(context, song(7L, "song.mp3"), repository).invoke())
        // Touched, so the cleaner, which removes the oldest first, keeps it
        assertTrue(cached.lastModified() > 1_000_000L)
    }

    @Test
    fun aSongWithoutCoverGetsNoThumbnailAndIsNotReadAgain() = runBlocking {
        // The song has no cover to extract, so the job returns null.
        assertNull(AudioThumbnailJob2(context, song(8L, "plain.mp3"), repository).invoke())
        assertFalse(cacheFileFor(context.cacheDir, 8L, "aud").exists())
        // The failed id is remembered so the cover is not looked for again.
        assertTrue(8L in ThumbnailUtil.failedIds)
    }

    @Test
    fun forgettingPdfPasswordsDropsTheirThumbnails() {
        val first = cacheFileFor(context.cacheDir, 21L, "pdfpwd").apply { writeBytes(ByteArray(10)) }
        val second = cacheFileFor(context.cacheDir, 22L, "pdfpwd").apply { writeBytes(ByteArray(10)) }

        // invokeSuspend is called directly with Unit, running the task's body on this thread
        // without a coroutine.
        DeleteEncryptedPdfThumbnailTask(context, 21L, null).invokeSuspend(Unit)
        assertFalse(first.exists())
        // Without its password the document's thumbnail is not rendered again until it is given
        assertTrue(21L in passwordRequiredIds)

        // The task for all documents deletes the remaining file and then the pdfpwd folder itself.
        DeleteEncryptedPdfThumbnailsTask(context, null).invokeSuspend(Unit)
        assertFalse(second.exists())
        assertFalse(second.parentFile!!.exists())
    }

}
