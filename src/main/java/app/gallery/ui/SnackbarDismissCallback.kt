package app.gallery.ui

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.internal.Ref

/**
 * Snackbar dismiss callback for the favorite action.
 * If not undone while the favorite filter is active, lists the favorites again.
 */
class SnackbarDismissCallback(private val undoFlag: Ref.BooleanRef, private val fragment: GalleryFragment) : BaseTransientBottomBar.BaseCallback<Snackbar>() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        // Runs for every dismiss event alike. Only a recorded undo skips the commit, and nothing
        // is committed outside the favorite filter.
        if (!undoFlag.element) {
            val vm = fragment.getViewModel()
            if (vm.isFavorite) {
                val vm2 = fragment.getViewModel()
                vm2.reloadItems()
            }
        }
    }
}
