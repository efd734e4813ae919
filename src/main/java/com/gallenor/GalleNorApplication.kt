/*
 * Application entry point that builds the dependency component on first use, injects itself into
 * it, applies the stored night mode and registers the edit and security notification channels, in
 * that order in onCreate.
 */
package com.gallenor

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.di.AppComponentImpl
import app.di.AppComponent
import app.gallery.util.SettingsStore
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication

open class GalleNorApplication : MultiDexApplication() {

  private val notificationManager by lazy { getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
  /**
   * Renaming the property getter keeps it from clashing on the JVM with the explicit
   * getAppComponent function.
   */
  @get:JvmName("appComponentLazy")
  val appComponent by lazy { AppComponentImpl.builder().create(this) }
  // Kotlin callers also ask for it in getter form.
  fun getAppComponent(): AppComponent = appComponent

  lateinit var settings: SettingsStore

  /**
   * Does nothing below API 26, where notification channels do not exist; repeating it with the
   * same id on each start does not add a duplicate.
   */
  fun createChannel(id: String, name: Int, desc: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channel = NotificationChannel(id, getString(name), NotificationManager.IMPORTANCE_DEFAULT).apply { description = getString(desc) }
      notificationManager.createNotificationChannel(channel)
    }
  }

  fun applySettings() {
    AppCompatDelegate.setDefaultNightMode(settings.getThemeMode())
  }

  override fun onCreate() {
    super.onCreate()
    appComponent.injectApplication(this)
    // applySettings reads the lateinit settings field, so it is placed after injectApplication.
    applySettings()
    createChannel("edit", R.string.editChannelName, R.string.editChannelDesc)
    createChannel("security", R.string.securityChannelName, R.string.securityChannelDesc)
  }
}
