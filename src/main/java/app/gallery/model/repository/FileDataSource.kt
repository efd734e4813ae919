package app.gallery.model.repository

/** The grid's paged source under the name the main activity uses. */
typealias FileDataSource = app.gallery.repository.FileDataSource2
