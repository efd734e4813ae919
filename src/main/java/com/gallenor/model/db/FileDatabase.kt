package com.gallenor.model.db

import androidx.room.RoomDatabase
import app.data.tags.GalleryItemDao

/**
 * Room database whose only DAO accessor is fileDao; Room generates the implementation.
 */
abstract class FileDatabase : RoomDatabase() {
    abstract fun fileDao(): GalleryItemDao
}
