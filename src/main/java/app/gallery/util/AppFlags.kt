package app.gallery.util

/**
 * Switches that decide where the activity does its registrations.
 */
object AppFlags {
    /**
     * True: [ContextRegistrar] registers in onStart and unregisters in onStop; false: in onResume
     * and onPause.
     */
    @JvmField
    var registerOnStart = true
}
