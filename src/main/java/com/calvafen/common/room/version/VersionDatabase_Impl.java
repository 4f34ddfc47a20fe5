/*
 * Room implementation of VersionDatabase for the single VersionT table. createOpenHelper gives a
 * RoomOpenHelper delegate to the configured SQLite helper factory. On first open, the delegate
 * creates the tables. On every open, it checks the table's columns and records the open handle for
 * the invalidation tracker. Create, open and destructive-migration events are passed on to
 * registered callbacks, and versionDao builds one VersionDao_Impl per database. clearAllTables
 * empties VersionT inside a transaction and then compacts the file.
 */
package com.calvafen.common.room.version;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.VersionDao;
import dao.VersionDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VersionDatabase_Impl extends VersionDatabase {
   /**
    * Built lazily by versionDao. It is volatile because the first read takes no lock.
    */
   private volatile VersionDao daoInstance;

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> shadowTablesMap = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      // Only VersionT is watched for changes, because this schema has no shadow tables and no
      // views.
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "VersionT");
   }

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // Schema version 10. A file with any other version is migrated, and VersionDatabase sets
      // that migration to fall back to dropping the tables.
      RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(10) {
         @Override
         public void createAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("CREATE TABLE IF NOT EXISTS `VersionT` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `infoVersion` TEXT NOT NULL, `clipVersion` TEXT NOT NULL)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The hash stored in row 42 must equal the identity hash passed to RoomOpenHelper
            // below. Otherwise the file is treated as having a different schema.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f856e3df1afd892d5b439c7461624ab1')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("DROP TABLE IF EXISTS `VersionT`");
            if (VersionDatabase_Impl.this.mCallbacks != null) {
               int index = 0;
               int size = VersionDatabase_Impl.this.mCallbacks.size();

               for(; index < size; ++index) {
                  RoomDatabase.Callback callback = VersionDatabase_Impl.this.mCallbacks.get(index);
                  callback.onDestructiveMigration(_db);
               }
            }

         }

         @Override
         public void onCreate(SupportSQLiteDatabase _db) {
            if (VersionDatabase_Impl.this.mCallbacks != null) {
               int index = 0;
               int size = VersionDatabase_Impl.this.mCallbacks.size();

               for(; index < size; ++index) {
                  RoomDatabase.Callback callback = VersionDatabase_Impl.this.mCallbacks.get(index);
                  callback.onCreate(_db);
               }
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase _db) {
            // The handle is recorded first, and the tracker sets up its tracking on that same
            // handle before any user callback runs.
            VersionDatabase_Impl.this.mDatabase = _db;
            VersionDatabase_Impl.this.internalInitInvalidationTracker(_db);
            if (VersionDatabase_Impl.this.mCallbacks != null) {
               int index = 0;
               int size = VersionDatabase_Impl.this.mCallbacks.size();

               for(; index < size; ++index) {
                  RoomDatabase.Callback callback = VersionDatabase_Impl.this.mCallbacks.get(index);
                  callback.onOpen(_db);
               }
            }

         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase _db) {
            // Removes any full-text-search sync triggers before a migration changes the tables.
            DBUtil.dropFtsSyncTriggers(_db);
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase _db) {
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            HashMap<String, TableInfo.Column> _columnsVersionT = new HashMap<>(3);
            // The arguments are name, type, not-null, primary-key position, default and origin. So
            // id is primary-key column 1 and may be null, and both text columns are required.
            _columnsVersionT.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
            _columnsVersionT.put("infoVersion", new TableInfo.Column("infoVersion", "TEXT", true, 0, null, 1));
            _columnsVersionT.put("clipVersion", new TableInfo.Column("clipVersion", "TEXT", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysVersionT = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesVersionT = new HashSet<>(0);
            TableInfo _infoVersionT = new TableInfo("VersionT", _columnsVersionT, _foreignKeysVersionT, _indicesVersionT);
            TableInfo _existingVersionT = TableInfo.read(_db, "VersionT");
            // Any difference between the expected table and the one on disk fails validation, for
            // example a missing column or a changed type. The message prints both tables.
            if (!_infoVersionT.equals(_existingVersionT)) {
               return new RoomOpenHelper.ValidationResult(false, "VersionT(com.calvafen.common.room.version.VersionT).\n Expected:\n" + _infoVersionT + "\n Found:\n" + _existingVersionT);
            } else {
               return new RoomOpenHelper.ValidationResult(true, null);
            }
         }
      }, "f856e3df1afd892d5b439c7461624ab1", "5d048d8336ea1b75198165598af9da1a");
      SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
      return config.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   @Override
   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      return Arrays.asList();
   }

   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      HashSet<Class<? extends AutoMigrationSpec>> specs = new HashSet<>();
      return specs;
   }

   @Override
   protected Map getRequiredTypeConverters() {
      HashMap _typeConvertersMap = new HashMap();
      // Links the DAO to the type converters it needs, so Room can check at build time that they
      // were supplied.
      _typeConvertersMap.put(VersionDao.class, VersionDao_Impl.getRequiredConverters());
      return _typeConvertersMap;
   }

   @Override
   public VersionDao versionDao() {
      // After the first build, the lock is skipped. The second check inside the lock stops two
      // threads that race here from each building a DAO.
      if (this.daoInstance != null) {
         return this.daoInstance;
      } else {
         synchronized(this) {
            if (this.daoInstance == null) {
               this.daoInstance = new VersionDao_Impl(this);
            }

            return this.daoInstance;
         }
      }
   }

   @Override
   public void clearAllTables() {
      // Refuses calls on the main thread unless main-thread queries were allowed, because the
      // delete and the VACUUM block.
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

      try {
         super.beginTransaction();
         _db.execSQL("DELETE FROM `VersionT`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // After the transaction ends, a full WAL checkpoint copies logged changes into the main
         // file. VACUUM then reclaims the freed space. SQLite rejects VACUUM inside a transaction,
         // so it is skipped while an outer transaction is still open.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }

      }

   }
}
