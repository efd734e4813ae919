/*
 * Drives the app's new-gallery screens under Robolectric inside the main activity, and checks the
 * results in the navigation drawer and in the repository. setUp grants storage access, stores the
 * intro flag and starts the activity. Each test then puts a fragment in the main container with
 * host and moves forward with waitFor. waitFor alternates idling the main looper with waiting for
 * posts from background threads, until a condition holds. The first test seeds the suggestion
 * preferences and taps one suggestion. The second fills in a name, a file type and a folder,
 * saves, and reads the stored gallery back.
 */
package app.gallery.filter

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.browse.FileListAdapter
import app.browse.FolderPickerDialog
import app.gallery.databinding.BaseItemBinding
import app.gallery.databinding.FolderSelectionBinding
import app.media.filetype.FileType2
import app.media.filetype.FilterProblem
import com.android.providers.media.MediaProvider
import com.gallenor.GalleNor
import com.gallenor.R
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
import org.robolectric.shadows.ShadowPausedLooper
import java.io.File
import java.time.Duration

/**
 * A new gallery, hosted in the main window as the drawer's "new gallery" entry hosts it: simple
 * mode (a suggestion tapped) and advanced mode (a name, a file type and a folder from the picker).
 */
@RunWith(RobolectricTestRunner::class)
class NewGalleryTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var activity: GalleNor

    @Before
    fun setUp() {
        // Both storage permissions are granted before the activity is built, so its start already
        // finds them held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // commit() writes synchronously, so the flag is in the "FileFilter" preferences before the
        // activity is created.
        app.getSharedPreferences("FileFilter", 0).edit().putBoolean("intro_shown", true).commit()
        activity = Robolectric.buildActivity(GalleNor::class.java).setup().get()
        // A predicate that is already true makes waitFor idle exactly once, for 500 ms of looper
        // time, so the start-up posts run.
        waitFor { true }
    }

    /** Idles the main looper until [done], waiting for the posts of background work in between. */
    private fun waitFor(done: () -> Boolean) {
        // The cast relies on Robolectric's paused looper mode, since idleFor and poll are used
        // from ShadowPausedLooper.
        val main = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        // There are at most 100 rounds. If done never turns true, the loop just ends and the
        // caller's own assertion reports the failure.
        for (i in 0 until 100) {
            // Runs every main-thread task that falls due within the next 500 ms of fake time, then
            // checks the condition.
            main.idleFor(Duration.ofMillis(500))
            if (done()) return
            // Blocks for up to 1000 ms of real time for a message posted from another thread, so
            // background results reach the looper before the next round.
            main.poll(1000)
        }
    }

    /** In the main window's container, as navigate puts a screen there after its checks. */
    private fun <T : Fragment> host(fragment: T): T {
        // commitNow runs the transaction at once, so the fragment's view exists when host returns.
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, fragment, "fragment").commitNow()
        waitFor { true }
        return fragment
    }

    private fun RecyclerView.laidOut(): RecyclerView = apply {
        // Zero is an UNSPECIFIED measure spec. The fixed 1000 by 2000 layout that follows gives
        // the list a real size, so it binds and attaches its rows and childCount counts them.
        measure(0, 0)
        layout(0, 0, 1000, 2000)
    }

    private fun drawerNames(): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.nav_filter_list)!!.laidOut()
        // mapNotNull drops children that lack a text view with this id, so only rows that carry a
        // name are returned.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(2131296532)?.text?.toString() }
    }

    @Test
    fun aSuggestionTappedBecomesAGalleryInTheDrawer() {
        val name = app.getString(R.string.all_my_files)
        // The drawer must not list the gallery yet, so the final assertion shows that the tap
        // added it.
        assertFalse(drawerNames().contains(name))
        // The other suggestions are taken already: counting their files needs the MediaStore
        // words that stay hidden here. "All my files" is offered without a count.
        val taken = listOf(10, 11, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 173, 180, 190, 200, 210, 220)
        // Each taken suggestion gets a stored value of 1000 plus its number; for example,
        // suggested_gallery_173 holds 1173. apply keeps the same editor, so one commit writes all
        // of them.
        app.getSharedPreferences("FileFilter", 0).edit().apply { taken.forEach { putLong("suggested_gallery_$it", 1000L + it) } }.commit()
        val suggestions = host(SuggestionsFragment())
        val list = suggestions.requireView().findViewById<RecyclerView>(R.id.recycler_galleries)!!
        // row() lays the list out again on each call, so rows bound after background work are
        // found. It returns null while no row's label matches.
        fun row() = (0 until list.laidOut().childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.txt_gallery)!!.text.toString() == name }
        waitFor { row() != null }

        row()!!.performClick()
        waitFor { drawerNames().contains(name) }
        // The drawer's names are the failure message, so a failure shows what was listed instead.
        assertTrue(drawerNames().toString(), drawerNames().contains(name))
    }

    @Test
    fun anAdvancedGalleryKeepsItsNameTypeAndFolder() {
        val pictures = File(Environment.getExternalStorageDirectory(), "Pictures")
        // mkdirs must return true, which means the folder is new for this test.
        assertTrue(pictures.mkdirs())
        for (name in listOf("beach.png", "dune.png")) {
            // Two 8 by 8 PNG files give the folder real image content.
            File(pictures, name).outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The provider is given the folder before it is created under the "media" authority.
        MediaProvider.setRoot(pictures)
        Robolectric.buildContentProvider(MediaProvider::class.java).create("media")
        val editor = host(AdvancedGalleryFragment())
        // The save button is looked up in the activity's view tree, not in the fragment's.
        val save = activity.findViewById<View>(R.id.fab_button)!!

        // No name yet: its tip.
        save.performClick()
        waitFor { editor.getTipBalloon().isShowing }
        val tip = editor.getTipBalloon().getContentView().findViewById<TextView>(com.skydoves.balloon.R.id.balloon_text)!!
        // The tip must show the text of the NAME_MISSING message resource.
        assertEquals(app.getString(FilterProblem.NAME_MISSING.messageRes), tip.text.toString())
        editor.getTipBalloon().dismiss()

        editor.mainBinding.newFilterName.setText("Holidays")
        // The file type's code is used as the spinner position here.
        editor.mainBinding.cardFileTypes.findViewById<Spinner>(R.id.card_options)!!.setSelection(FileType2.IMAGES.code)
        waitFor { true }

        // The folder picker: the first folder it lists, checked and taken.
        val card = editor.mainBinding.container.getChildAt(editor.mainBinding.container.childCount - 1) as CardView
        DataBindingUtil.getBinding<FolderSelectionBinding>(card.getChildAt(0))!!.cardView.performClick()
        // The picker is looked up by its "browse" tag and is used only once its view exists.
        waitFor { activity.supportFragmentManager.findFragmentByTag("browse")?.view != null }
        val picker = activity.supportFragmentManager.findFragmentByTag("browse") as FolderPickerDialog
        val pickerBinding = DataBindingUtil.getBinding<BaseItemBinding>(picker.requireView())!!
        // The list is laid out again until it has a row, which means its listing has arrived.
        waitFor { pickerBinding.recyclerBrowse.laidOut().childCount > 0 }
        // The first listed entry is kept so its path can be compared with the stored paths.
        val folder = (pickerBinding.recyclerBrowse.adapter as FileListAdapter).currentList[0]
        (pickerBinding.recyclerBrowse.findViewHolderForAdapterPosition(0) as FileListAdapter.FileHolder).checkAnim.performClick()
        // The confirm card turns visible once a folder is checked.
        waitFor { pickerBinding.cardView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, pickerBinding.cardView.visibility)
        // The row's check has its art, turned to the checked half.
        (pickerBinding.recyclerBrowse.findViewHolderForAdapterPosition(0) as FileListAdapter.FileHolder).checkAnim.run { assertTrue(composition != null && progress == 0.5f) }
        pickerBinding.cardView.performClick()
        // hasFileEntries turns true once the picked folder reaches the view model.
        waitFor { editor.newGalleryViewModel.hasFileEntries }

        save.performClick()
        // filterData gets a value after the save, and its filterId keys the repository lookup
        // below.
        waitFor { editor.newGalleryViewModel.filterData.value != null }
        val stored = runBlocking { editor.newGalleryViewModel.fileFilterRepository.get(editor.newGalleryViewModel.filterData.value!!.filterId) }!!
        assertEquals("Holidays", stored.name)
        assertEquals(FileType2.IMAGES, stored.fileType)
        // The gallery must store exactly the one picked folder.
        assertEquals(listOf(folder.path), stored.paths)
        waitFor { drawerNames().contains("Holidays") }
        assertTrue(drawerNames().toString(), drawerNames().contains("Holidays"))
    }
}
