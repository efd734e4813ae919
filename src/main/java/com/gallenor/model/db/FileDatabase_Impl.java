/*
 * Builds and checks the SQLite schema for one gallery_item table and hands out its DAO.
 * createOpenHelper wraps a Room delegate with several duties: it creates every table and index on
 * a fresh database, drops the data table on destructive migration, records the open database and
 * starts change tracking on open, and on validation compares the live table with the expected
 * columns and indices. createInvalidationTracker names the single table whose changes are
 * observed. clearAllTables empties that table in a transaction, and galleryItemDao lazily builds
 * one shared DAO bound to this database.
 */
package com.gallenor.model.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.tags.GalleryItemDao;
import app.data.tags.GalleryItemDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class FileDatabase_Impl extends FileDatabase {
  /**
   * Volatile so the unlocked read in galleryItemDao sees a fully built DAO.
   */
  public volatile GalleryItemDao galleryItemDao;
  
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views are registered, so the tracker watches gallery_item alone.
    HashMap<String, String> hashMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> hashMap1 = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, hashMap, hashMap1, new String[] { "gallery_item" });
  }
  
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate is built for schema version 1. The first hash passed after it matches the one
    // that createAllTables stores in room_master_table.
    RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
          @Override
          public void createAllTables(SupportSQLiteDatabase db) {
            // file_primary is the autoincrement row key, so file_id alone may repeat. The unique
            // index below allows each file_id only once per filter value, and because SQLite
            // treats NULLs as distinct in unique indices, rows whose filter is NULL never clash.
            db.execSQL("CREATE TABLE IF NOT EXISTS `gallery_item` (`file_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `path` TEXT, `date` INTEGER, `size` INTEGER, `duration` INTEGER, `height` INTEGER, `width` INTEGER, `album` TEXT, `artist` TEXT, `mime` TEXT, `media` INTEGER, `file_primary` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filter` INTEGER)");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_gallery_item_filter_file_id` ON `gallery_item` (`filter`, `file_id`)");
            // These indices are the same set that onValidateSchema expects, so adding or dropping
            // one here without changing it there makes validation fail on open.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_gallery_item_filter_date` ON `gallery_item` (`filter`, `date`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_gallery_item_filter_name` ON `gallery_item` (`filter`, `name`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_gallery_item_file_id` ON `gallery_item` (`file_id`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_gallery_item_name` ON `gallery_item` (`name`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_gallery_item_path` ON `gallery_item` (`path`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_gallery_item_date` ON `gallery_item` (`date`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_gallery_item_size` ON `gallery_item` (`size`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_gallery_item_duration` ON `gallery_item` (`duration`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_gallery_item_height` ON `gallery_item` (`height`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_gallery_item_width` ON `gallery_item` (`width`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_gallery_item_album` ON `gallery_item` (`album`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_gallery_item_artist` ON `gallery_item` (`artist`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_gallery_item_mime` ON `gallery_item` (`mime`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_gallery_item_media` ON `gallery_item` (`media`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_gallery_item_filter` ON `gallery_item` (`filter`)");
            // The master table keeps the identity hash in row 42, so later opens can compare it
            // with the hash this class was built with.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '981847d2e2560f7889c56b978821d660')");
          }
          
          @Override
          public void dropAllTables(SupportSQLiteDatabase db) {
            // Only the data table is dropped here; callbacks are then told of the destructive
            // migration with the same database.
            db.execSQL("DROP TABLE IF EXISTS `gallery_item`");
            if (FileDatabase_Impl.this.mCallbacks != null) {
              int size = FileDatabase_Impl.this.mCallbacks.size();
              for (int i = 0; i < size; i++)
                FileDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db); 
            } 
          }
          
          @Override
          public void onCreate(SupportSQLiteDatabase db) {
            // Callbacks run in list order, and a null list means none were registered.
            if (FileDatabase_Impl.this.mCallbacks != null) {
              int size = FileDatabase_Impl.this.mCallbacks.size();
              for (int i = 0; i < size; i++)
                FileDatabase_Impl.this.mCallbacks.get(i).onCreate(db); 
            } 
          }
          
          @Override
          public void onOpen(SupportSQLiteDatabase db) {
            // The database is stored and the invalidation tracker is set up before the callbacks
            // run, so their onOpen sees a ready database.
            FileDatabase_Impl.this.mDatabase = db;
            FileDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (FileDatabase_Impl.this.mCallbacks != null) {
              int size = FileDatabase_Impl.this.mCallbacks.size();
              for (int i = 0; i < size; i++)
                FileDatabase_Impl.this.mCallbacks.get(i).onOpen(db); 
            } 
          }
          
          @Override
          public void onPostMigrate(SupportSQLiteDatabase db) {}
          
          @Override
          public void onPreMigrate(SupportSQLiteDatabase db) {
            // Removes Room's FTS sync triggers before migrations run.
            DBUtil.dropFtsSyncTriggers(db);
          }
          
          @Override
          public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Each Column gives a name, type, not-null flag, primary key position (0 for none),
            // default value and a source flag. Only file_primary has position 1, which matches the
            // single primary key.
            HashMap<String, TableInfo.Column> hashMap1 = new HashMap<String, TableInfo.Column>(14);
            hashMap1.put("file_id", new TableInfo.Column("file_id", "INTEGER", true, 0, null, 1));
            hashMap1.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            hashMap1.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
            hashMap1.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
            hashMap1.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1));
            hashMap1.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
            hashMap1.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, 1));
            hashMap1.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, 1));
            hashMap1.put("album", new TableInfo.Column("album", "TEXT", false, 0, null, 1));
            hashMap1.put("artist", new TableInfo.Column("artist", "TEXT", false, 0, null, 1));
            hashMap1.put("mime", new TableInfo.Column("mime", "TEXT", false, 0, null, 1));
            hashMap1.put("media", new TableInfo.Column("media", "INTEGER", false, 0, null, 1));
            hashMap1.put("file_primary", new TableInfo.Column("file_primary", "INTEGER", true, 1, null, 1));
            hashMap1.put("filter", new TableInfo.Column("filter", "INTEGER", false, 0, null, 1));
            // The table has no foreign keys, so an empty set is expected.
            HashSet<TableInfo.ForeignKey> hashSet = new HashSet<TableInfo.ForeignKey>(0);
            // There are sixteen indices, each with the name, uniqueness and column order created
            // in createAllTables; only the filter and file_id pair is unique.
            HashSet<TableInfo.Index> hashSet1 = new HashSet<TableInfo.Index>(16);
            hashSet1.add(new TableInfo.Index("index_gallery_item_filter_file_id", true, Arrays.asList(new String[] { "filter", "file_id" })));
            hashSet1.add(new TableInfo.Index("index_gallery_item_filter_date", false, Arrays.asList(new String[] { "filter", "date" })));
            hashSet1.add(new TableInfo.Index("index_gallery_item_filter_name", false, Arrays.asList(new String[] { "filter", "name" })));
            hashSet1.add(new TableInfo.Index("index_gallery_item_file_id", false, Arrays.asList(new String[] { "file_id" })));
            hashSet1.add(new TableInfo.Index("index_gallery_item_name", false, Arrays.asList(new String[] { "name" })));
            hashSet1.add(new TableInfo.Index("index_gallery_item_path", false, Arrays.asList(new String[] { "path" })));
            hashSet1.add(new TableInfo.Index("index_gallery_item_date", false, Arrays.asList(new String[] { "date" })));
            hashSet1.add(new TableInfo.Index("index_gallery_item_size", false, Arrays.asList(new String[] { "size" })));
            hashSet1.add(new TableInfo.Index("index_gallery_item_duration", false, Arrays.asList(new String[] { "duration" })));
            hashSet1.add(new TableInfo.Index("index_gallery_item_height", false, Arrays.asList(new String[] { "height" })));
            hashSet1.add(new TableInfo.Index("index_gallery_item_width", false, Arrays.asList(new String[] { "width" })));
            hashSet1.add(new TableInfo.Index("index_gallery_item_album", false, Arrays.asList(new String[] { "album" })));
            hashSet1.add(new TableInfo.Index("index_gallery_item_artist", false, Arrays.asList(new String[] { "artist" })));
            hashSet1.add(new TableInfo.Index("index_gallery_item_mime", false, Arrays.asList(new String[] { "mime" })));
            hashSet1.add(new TableInfo.Index("index_gallery_item_media", false, Arrays.asList(new String[] { "media" })));
            hashSet1.add(new TableInfo.Index("index_gallery_item_filter", false, Arrays.asList(new String[] { "filter" })));
            TableInfo expected = new TableInfo("gallery_item", hashMap1, hashSet, hashSet1);
            // The live schema is read from the database, and any difference in columns, keys or
            // indices fails validation with both descriptions in the message.
            TableInfo found = TableInfo.read(db, "gallery_item");
            if (!expected.equals(found))
              return new RoomOpenHelper.ValidationResult(false, "gallery_item(com.gallenor.model.entity.GalleryItem).\n Expected:\n" + expected + "\n Found:\n" + found); 
            return new RoomOpenHelper.ValidationResult(true, null);
          }
        }, "981847d2e2560f7889c56b978821d660", "8b567a67000b0b60bce6c37035bab7b8");
    // The builder takes the context and file name from the configuration, and the configured
    // factory then creates the helper with this delegate as its callback.
    SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    builder.name(config.name);
    builder.callback(openHelper);
    return config.sqliteOpenHelperFactory.create(builder.build());
  }
  
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed in the
        // configuration.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in one transaction; endTransaction in finally rolls it back if the
            // delete throws before setTransactionSuccessful.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `gallery_item`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

  @Override
  public GalleryItemDao galleryItemDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock. The second
    // check inside synchronized makes this method build only one DAO even when threads race.
    if (this.galleryItemDao != null)
      return this.galleryItemDao; 
    synchronized (this) {
      if (this.galleryItemDao == null) {
        // The DAO is fully built in a local before it is published to the field.
        GalleryItemDao galleryItemDao = new GalleryItemDaoImpl(this);
        this.galleryItemDao = galleryItemDao;
      } 
      return this.galleryItemDao;
    } 
  }
}
