/*
 * Waits 300 ms. If the coroutine is still active and more than 250 ms have passed since the
 * owner's last click, it zeroes rapidScrollCount and resumes requests.
 */
package app.gallery.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class ViewHolderRegistration(
    private val owner: GalleryListAdapter
) {
    suspend fun CoroutineScope.registerViewHolder() {
        delay(300L)
        if (isActive && System.currentTimeMillis() - owner.lastClickTime > 250L) {
            owner.rapidScrollCount = 0
            owner.setRequestsPaused(false)
        }
    }
}
