/*
 * Shows one gallery item on a detail page as a still image, a GIF, an APK icon or a guessed cover
 * picture. bind picks the path by item type, clears the old drawable, marks GIFs and sets the
 * print button through updateActions before it starts a thumbnail load through the helper base
 * class. Loads land in imageView through the target set at construction. For GIFs, loadImage
 * schedules up to three delayed retries while the view is shown and nothing has loaded. An APK
 * with no readable icon is hidden from the detail list.
 */
package app.detail.holder

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import app.gallery.detail.GalleryDetailAdapter.FileViewHolder
import app.gallery.util.ApkThumbnailLoad
import android.graphics.drawable.Drawable
import app.gallery.detail.SlideShowViewModel
import app.gallery.model.GalleryItem
import app.gallery.repository.FileInfoRepository
import app.gallery.repository.GalleryItemRepository
import app.gallery.repository.MediaStoreRepository
import app.gallery.repository.TagRepository
import app.glide.ImageViewTarget
import com.bumptech.glide.RequestManager
import com.gallenor.GalleNor
import com.gallenor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Detail holder for images, GIFs and APK icons.
 */
class ImageHolder(
    parent: FileViewHolder,
    view: View,
    context: GalleNor,
    glideManager: RequestManager,
    viewModel: SlideShowViewModel,
    lifecycleScope: LifecycleCoroutineScope,
    private val mediaStoreRepository: MediaStoreRepository,
    tagRepository: TagRepository,
    galleryItemRepository: GalleryItemRepository,
    fileInfoRepository: FileInfoRepository
) : ViewHolderHelper(parent, view, context, glideManager, viewModel, lifecycleScope,
        tagRepository, galleryItemRepository, fileInfoRepository) {

    val imageView: ImageView = view.findViewById<ImageView>(R.id.image_view).also { iv ->
        iv.setOnClickListener { viewModel.toggleInfo() }
    }

    /**
     * Set on each bind and read only by the GIF retry in loadImage.
     */
    var isGif = false

    /**
     * The package manager is fetched only when the first APK is bound.
     */
    private val packageManagerLazy = lazy { context.packageManager }

    init {
        requestTarget = ImageViewTarget(imageView)
    }

    override fun bind(item: GalleryItem) {
        super.bind(item)

        // Clearing first stops the previous item's picture from showing while the new load runs.
        imageView.setImageDrawable(null)
        // The extension check ignores case, so "clip.GIF" counts even when the MIME type differs.
        isGif = item.mimeType == "image/gif" || item.name.endsWith(".gif", true)

        when {
            item.isApk() -> {
                // APK icons never get a print button.
                updateActions(false)
                launchThumbnailLoad { setApkThumbnail(item) }
            }
            // Media that can't be rendered directly
            !item.isImage() -> {
                launchThumbnailLoad {
                    val cover = mediaStoreRepository.guessCoverForFile(item)
                    // Posted to the scroll view rather than called directly from the load block; a
                    // found cover yields a print-cover button, and no cover clears the buttons.
                    scrollView.post { updateActions(cover != null, cover) }
                    cover?.let { setImageThumbnail(it) }
                }
            }
            // Images that can be rendered directly
            !item.isPlainTextDocument() -> {
                updateActions(true)
                runThumbnailLoad { load(item.getUriForType(null)) }
            }
            // Images that can't be rendered directly
            else -> {
                updateActions(true)
                launchThumbnailLoad { setImageThumbnail(item) }
            }
        }
    }

    override fun getInfoText(): String = "${item.getResolutionText(false)}${item.getSizeText()}"

    override fun getMetaText(): String {
        // While exifInfo is null, each call starts another update and returns an empty string for
        // now.
        if (exifInfo == null) lifecycleScope.launch { updateExifMeta() }

        return exifInfo.orEmpty()
    }

    override fun loadImage(index: Int) {
        super.loadImage(index)
        // Retry loading a GIF a few times while it stays visible
        if (index < 3 && isGif && !loaded) {
            waitAndDo(lifecycleScope, (index + 1) * 1000L, null) {
                if (imageView.isShown && !loaded) {
                    loadingActive = true
                    loadImage(index + 1)
                }
            }
        }
    }

    /**
     * hasCover true with a null cover prints the item itself under the print_item label.
     */
    fun updateActions(hasCover: Boolean, cover: GalleryItem? = null) {
        bindButtons(
            if (hasCover) listOf(
                DetailButton(
                    if (cover == null) R.string.print_item else R.string.print_cover,
                    R.drawable.baseline_print_24, 0
                ) { _, _ ->
                    parentHolder.printDocument(item.name, (cover ?: item).getUriForType(null))
                }
            ) else emptyList()
        )
    }

    private suspend fun setApkThumbnail(item: GalleryItem) {
        val packageManager = packageManagerLazy.value
        val drawable = withContext(Dispatchers.IO) {
            ApkThumbnailLoad(item.path, packageManager, null).invokeSuspend(Unit) as Drawable?
        }

        if (drawable != null) runThumbnailLoad { load(drawable) }
        else {
            // An APK whose icon cannot be read is marked hidden, and the detail visibility is then
            // recomputed.
            item.isHidden = true
            parentHolder.setDetailVisibility()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
