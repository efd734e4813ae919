package app.detail.holder

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.gallery.detail.GalleryDetailAdapter
import app.gallery.detail.SlideShowViewModel
import app.gallery.model.GalleryItem
import app.gallery.repository.FileInfoRepository
import app.gallery.repository.GalleryItemRepository
import app.gallery.repository.TagRepository
import com.bumptech.glide.RequestManager
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.gallenor.GalleNor
import com.gallenor.R
import kotlinx.coroutines.launch

/**
 * A large JPEG or PNG, decoded in tiles by the sub-sampling view so that it zooms in full
 * resolution. Few of these live at once (instanceCount).
 */
class SubScaleHolder(
    parent: GalleryDetailAdapter.FileViewHolder,
    view: View,
    context: GalleNor,
    glideManager: RequestManager,
    viewModel: SlideShowViewModel,
    lifecycleScope: LifecycleCoroutineScope,
    tagRepository: TagRepository,
    galleryItemRepository: GalleryItemRepository,
    fileInfoRepository: FileInfoRepository
) : NativeAdHolder(parent, view, context, glideManager, viewModel, lifecycleScope, tagRepository, galleryItemRepository, fileInfoRepository) {

    private val imageView: SubsamplingScaleImageView = view.findViewById<SubsamplingScaleImageView>(R.id.subscale_view).also {
        it.setOnClickListener(SubScaleClickListener(viewModel))
        it.orientation = SubsamplingScaleImageView.ORIENTATION_USE_EXIF
        it.setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
            override fun onImageLoaded() {
                loaded = true
            }

            override fun onImageLoadError(e: Exception?) {
                // counts the failures of the last 3 seconds
                if (counter++ == 0) lifecycleScope.launch { resetCounter() }
            }
        })
    }
    private var counted = false

    init {
        // The adapter asks a page's type again at each layout; a page on screen doesn't count
        // itself, so it keeps its type. Pages kept off screen count until they are back or recycled.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = count(false)
            override fun onViewDetachedFromWindow(v: View) = count(true)
        })
    }

    private fun count(on: Boolean) {
        if (counted != on) {
            counted = on
            instanceCount += if (on) 1 else -1
        }
    }

    override fun bind(item: GalleryItem) {
        super.bind(item)
        imageView.setImage(ImageSource.uri(item.getUriForType(null)))
        bindButtons(emptyList())
    }

    override fun getInfoText(): String = "${item.getResolutionText(false)}${item.getSizeText()}"

    override fun getMetaText(): String = item.path.orEmpty()

    override fun recycle(full: Boolean) {
        super.recycle(full)
        if (full) {
            imageView.recycle()
            count(false)
        }
    }

    companion object {
        /** The sub-sampling pages kept off screen now; the adapter uses the plain image page past 2. */
        @JvmStatic
        var instanceCount = 0
        /** Image load failures of the last 3 seconds. */
        @JvmStatic
        var counter = 0
    }
}
