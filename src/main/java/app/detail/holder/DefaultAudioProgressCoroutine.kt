/*
 * Polls the holder's progress every 100 milliseconds until the enclosing scope is cancelled.
 */
package app.detail.holder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.updateDefaultAudioProgress(holder: MediaHolder) {
    while (isActive)
    {
        delay(100L)
        MediaHolder.updateProgress(holder)
    }
}
