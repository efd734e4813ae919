package app.detail.holder

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import app.gallery.util.AudioThumbnailJob2
import app.gallery.util.ThumbnailUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun MediaHolder.setUpAudioPreview() {
    val droid = activity
    val item = getItem()
    // Runs the audio thumbnail job on the IO dispatcher; a null result means no thumbnail file was
    // produced.
    val file = withContext(Dispatchers.IO, AudioThumbnailJob2(
        droid,
        item,
        null
    ))
    if (file != null)
    {
        updatePlaybackViews(hasCover = false)
        runThumbnailLoad {
            load(file)
        }
        return
    } else
    {
        // With no thumbnail, fall back to a cover guessed from the media store for this item.
        val item1 = mediaStore.guessCoverForFile(getItem())
        if (item1 == null)
        {
            updatePlaybackViews(hasCover = true)
        } else
        {
            updatePlaybackViews(hasCover = false)
            val coverFile = ThumbnailUtil.getThumbnail(
                droid,
                item1,
                fileInfo,
                cancellationSignal
            ).first
            val bitmap = BitmapFactory.decodeFile(coverFile?.path)
            // If the cover cannot be decoded, neither the default artwork nor the thumbnail load
            // is set.
            if (bitmap != null)
            {
                playerView.setDefaultArtwork(BitmapDrawable(droid.resources, bitmap))
                runThumbnailLoad {
                    load(item1.getUri())
                }
            }
        }
    }

}
