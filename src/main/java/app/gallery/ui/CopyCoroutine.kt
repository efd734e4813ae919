package app.gallery.ui

import app.gallery.model.GalleryItem
import app.gallery.repository.copyFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies items in the background and hands the result to a callback.
 */
class CopyCoroutine(
  private val viewModel: GalleryViewModel,
  private val block: suspend (List<GalleryItem>) -> Unit,
  private val items: List<GalleryItem>,
  private val key: String,
  private val option: Int,
) {
  /**
   * Copies [items] and passes the result to [block].
   */
  suspend operator fun invoke() = run()

  suspend fun run() {
    // The copy runs on the IO dispatcher, and block then runs back in the caller's context.
    val uris = withContext(Dispatchers.IO) {
      viewModel.safRepository.copyFiles(items, key, option)
    }
    block(uris)
  }
}
