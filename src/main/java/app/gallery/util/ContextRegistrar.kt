package app.gallery.util

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager

/**
 * What the application context takes part in while the app is on screen: the thumbnail cache
 * cleaner ([CacheCleanerKt]) is scheduled on register and cancelled on unregister, so at most one
 * cleaner request waits at a time.
 */
object ContextRegistrar {
    private var workManagerReady = false

    @JvmStatic
    fun register(context: Context) {
        initWorkManager(context)
        CacheCleanerKt.scheduleCleaner(context)
    }

    @JvmStatic
    fun unregister(context: Context) {
        initWorkManager(context)
        CacheCleanerKt.cancelCleaner(context)
    }

    /**
     * WorkManager's own initializer is declared in its library manifest, which this build does not
     * merge, so it is set up here, with the default configuration, before its first use.
     */
    private fun initWorkManager(context: Context) {
        if (workManagerReady) return
        try {
            WorkManager.initialize(context.applicationContext, Configuration.Builder().build())
        } catch (e: IllegalStateException) {
            // Already set up (by its own initializer or a test): that instance is used.
        }
        workManagerReady = true
    }
}
