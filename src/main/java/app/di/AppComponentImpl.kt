package app.di

/** The hand-written component under the name the application builds it by. */
typealias AppComponentImpl = DaggerAppComponent
