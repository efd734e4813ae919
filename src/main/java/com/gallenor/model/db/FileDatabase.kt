package com.gallenor.model.db

import androidx.room.RoomDatabase
import app.data.tags.GalleryItemDao

/**
 * Room database whose only DAO accessor is galleryItemDao; FileDatabase_Impl implements it.
 */
abstract class FileDatabase : RoomDatabase() {
    abstract fun galleryItemDao(): GalleryItemDao
}
