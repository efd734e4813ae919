package app.gallery.ui

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.gallery.model.GalleryItem
import app.util.deleteFilesAsync
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref.IntRef

internal class CopyMoveConfirmListener(
    private val fragment: GalleryFragment,
    private val copyMode: IntRef,
    private val items: List<GalleryItem>,
    private val path: String,
    private val replaceExisting: Boolean,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.storage.setInt("copy_mode", copyMode.element)
        // Runs in viewModelScope, so the copy outlives the dialog and its click.
        fragment.viewModel.viewModelScope.launch {
            CopyCoroutine(
                viewModel = fragment.viewModel,
                block = { items ->
                    if (!replaceExisting) {
                        // When replaceExisting is false, the items handed to block are deleted
                        // after the copy.
                        deleteFilesAsync(
                            fragment,
                            items,
                            fragment.galleryItemRepository,
                            fragment.fileInfoRepository,
                            fragment.tagRepository
                        )
                        {

                        }
                    }
                    delay(1000L)
                    fragment.clearSelection()
                    fragment.setLoading(true)
                },
                items = items,
                key = path,
                option = copyMode.element
            ).invoke()
        }
        // The selection is cleared at once here and again after the one-second delay in block.
        fragment.clearSelection()
    }
}

// The names this listener reads the grid's store and view model by.
private val GalleryFragment.storage get() = prefsStore
private val GalleryFragment.viewModel get() = getViewModel()
private fun app.gallery.util.PrefsStore.setInt(key: String, value: Int) = putInt(key, value)
