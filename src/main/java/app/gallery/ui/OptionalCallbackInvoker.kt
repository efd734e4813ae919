package app.gallery.ui

/**
 * Invokes the optional callback, if one was given.
 */
class OptionalCallbackInvoker(private val callback: (() -> Unit)?) : Function0<Unit> {
    /**
     * A null callback makes this a no-op rather than an error.
     */
    override fun invoke() {
        if (callback != null) {
            callback.invoke()
        }
    }
}
