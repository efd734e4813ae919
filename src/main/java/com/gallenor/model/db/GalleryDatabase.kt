package com.gallenor.model.db

import androidx.room.RoomDatabase
import app.data.tags.FileInfoDao
import app.data.tags.FilterDao
import app.data.tags.QueryHistoryDao
import app.data.tags.TagDao

/**
 * Room database exposing four DAO accessors; go by each return type, and Room generates the
 * implementations.
 */
abstract class GalleryDatabase : RoomDatabase() {
    abstract fun tagDao(): FilterDao
    abstract fun imageDao(): FileInfoDao
    abstract fun queryHistoryDao(): QueryHistoryDao
    abstract fun settingsDao(): TagDao
}
