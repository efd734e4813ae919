package app.gallery.ui.create

/** A new gallery in simple mode: the suggestions screen. */
typealias FilterFragment = app.gallery.filter.SuggestionsFragment
