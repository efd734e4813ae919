/*
 * Configures Glide when it builds its instance: only errors are logged, and images are disk-cached
 * in an internal cache folder named img2, capped at the size stored in settings.
 */
package com.gallenor.glide

import android.content.Context
import android.util.Log
import app.gallery.util.SettingsStore
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val settings = SettingsStore(context)
        builder.setLogLevel(Log.ERROR)
        val maxSizeInBytes = settings.cacheSizeBytes
        builder.setDiskCache(
                    InternalCacheDiskCacheFactory(context, "img2", maxSizeInBytes)
        )
    }
}
