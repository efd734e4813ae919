package app.gallery.util

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di.AppModule
import app.di.GalleryDatabaseProvider
import app.gallery.model.GalleryItem
import app.gallery.repository.FileInfoRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The thumbnail jobs' cache files, and the cleaner that keeps the cache in bounds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThumbnailCacheTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val repository = FileInfoRepository(GalleryDatabaseProvider(AppModule()) { RuntimeEnvironment.getApplication() }.get().fileInfoDao())

    private fun song(id: Long, name: String) = GalleryItem(id, name, "/sdcard/Music/$name", 1_600_000_000, 4_000_000L, 180_000,
        null, null, "Album", "Artist", "audio/mpeg", 2, 0L, null)

    @Test
    fun aCachedCoverIsHandedBackAndKeptFresh() = runBlocking {
        val cached = cacheFileFor(context.cacheDir, 7L, "aud").apply { writeBytes(ByteArray(100)); setLastModified(1_000_000L) }

        assertEquals(cached, AudioThumbnailJob2(context, song(7L, "song.mp3"), repository).invoke())
        // Touched, so the cleaner, which removes the oldest first, keeps it
        assertTrue(cached.lastModified() > 1_000_000L)
    }

    @Test
    fun aSongWithoutCoverGetsNoThumbnailAndIsNotReadAgain() = runBlocking {
        assertNull(AudioThumbnailJob2(context, song(8L, "plain.mp3"), repository).invoke())
        assertFalse(cacheFileFor(context.cacheDir, 8L, "aud").exists())
        assertTrue(8L in ThumbnailUtil.failedIds)
    }

    @Test
    fun forgettingPdfPasswordsDropsTheirThumbnails() {
        val first = cacheFileFor(context.cacheDir, 21L, "pdfpwd").apply { writeBytes(ByteArray(10)) }
        val second = cacheFileFor(context.cacheDir, 22L, "pdfpwd").apply { writeBytes(ByteArray(10)) }

        DeleteEncryptedPdfThumbnailTask(context, 21L, null).invokeSuspend(Unit)
        assertFalse(first.exists())
        // Without its password the document's thumbnail is not rendered again until it is given
        assertTrue(21L in passwordRequiredIds)

        DeleteEncryptedPdfThumbnailsTask(context, null).invokeSuspend(Unit)
        assertFalse(second.exists())
        assertFalse(second.parentFile!!.exists())
    }

    @Test
    fun theCleanerRunsWhileTheAppIsShownAndHonoursTheCertificate() {
        val thumbnails = listOf("img", "aud", "pdf", "pdfh").mapIndexed { i, type ->
            cacheFileFor(context.cacheDir, i + 1L, type).apply { writeBytes(ByteArray(1000)) }
        }
        ContextRegistrar.register(context)
        val work = WorkManager.getInstance(context)
        fun cleaners() = work.getWorkInfosByTag("cache_cleaner").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), cleaners().map { it.state })

        // It starts a minute later (release build); this build is not signed with the app's
        // certificate, so it trims nothing and shows the warning instead
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        var tries = 0
        while (!cleaners().all { it.state.isFinished } && tries++ < 100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), cleaners().map { it.state })
        assertTrue(thumbnails.all { it.exists() })
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(shadowOf(manager).getNotification(10024))

        // Leaving the screen cancels the next one
        ContextRegistrar.register(context)
        ContextRegistrar.unregister(context)
        assertTrue(cleaners().any { it.state == WorkInfo.State.CANCELLED })
    }
}
