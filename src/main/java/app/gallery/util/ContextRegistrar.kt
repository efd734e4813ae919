package app.gallery.util

import android.content.Context

/**
 * The application context while an activity of the app is in the foreground; null otherwise.
 * GalleryActivity registers it as it comes to the front and unregisters it as it leaves.
 */
object ContextRegistrar {
    @JvmStatic var context: Context? = null
        private set

    @JvmStatic fun register(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic fun unregister(context: Context) {
        if (this.context === context.applicationContext) this.context = null
    }
}
