/*
 * Picks artwork for an audio item's preview. It first tries an audio thumbnail job on the IO
 * dispatcher. If that yields no file, it falls back to a cover guessed from the media store, which
 * becomes the player's default artwork.
 */
package app.detail.holder

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import app.gallery.util.AudioThumbnailJob2
import app.gallery.util.getImageThumbnailAndGrabInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MediaHolder.setUpAudioPreview() {
    val droid = activity
    val item = this.item
    // The job's result is a nullable file; null sends control to the cover fallback below.
    val file = withContext(Dispatchers.IO) { AudioThumbnailJob2(
        droid,
        item,
        fileInfoRepository
    )() }
    if (file != null)
    {
        updatePlaybackViews(false)
        runThumbnailLoad {
            load(file)
        }
        return
    } else
    {
        val item1 = mediaStoreRepository.guessCoverForFile(item)
        if (item1 == null)
        {
            // Passes true only when neither an audio thumbnail nor a guessed cover exists.
            updatePlaybackViews(true)
        } else
        {
            updatePlaybackViews(false)
            // Only the file half of the returned pair is used; the grabbed info is dropped.
            val coverFile = getImageThumbnailAndGrabInfo(
                droid,
                item1,
                fileInfoRepository,
                cancellationSignal
            ).first
            val bitmap = BitmapFactory.decodeFile(coverFile?.path)
            // If decoding fails, no default artwork is set and the cover is not loaded.
            if (bitmap != null)
            {
                playerView.setDefaultArtwork(BitmapDrawable(droid.resources, bitmap))
                runThumbnailLoad {
                    load(item1.getUriForType(null))
                }
            }
        }
    }

}
