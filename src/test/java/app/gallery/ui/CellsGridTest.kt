package app.gallery.ui

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.core.os.bundleOf
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.RecyclerView
import app.gallery.model.FileFilter
import app.gallery.model.GalleryItem
import com.gallenor.GalleNor
import com.gallenor.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * The grid's cells as GalleryFragmentSetup joins them: NativeAdAdapter holds a block's header row
 * (not selectable) and its files, and the sticky header draws the block's label over the grid.
 * The grid's layout options: opened from the grid's menu, four columns picked and applied; the
 * grid lays out four columns and the gallery keeps them.
 */
@RunWith(RobolectricTestRunner::class)
class CellsGridTest {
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

    /** Runs the main looper and waits for the background tasks (a failed one only ends), until neither has work left. */
    private fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        var rounds = 0
        do {
            while (true) (pending.poll() ?: break).let { runCatching { it.get() } }
            looper.idleFor(Duration.ofSeconds(1))
        } while ((pending.isNotEmpty() || !looper.isIdle) && ++rounds < 30)
    }

    /** The main window with [filter]'s grid in its container, as navigate puts it there. */
    private fun host(filter: FileFilter): GalleryFragment {
        val activity = Robolectric.buildActivity(GalleNor::class.java).setup().get()
        idle()
        val id = runBlocking { activity.fileFilterRepository.insert(filter) }
        val grid = GalleryFragment().apply { arguments = bundleOf("filterId" to id) }
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, grid, "fragment").commitNow()
        idle()
        return grid
    }

    private fun pagedList(items: List<GalleryItem>): PagedList<GalleryItem> {
        val source = object : PositionalDataSource<GalleryItem>() {
            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<GalleryItem>) =
                callback.onResult(items, 0, items.size)
            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<GalleryItem>) =
                callback.onResult(emptyList())
        }
        return PagedList.Builder(source, 20).setNotifyExecutor { it.run() }.setFetchExecutor { it.run() }.build()
    }

    private fun file(id: Long, name: String, block: String, index: Int) =
        GalleryItem(id, name, "/sdcard/DCIM/$name", 1600000000, 1000L, null, 30, 40, null, null, "image/jpeg", 1, 0L, 1L)
            .apply { description = block; orientation = index }

    @Test
    fun aBlockShowsItsHeaderAndTheStickyHeaderDrawsItsLabel() {
        val grid = host(FileFilter("Beach"))
        val activity = grid.requireActivity()

        // The data source marks a header as a nameless favorite that carries the label as its path.
        val header = GalleryItem(7L, null, "June 2026", null, null, null, null, null, null, null, null, null, 0L, null)
            .apply { isFavorite = true }
        assertTrue(grid.galleryListAdapter is NativeAdAdapter)
        grid.galleryListAdapter.submitList(pagedList(listOf(header, file(1L, "a.jpg", "June 2026", 0), file(2L, "b.jpg", "June 2026", 1))))
        idle()

        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerGallery)
        val headerCell = recycler.findViewHolderForAdapterPosition(0) as GalleryListAdapter.FileItemViewHolder
        assertEquals("June 2026", headerCell.itemView.findViewById<TextView>(R.id.gallery_header_text).text.toString())
        assertEquals(0, headerCell.selectionState)
        val fileCell = recycler.findViewHolderForAdapterPosition(1) as GalleryListAdapter.FileItemViewHolder
        assertEquals("a.jpg", fileCell.itemView.findViewById<TextView>(R.id.item_text).text.toString())
        assertEquals(1, fileCell.selectionState)

        recycler.draw(Canvas(Bitmap.createBitmap(recycler.width, recycler.height, Bitmap.Config.ARGB_8888)))
        val sticky = grid.itemDecoration.headerView!!.findViewById<TextView>(R.id.gallery_header_text)
        assertEquals("June 2026", sticky.text.toString())
    }

    @Test
    fun theMenuEntryChangesTheColumnsAndTheGalleryKeepsThem() {
        val grid = host(FileFilter("Beach", numColumns = 3))
        val activity = grid.requireActivity() as GalleNor
        val id = grid.requireArguments().getLong("filterId")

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
