package app.detail.holder

import app.gallery.model.GalleryItem
import app.gallery.util.ThumbnailUtil
import com.gallenor.GalleNor
import java.io.File

private suspend fun MediaHolder.setUpVideoPreview() {
    val droid: GalleNor = activity
    val item: GalleryItem = getItem()
    // Only the file half of the returned pair is used; null means no thumbnail.
    val file: File? = ThumbnailUtil.getThumbnail(
        droid,
        item,
        fileInfo,
        cancellationSignal
    ).first
    if (file != null)
    {
        runThumbnailLoad {
            load(file)
        }
    }
    // hasCover is true only for audio items without a thumbnail file.
    updatePlaybackViews(hasCover = file == null && getItem().isAudio())
}
