/*
 * Drives the gallery grid's selection actions end to end under Robolectric. setUp roots the
 * MediaProvider at a Pictures folder in the app's files directory, starts GalleNor and swaps in a
 * SecondaryGalleryFragment as grid. Each test writes real PNGs with png, which also inserts a
 * media store row whose id becomes the item's id. It selects items and presses a menu id through
 * act, answers dialogs with confirm and presses the snackbar's action with snackbarAction. Work
 * that ends off the main thread is awaited with waitFor, which polls the disk or the FileInfo rows
 * that info reads through the grid's repository.
 */
package app.gallery.ui

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.gallery.model.GalleryItem
import app.media.filetype.FileItem
import com.android.providers.media.MediaProvider
import com.gallenor.GalleNor
import com.gallenor.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedLooper
import java.io.File
import java.time.Duration

/**
 * The actions on files selected in the grid, as its selection menu hands them on (the gallery
 * hosted in GalleNor directly, as navigate does after its check), on real files in the test's
 * storage: delete with its countdown and cancel, rename, copy and move into a folder, favorite and
 * ignore, each with its undo.
 */
@RunWith(RobolectricTestRunner::class)
class SelectedFilesActionsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: GalleNor
    private lateinit var grid: GalleryFragment
    /**
     * Both the media provider's root and the folder png writes into, so every written file lies
     * under the indexed root.
     */
    private lateinit var dir: File

    @Before
    fun setUp() {
        // Both storage permissions are granted before the activity is built, so it finds them
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // commit rather than apply writes the flag synchronously, so it is stored before the
        // activity below is built.
        app.getSharedPreferences("FileFilter", 0).edit().putBoolean("intro_shown", true).commit()
        dir = File(app.filesDir, "Pictures").apply { mkdirs() }
        // Set before the provider is created and the activity built, so both see this root.
        MediaProvider.setRoot(dir)
        Robolectric.buildContentProvider(MediaProvider::class.java).create("media")
        activity = Robolectric.buildActivity(GalleNor::class.java).setup().get()
        // Lets the posts queued by the activity's startup run before the fragment is swapped in.
        idle(3)
        // The grid gets an empty query and the type EVERYTHING as its arguments.
        grid = SecondaryGalleryFragment().apply { arguments = bundleOf("query" to "", "type" to "EVERYTHING") }
        // commitNow attaches the fragment synchronously, so grid is live before any test calls its
        // methods.
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, grid, "fragment").commitNow()
        idle(3)
    }

    /**
     * Advances the paused looper's clock by the given seconds, running every task due in that
     * time, delayed posts included.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Idles the main looper until [done], waiting for the posts of background work in between. */
    private fun waitFor(done: () -> Boolean) {
        // The cast exposes poll, which the plain looper shadow lacks.
        val main = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        // At most 100 rounds of 500 ms idling plus up to a one-second poll; it returns without
        // failing when done stays false, so callers assert afterwards.
        for (i in 0 until 100) {
            main.idleFor(Duration.ofMillis(500))
            if (done()) return
            // Blocks up to 1000 ms for a message that another thread posts to the main queue.
            main.poll(1000)
        }
    }

    private fun png(name: String): GalleryItem {
        val file = File(dir, name)
        // A real 20 by 10 PNG, so the file has content and a nonzero length on disk.
        file.outputStream().use { Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Indexed as the device's media scan would: the item's id is its row in the media store.
        val id = ContentUris.parseId(app.contentResolver.insert(MediaStore.Files.getContentUri("external"),
            ContentValues().apply { put("_data", file.path) })!!)
        // The item's path and size are taken from the file just written, so the item and the disk
        // agree.
        return GalleryItem(id, name, file.path, 1600000000, file.length(), null,
            10, 20, null, null, "image/png", 1, 0L, null)
    }

    /** Selects [items] and picks [action] from the selection menu. */
    private fun act(action: Int, vararg items: GalleryItem) {
        // Cleared first so a selection left by an earlier act does not carry over into this
        // action.
        grid.selectedItems.clear()
        grid.selectedItems.addAll(items)
        // RoboMenuItem carries only the id, which reaches the same handler the selection menu
        // calls.
        grid.onOptionsItemSelected(RoboMenuItem(action))
        // One second of looper time lets the action's dialog or snackbar appear.
        idle(1)
    }

    /**
     * The cast throws if the latest dialog is not an AlertDialog.
     */
    private fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    private fun confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1)
    }

    private fun snackbarAction() {
        // The !! fails the test at once when no snackbar was shown.
        val snackbar: Snackbar = activity.snackbar!!
        // Clicks the snackbar's action view, found by the Material library's own id.
        snackbar.view.findViewById<android.view.View>(com.google.android.material.R.id.snackbar_action).performClick()
        idle(1)
    }

    /**
     * runBlocking because getInfoOrNew is a suspend call.
     */
    private fun info(item: GalleryItem) = runBlocking { grid.fileInfoRepository.getInfoOrNew(item.id) }

    @Test
    fun deleteCountsDownCanBeCancelledAndThenDeletes() {
        val beach = png("beach.png")
        act(R.id.action_delete, beach)
        confirm()
        // Pressing the snackbar action during the countdown cancels the delete; idle(5) then runs
        // well past it, and the file must still be there.
        snackbarAction()
        idle(5)
        assertTrue(File(beach.path).exists())

        // Second round without cancelling: the countdown runs out and the file goes, which waitFor
        // polls for on disk.
        act(R.id.action_delete, beach)
        confirm()
        waitFor { !File(beach.path).exists() }
        assertFalse(File(beach.path).exists())
    }

    @Test
    fun renameGivesTheFileTheNewName() {
        val beach = png("beach.png")
        act(R.id.action_rename, beach)
        // Replaces the prefilled name with "sea", without extension; the check below shows the
        // file keeps its .png.
        findEdit().setText("sea")
        confirm()
        waitFor { File(dir, "sea.png").exists() }
        assertTrue(File(dir, "sea.png").exists())
        assertFalse(File(beach.path).exists())
    }

    private fun findEdit(): EditText {
        val views = ArrayList<android.view.View>()
        // findViewsWithText matches views whose text contains "beach", which is the edit field
        // holding the current name.
        dialog().window!!.decorView.findViewsWithText(views, "beach", android.view.View.FIND_VIEWS_WITH_TEXT)
        // first throws when no edit field matched.
        return views.filterIsInstance<EditText>().first()
    }

    /** The folder picker answers with [folder]; the confirmation then copies or moves. */
    private fun pickFolder(folder: File) {
        // Answers as the folder picker would, under REQUEST_FOLDER, with one FileItem for the
        // folder in the "selected_folders" extra.
        grid.onActivityResult(GalleryFragment.REQUEST_FOLDER, Activity.RESULT_OK,
            Intent().putExtra("selected_folders", arrayOf(FileItem(1, 0, folder.name, folder.path, true))))
        idle(1)
        // Presses the positive button of the confirmation that follows the picked folder.
        confirm()
    }

    @Test
    fun copyAndMoveIntoAFolder() {
        val album = File(dir, "Album").apply { mkdirs() }
        val beach = png("beach.png")
        val dune = png("dune.png")

        act(R.id.action_copy, beach)
        pickFolder(album)
        waitFor { File(album, "beach.png").exists() }
        assertTrue(File(album, "beach.png").exists())
        // A copy leaves the original in place.
        assertTrue(File(beach.path).exists())

        act(R.id.action_move, dune)
        pickFolder(album)
        // Waits for both halves of the move, the new file present and the old one gone.
        waitFor { File(album, "dune.png").exists() && !File(dune.path).exists() }
        assertTrue(File(album, "dune.png").exists())
        assertFalse(File(dune.path).exists())
    }

    @Test
    fun favoriteIsStoredAndUndone() {
        val beach = png("beach.png")
        act(R.id.action_favorite, beach)
        waitFor { info(beach).favorite }
        assertTrue(info(beach).favorite)

        // The snackbar's action undoes the favorite just stored.
        snackbarAction()
        waitFor { !info(beach).favorite }
        assertFalse(info(beach).favorite)
    }

    @Test
    fun removingAFavoriteAsksUntilToldNotTo() {
        val beach = png("beach.png")
        act(R.id.action_favorite, beach)
        waitFor { info(beach).favorite }

        // Favoriting an item that is already a favorite removes it, after a dialog.
        act(R.id.action_favorite, beach)
        // The negative button still removes the favorite, and the last check shows it also stops
        // later removals from asking.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { !info(beach).favorite }
        assertFalse(info(beach).favorite)

        act(R.id.action_favorite, beach)
        waitFor { info(beach).favorite }
        // Kept so the final identity check can show that the next removal opened no new dialog.
        val asked = ShadowDialog.getLatestDialog()
        act(R.id.action_favorite, beach)
        waitFor { !info(beach).favorite }
        assertFalse(info(beach).favorite)
        // Same instance as before, so no dialog was shown for the last removal.
        assertTrue(ShadowDialog.getLatestDialog() === asked)
    }

    @Test
    fun ignoreIsStoredAndUndone() {
        val beach = png("beach.png")
        act(R.id.action_ignore, beach)
        // Ignoring asks for confirmation before anything is stored.
        confirm()
        // Waits for the snackbar as well, since snackbarAction needs it and fails on null.
        waitFor { info(beach).ignoredTimeSeconds > 0 && activity.snackbar != null }
        assertTrue(info(beach).ignoredTimeSeconds > 0)

        snackbarAction()
        // Undo puts the ignored time back to zero.
        waitFor { info(beach).ignoredTimeSeconds == 0 }
        assertEquals(0, info(beach).ignoredTimeSeconds)
    }
}
