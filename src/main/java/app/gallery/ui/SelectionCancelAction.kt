package app.gallery.ui

import androidx.lifecycle.lifecycleScope
import app.gallery.model.FileInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Undo action for the favorite snackbar: flags the undo, cancels the pending job
 * and launches the follow-up task.
 */
class SelectionCancelAction(
    private val undoFlag: Ref.BooleanRef,
    private val deleteJob: Job,
    val items: MutableList<FileInfo>,
    val favorites: HashMap<Long, Boolean>,
    val fragment: GalleryFragment
) : Function0<Unit> {
    override fun invoke() {
        // Set before cancelling, so code reading the same Ref sees the undo even while the job is
        // being cancelled.
        undoFlag.element = true
        deleteJob.cancel()
        fragment.lifecycleScope.launch {
            FavoriteSelectedTask(this@SelectionCancelAction).run()
        }
    }
}
