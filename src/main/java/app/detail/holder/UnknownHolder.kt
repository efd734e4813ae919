/*
 * Detail-screen holder for items shown without a media player. It displays a generic file icon,
 * the item's icon and label, extension, name, artist, album and size, plus an open-with button. On
 * each bind it also launches a cover lookup and, when a cover is found, notifies the parent holder
 * on the main thread. Ad binding comes from NativeAdHolder, which receives a null glide manager
 * here.
 */
package app.detail.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import app.gallery.detail.FileNotifyCoroutine
import app.gallery.detail.GalleryDetailAdapter
import app.gallery.detail.SlideShowViewModel
import app.gallery.model.GalleryItem
import app.gallery.repository.FileInfoRepository
import app.gallery.repository.GalleryItemRepository
import app.gallery.repository.MediaStoreRepository
import app.gallery.repository.TagRepository
import app.gallery.util.FileActions
import app.util.setSize
import app.util.setTopIcon
import com.gallenor.GalleNor
import com.gallenor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UnknownHolder(
    parent: GalleryDetailAdapter.FileViewHolder,
    view: View,
    context: GalleNor,
    viewModel: SlideShowViewModel,
    lifecycleScope: LifecycleCoroutineScope,
    private val mediaStoreRepository: MediaStoreRepository,
    tagRepository: TagRepository,
    galleryItemRepository: GalleryItemRepository,
    fileInfoRepository: FileInfoRepository
) : NativeAdHolder(parent,
view,
context,
null,
viewModel,
lifecycleScope,
tagRepository,
galleryItemRepository,
fileInfoRepository) {

    /**
     * Each lookup declares a non-null type, so a layout missing one of these ids makes
     * construction throw a NullPointerException.
     */
    private val previewImage: ImageView = view.findViewById(R.id.preview_image)
    private val playIcon: ImageView = view.findViewById(R.id.play_icon)
    private val durationSizeText: TextView = view.findViewById(R.id.txt_duration_size)
    private val extensionText: TextView = view.findViewById(R.id.txt_extension)
    private val fileNameText: TextView = view.findViewById(R.id.file_name)
    private val artistText: TextView = view.findViewById(R.id.txt_artist)
    private val albumText: TextView = view.findViewById(R.id.txt_album)
    private val openWithText: TextView = view.findViewById(R.id.txt_open_with)

    init
    {
        // Runs once at construction; the generic file icon set next stays until something replaces
        // it.
        setImageRatio()
        previewImage.setImageResource(R.drawable.ic_file)
        (previewImage.parent as ConstraintLayout).setOnClickListener {
            // Tapping anywhere in the preview's container toggles the info overlay, not just the
            // icon.
            viewModel.toggleInfo()
        }
    }

    override fun bind(item: GalleryItem) {
        super.bind(item)
        // The pair's first value is the text shown in the duration field, and the second is a
        // drawable resource for the play icon.
        val (duration, icon) = item.getIconAndLabel(false, true)
        playIcon.setImageResource(icon)
        durationSizeText.text = duration
        openWithText.setTopIcon(R.drawable.ic_open_with)
        // The listener is replaced on every bind, so it always captures the currently bound item
        // rather than a recycled one.
        openWithText.setOnClickListener {
            // Acts on a one-element list holding just this item.
            FileActions.openOrShare(
                activity,
                listOf(item),
                false,
                true
            )
        }
        extensionText.text = item.getExtension(true)
        fileNameText.text = item.getFileExtension()
        // Uses the preview image's width at bind time, which is 0 if the view has not been laid
        // out yet.
        fileNameText.setSize(previewImage.width)
        artistText.text = item.getArtistOrEmpty()
        albumText.text = item.getAlbumOrEmpty()

        // Once a cover is found for this file, refresh the parent holder on the main thread
        scope.launch {
            // When no cover is guessed, the parent is not notified.
            mediaStoreRepository.guessCoverForFile(item)?.also {
                // The parent holder is read before switching dispatchers, and that value is what
                // the notification uses.
                val holder = parentHolder
                withContext(Dispatchers.Main) { FileNotifyCoroutine(holder, false, null).invokeSuspend(Unit) }
            }
        }

        bindButtons(emptyList())
    }

    /**
     * The info line shows only the item's size.
     */
    override fun getInfoText()
    = item.getSizeText()


    /**
     * An empty string, so these items show no meta text.
     */
    override fun getMetaText(): String
    = ""

}
