package app.media.filetype

import app.gallery.model.FileFilterNavigation

/** What the navigation drawer opens: a saved gallery, or one of its fixed entries. */
sealed class ActionRequest {
    /** True where the screen shows files, whose gallery sets the title itself. */
    abstract val isNotReady: Boolean

    /** A saved gallery. */
    class Item(@JvmField val filter: FileFilterNavigation) : ActionRequest() {
        override val isNotReady get() = true
    }

    /** A fixed entry; [filterId] is its argument: the gallery to edit, the setting to show. */
    class Quick @JvmOverloads constructor(@JvmField val type: FilterType, @JvmField val filterId: String? = null) : ActionRequest() {
        override val isNotReady get() = type.preset != null
    }
}
