package app.gallery.util

/**
 * Switches read by the activities at start. registerOnStart pairs ContextRegistrar's registration
 * with onStart/onStop when true, with onResume/onPause when false.
 */
object AppFlags {
    @JvmField var registerOnStart = false
}
