/*
 * Waits three seconds, then sets SubScaleHolder.counter back to zero.
 */
package app.detail.holder

import kotlinx.coroutines.delay

internal suspend fun resetCounter()
{
    delay(3_000)
    SubScaleHolder.counter = 0
}
