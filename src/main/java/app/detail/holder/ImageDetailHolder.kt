/*
 * Gives image pages a place for their preview: the view found as R.id.image_view gets the tap
 * listener and becomes requestTarget, so runThumbnailLoad and loadImage retries in
 * ViewHolderHelper draw into it.
 */
package app.detail.holder

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import app.gallery.detail.GalleryDetailAdapter
import app.gallery.detail.SlideShowViewModel
import app.gallery.repository.FileInfoRepository
import app.gallery.repository.GalleryItemRepository
import app.gallery.repository.TagRepository
import app.glide.ImageViewTarget
import com.bumptech.glide.RequestManager
import com.gallenor.GalleNor
import com.gallenor.R

/**
 * A page whose preview is a cover image (R.id.image_view) drawn by Glide; a tap on it toggles the
 * info panel.
 */
abstract class ImageDetailHolder(
    parent: GalleryDetailAdapter.FileViewHolder,
    view: View,
    galleNor: GalleNor,
    glideManager: RequestManager?,
    viewModel: SlideShowViewModel,
    lifecycleScope: LifecycleCoroutineScope,
    tagRepository: TagRepository,
    galleryItemRepository: GalleryItemRepository,
    fileInfoRepository: FileInfoRepository
) : NativeAdHolder(parent, view, galleNor, glideManager, viewModel, lifecycleScope, tagRepository, galleryItemRepository, fileInfoRepository) {

    /**
     * Declared before the init block because Kotlin runs property initializers and init blocks in
     * declaration order, so imageView exists when it is wrapped below.
     */
    @JvmField
    val imageView: ImageView = view.findViewById<ImageView>(R.id.image_view).also { iv ->
        iv.setOnClickListener(ToolbarClickListener(this))
    }

    init {
        // Without a target, startRequest returns early and no preview is ever drawn.
        requestTarget = ImageViewTarget(imageView)
    }
}
