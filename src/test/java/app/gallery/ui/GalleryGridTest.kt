package app.gallery.ui

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.model.FileFilter
import app.gallery.model.GalleryItem
import app.gallery.model.ListItem
import app.media.filetype.ActionRequest
import app.media.filetype.FileItem
import app.media.filetype.FileType2
import app.media.filetype.SortOrder
import com.android.providers.media.MediaProvider
import com.gallenor.GalleNor
import com.gallenor.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files
import java.time.Duration

/**
 * The gallery grid as the main window shows it: a gallery of three images (offered through the
 * MediaStore stand-in) listed, sorted, zoomed and opened; search with its history; tags, favorites,
 * delete, copy, rename and ignore on the selected files.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryGridTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var folder: File

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        app.getSharedPreferences("FileFilter", 0).edit().putBoolean("intro_shown", true).commit()
        // The library manifests aren't merged, so WorkManager's own start-up provider is missing.
        try { androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().build()) } catch (e: IllegalStateException) { }
        folder = Files.createTempDirectory("pictures").toFile()
        for ((i, name) in listOf("banana.jpg", "apple.jpg", "cherry.png").withIndex()) {
            File(folder, name).apply { writeBytes(ByteArray(100 + i)) }.setLastModified(1_600_000_000_000L + i * 86_400_000L)
        }
        MediaProvider.setRoot(folder)
        Robolectric.buildContentProvider(MediaProvider::class.java).create("media")
    }

    /** Waits for background work (Room, paging, the stand-in) and runs the main looper. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            if (condition()) return
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out", condition())
    }

    /** The main window showing a saved gallery of the images, sorted by [sort]. */
    private fun openGallery(sort: SortOrder = SortOrder.NAME): GalleryFragment {
        val activity = Robolectric.buildActivity(GalleNor::class.java, Intent(app, GalleNor::class.java)).setup().get()
        val filter = FileFilter("Pictures", FileType2.IMAGES, sortBy = sort, normalHeaders = false, stickyHeaders = false)
        runBlocking { activity.fileFilterRepository.insert(filter) }
        // One navigation in three checks the certificate, which fails here and shows About instead.
        // (Without the time limit, repeated navigations aren't throttled.)
        for (i in 0 until 12) {
            if (shows(activity, filter.filterId)) break
            activity.navigate(ActionRequest.Item(filter.createSearchParams()), false)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        val fragment = activity.getCurrentFragment() as GalleryFragment
        waitUntil { fragment.galleryListAdapter.currentList?.isNotEmpty() == true }
        return fragment
    }

    private fun shows(activity: GalleNor, filterId: Long): Boolean {
        val fragment = activity.getCurrentFragment() as? GalleryFragment ?: return false
        return fragment.view != null && fragment.getViewModel().fileFilter.value?.filterId == filterId
    }

    private fun GalleryFragment.names(): List<String> =
        galleryListAdapter.currentList!!.filter { it != null && it.name != null }.map { it.name }

    private fun GalleryFragment.item(name: String): GalleryItem = galleryListAdapter.currentList!!.first { it?.name == name }

    private fun GalleryFragment.select(vararg names: String) {
        names.forEach { tracker.select(item(it).id) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun GalleryFragment.menu(id: Int) {
        onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(id))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    // ---------------------------------------------------------------- issue 5: the grid

    @Test
    fun aGalleryListsItsImages() {
        val fragment = openGallery()
        assertEquals(listOf("apple.jpg", "banana.jpg", "cherry.png"), fragment.names())
        assertEquals("Pictures", fragment.toolbarTitle.text.toString())
    }

    @Test
    fun sortByNameInBothDirections() {
        val fragment = openGallery(SortOrder.DATE)
        // Newest first: cherry was changed last, banana first.
        assertEquals(listOf("cherry.png", "apple.jpg", "banana.jpg"), fragment.names())
        fragment.applySortOrder(SortOrder.NAME, false)
        waitUntil { fragment.names() == listOf("apple.jpg", "banana.jpg", "cherry.png") }
        // The direction arrow turns the order round, and the gallery keeps it.
        fragment.requireView().findViewById<android.view.View>(R.id.sortDirectionView).performClick()
        waitUntil { fragment.names() == listOf("cherry.png", "banana.jpg", "apple.jpg") }
        assertTrue(fragment.galleryViewModel.fileFilter.value!!.inverseSorting)
    }

    @Test
    fun pinchingChangesTheColumns() {
        val fragment = openGallery()
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerGallery)
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        // The pinch detector reports a zoom in at the gesture's focus.
        GalleryDragSelectHandler(fragment).invoke(true, 10f, 10f)
        assertEquals(4, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(4, fragment.galleryViewModel.fileFilter.value!!.numColumns)
    }

    @Test
    fun tappingAnImageOpensItInTheDetailScreen() {
        val fragment = openGallery()
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerGallery)
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A tap waits for a second tap before it opens the pager.
        waitUntil { fragment.parentFragmentManager.findFragmentByTag("gallery_pager") != null }
    }


    // ---------------------------------------------------------------- issue 6: search and actions

    @Test
    fun aSearchFindsAFileByNameAndIsKeptInTheHistory() {
        val fragment = openGallery()
        fragment.searchView.setText("nan")
        fragment.searchView.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        waitUntil { fragment.names() == listOf("banana.jpg") }
        val gallery = fragment.galleryViewModel.fileFilter.value!!.filterId
        waitUntil { runBlocking { fragment.galleryViewModel.queryHistoryRepository.get(gallery, null) }.any { it.query == "nan" } }
    }

    @Test
    fun aTagPutOnASelectedFileFindsItAgain() {
        val fragment = openGallery()
        runBlocking { fragment.tagRepository.getTagId("holiday") }
        fragment.select("cherry.png")
        fragment.menu(R.id.action_tag)
        val overlay = fragment.searchOverlay
        waitUntil { overlay.adapter!!.itemCount > 0 }
        overlay.measure(0, 0); overlay.layout(0, 0, 1080, 1000)
        overlay.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { runBlocking { fragment.tagRepository.getTags(listOf(fragment.item("cherry.png").id)) }.map { it.name } == listOf("holiday") }
        // The tag, looked up from the search field, narrows the grid to the tagged file.
        fragment.clearSelection()
        shadowOf(Looper.getMainLooper()).idle()
        fragment.searchView.setText("holi")
        waitUntil { fragment.galleryViewModel.searchItems.value?.any { it is ListItem.RecordItem } == true }
        val row = fragment.galleryViewModel.searchItems.value!!.first { it is ListItem.RecordItem }
        fragment.searchView.setText("")
        fragment.galleryViewModel.toggleSelection(row as ListItem.SelectableItem, true, false)
        waitUntil { fragment.names() == listOf("cherry.png") }
    }

    @Test
    fun favoriteAndItsUndo() {
        val fragment = openGallery()
        val id = fragment.item("apple.jpg").id
        fragment.select("apple.jpg")
        fragment.menu(R.id.action_favorite)
        waitUntil { runBlocking { fragment.fileInfoRepository.dao.getFavoriteIds() } == listOf(id) }
        // The snackbar's undo takes the mark off again.
        val snackbar = (fragment.requireActivity().findViewById<android.view.View>(com.google.android.material.R.id.snackbar_action))
        snackbar.performClick()
        waitUntil { runBlocking { fragment.fileInfoRepository.dao.getFavoriteIds() }.isEmpty() }
    }

    @Test
    fun deleteWaitsAndTheSnackbarCancelKeepsTheFile() {
        val fragment = openGallery()
        fragment.select("banana.jpg")
        fragment.menu(R.id.action_delete)
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.requireActivity().findViewById<android.view.View>(com.google.android.material.R.id.snackbar_action).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(File(folder, "banana.jpg").exists())
        // Without the cancel, the file is gone after the countdown.
        fragment.select("banana.jpg")
        fragment.menu(R.id.action_delete)
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { !File(folder, "banana.jpg").exists() }
        waitUntil { fragment.names() == listOf("apple.jpg", "cherry.png") }
    }

    @Test
    fun copyToAnotherFolder() {
        val fragment = openGallery()
        val target = Files.createTempDirectory("copies").toFile()
        fragment.select("apple.jpg")
        fragment.menu(R.id.action_copy)
        // The folder picker answers with the folder picked.
        @Suppress("DEPRECATION")
        fragment.onActivityResult(GalleryFragment.REQUEST_FOLDER, android.app.Activity.RESULT_OK,
            Intent().putExtra("selected_folders", arrayOf(FileItem(1, 0, target.name, target.absolutePath, true))))
        shadowOf(Looper.getMainLooper()).idle()
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { File(target, "apple.jpg").exists() }
        assertTrue(File(folder, "apple.jpg").exists())
    }

    @Test
    fun renameASelectedFile() {
        val fragment = openGallery()
        fragment.select("cherry.png")
        fragment.menu(R.id.action_rename)
        val dialog = latestDialog()
        val input = findEditText(dialog)
        input.setText("plum.png")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { File(folder, "plum.png").exists() && !File(folder, "cherry.png").exists() }
    }

    private fun findEditText(dialog: AlertDialog): EditText {
        fun search(v: android.view.View): EditText? = when (v) {
            is EditText -> v
            is android.view.ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { search(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        return search(dialog.window!!.decorView)!!
    }

    @Test
    fun ignoreAndItsUndo() {
        val fragment = openGallery()
        val id = fragment.item("banana.jpg").id
        fragment.select("banana.jpg")
        fragment.menu(R.id.action_ignore)
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { runBlocking { fragment.fileInfoRepository.dao.getIgnoredIds() } == listOf(id) }
        fragment.requireActivity().findViewById<android.view.View>(com.google.android.material.R.id.snackbar_action).performClick()
        waitUntil { runBlocking { fragment.fileInfoRepository.dao.getIgnoredIds() }.isEmpty() }
    }
}
