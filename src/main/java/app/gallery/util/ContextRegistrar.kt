package app.gallery.util

import android.content.Context

/**
 * What the application context takes part in while the app is on screen: the thumbnail cache
 * cleaner ([CacheCleanerKt]) is scheduled on register and cancelled on unregister, so at most one
 * cleaner request waits at a time.
 */
object ContextRegistrar {
    @JvmStatic
    fun register(context: Context) {
        CacheCleanerKt.scheduleCleaner(context)
    }

    @JvmStatic
    fun unregister(context: Context) {
        CacheCleanerKt.cancelCleaner(context)
    }
}
