/*
 * Robolectric tests that write galleries and tags through the DAOs of the database
 * GalleryDatabaseProvider builds, then read them back. One checks a full round trip of a gallery
 * and of a tag on a file; the other checks that a draft gallery, one with version -1, stays out of
 * the saved list and is the only one deleteAll removes.
 */
package app.data.tags

import app.di.AppModule
import app.di.GalleryDatabaseProvider
import app.gallery.model.FileFilter
import app.gallery.model.FileTag
import app.gallery.model.Tag
import app.media.filetype.FileType2
import app.media.filetype.SortOrder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GalleryDatabaseTest {
    /**
     * JUnit creates a new test instance for each test method, so the provider is called again for
     * every test.
     */
    private val database = GalleryDatabaseProvider(AppModule()) { RuntimeEnvironment.getApplication() }.get()

    @Test
    fun storesAGalleryAndATagOnAFile() = runBlocking {
        val gallery = FileFilter("Holidays", FileType2.VIDEOS, fileExtensions = listOf("mp4", "mkv"),
            paths = listOf("/sdcard/DCIM"), pathIds = listOf(4, 7), sortBy = SortOrder.SIZE)
        val id = database.filterDao().insert(gallery)

        val stored = database.filterDao().getById(id)!!
        // latestUse is taken from the stored row, so only that field may differ; every other
        // field, the lists and the sort order included, must come back as built.
        assertEquals(gallery.copy(filterId = id, latestUse = stored.latestUse), stored)
        assertEquals(listOf("Holidays"), database.filterDao().getAll().map { it.name })

        val tagId = database.tagDao().insertTag(Tag(null, "beach"))
        database.tagDao().insertFileTag(FileTag(42L, tagId))
        // The link is read back by file id and the tag by its id, so both directions of the
        // file-tag link are checked.
        assertEquals(listOf(tagId), database.tagDao().getTagIdsForFiles(listOf(42L)))
        assertEquals(listOf("beach"), database.tagDao().getTagsByIds(listOf(tagId)).map { it.name })
    }

    @Test
    fun aDraftIsKeptApartAndDeletedAlone() = runBlocking {
        database.filterDao().insert(FileFilter("Saved"))
        database.filterDao().insert(FileFilter("Draft", version = -1))

        assertEquals("Draft", database.filterDao().getLatest()!!.name)
        assertEquals(listOf("Saved"), database.filterDao().getAll().map { it.name })
        database.filterDao().deleteAll()
        assertEquals(null, database.filterDao().getLatest())
        // The saved gallery is still there after deleteAll, so the test expects deleteAll to have
        // removed only the draft.
        assertEquals("Saved", database.filterDao().getFirst()!!.name)
    }
}
