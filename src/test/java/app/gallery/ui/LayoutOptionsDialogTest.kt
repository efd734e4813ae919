package app.gallery.ui

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.core.os.bundleOf
import app.gallery.model.FileFilter
import com.gallenor.GalleNor
import com.gallenor.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * The grid's layout options: opened from the grid's menu, four columns picked and applied; the
 * grid lays out four columns and the gallery keeps them.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutOptionsDialogTest {
    private val io = Executors.newCachedThreadPool()
    private val pending = ConcurrentLinkedQueue<Future<*>>()

    @Before
    fun setUp() {
        // The database's and the paged list's background work runs on a pool whose tasks the
        // test waits for, so idling sees it done.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) { pending.add(io.submit(runnable)) }
            override fun postToMainThread(runnable: Runnable) { Handler(Looper.getMainLooper()).post(runnable) }
            override fun isMainThread() = Looper.getMainLooper().isCurrentThread
        })
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        app.getSharedPreferences("FileFilter", 0).edit().putBoolean("intro_shown", true).commit()
    }

    @After
    fun tearDown() {
        ArchTaskExecutor.getInstance().setDelegate(null)
        io.shutdown()
    }

    /** Runs the main looper and waits for the background tasks, until neither has work left. */
    private fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        var rounds = 0
        do {
            // A task that fails ends as it would on the app's own pool (here the MediaStore query,
            // whose hidden LIMIT/OFFSET words don't decode): only its end is awaited.
            while (true) (pending.poll() ?: break).let { runCatching { it.get() } }
            looper.idleFor(Duration.ofSeconds(1))
        } while ((pending.isNotEmpty() || !looper.isIdle) && ++rounds < 30)
    }

    @Test
    fun theMenuEntryChangesTheColumnsAndTheGalleryKeepsThem() {
        val activity = Robolectric.buildActivity(GalleNor::class.java).setup().get()
        idle()
        val id = runBlocking { activity.fileFilterRepository.insert(FileFilter("Beach", numColumns = 3)) }
        val grid = GalleryFragment().apply { arguments = bundleOf("filterId" to id) }
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, grid, "fragment").commitNow()
        idle()

        shadowOf(activity).clickMenuItem(R.id.action_layout)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("3 columns", dialog.findViewById<TextView>(R.id.numColumnsText)!!.text.toString())
        dialog.findViewById<SeekBar>(R.id.columnsSeekBar)!!.progress = 3
        assertEquals("4 columns", dialog.findViewById<TextView>(R.id.numColumnsText)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals(4, grid.galleryLayoutManager!!.spanCount)
        assertEquals(4, runBlocking { activity.fileFilterRepository.get(id)!!.numColumns })
    }
}
