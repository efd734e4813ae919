/*
 * Abstract Room database grouping filter, file info, query history and tag data; callers get each
 * DAO from these accessors instead of building DAOs themselves.
 */
package com.gallenor.model.db

import androidx.room.RoomDatabase
import app.data.tags.FileInfoDao
import app.data.tags.FilterDao
import app.data.tags.QueryHistoryDao
import app.data.tags.TagDao

/**
 * Room database exposing four DAO accessors; GalleryDatabase_Impl implements them.
 */
abstract class GalleryDatabase : RoomDatabase() {
    abstract fun filterDao(): FilterDao
    abstract fun fileInfoDao(): FileInfoDao
    abstract fun queryHistoryDao(): QueryHistoryDao
    abstract fun tagDao(): TagDao
}
