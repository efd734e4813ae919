package app.detail.holder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Polls progress every 100 ms until this scope is cancelled.
 */
private suspend fun CoroutineScope.updateDefaultAudioProgress(holder: MediaHolder) {
    while (isActive)
    {
        delay(100L)
        holder.updateProgress()
    }
}
