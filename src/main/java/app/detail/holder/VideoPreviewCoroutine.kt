/*
 * Loads the item's image thumbnail into the preview when one is produced, then sets the playback
 * views' state from whether a file was found.
 */
package app.detail.holder

import app.gallery.model.GalleryItem
import app.gallery.util.getImageThumbnailAndGrabInfo
import com.gallenor.GalleNor
import java.io.File

internal suspend fun MediaHolder.setUpVideoPreview() {
    val droid: GalleNor = activity
    val item: GalleryItem = this.item
    val file: File? = getImageThumbnailAndGrabInfo(
        droid,
        item,
        fileInfoRepository,
        cancellationSignal
    ).first
    if (file != null)
    {
        runThumbnailLoad {
            load(file)
        }
    }
    // Passes true only for an audio item with no thumbnail; a video without one passes false.
    updatePlaybackViews(file == null && item.isAudio())
}
