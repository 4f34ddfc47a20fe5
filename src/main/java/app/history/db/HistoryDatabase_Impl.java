/*
 * Backs HistoryDatabase with the two tables HistoryT and InfoT. createOpenHelper gives Room a
 * delegate that creates, drops, opens and checks both tables, and writes IDENTITY_HASH so that a
 * later open can tell whether the file's schema still matches. The DAO getters build each DAO at
 * most once per database and share it. clearAllTables empties both tables in one transaction and
 * then compacts the file.
 */
package app.history.db;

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

import app.info.InfoDao;
import app.info.InfoDaoImpl;
import app.speller.config.SpellerConstants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HistoryDatabase_Impl extends HistoryDatabase {
   /**
    * Written to room_master_table on create and given to RoomOpenHelper, which compares it with
    * the stored value when the file opens.
    */
   private static final String IDENTITY_HASH = "3c1b2f0e6a7d4e58b9c0a1d2e3f40516";
   /**
    * volatile together with the synchronized getters keeps each DAO built once and visible to
    * every thread.
    */
   private volatile HistoryDao historyDao;
   private volatile InfoDao infoDao;

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      // Changes to these two tables can be observed; the empty maps declare no shadow tables and
      // no views.
      return new InvalidationTracker((RoomDatabase)this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "HistoryT", "InfoT");
   }

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // When Database_version differs from the file's and no migration applies, HistoryDatabase's
      // destructive fallback runs dropAllTables and then createAllTables.
      RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(SpellerConstants.Database_version) {
         @Override
         public void createAllTables(SupportSQLiteDatabase _db) {
            // These columns must match validate below exactly; AUTOINCREMENT keeps the ids of
            // deleted rows from being reused.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryT` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `originContent` TEXT NOT NULL, `changeContent` TEXT NOT NULL, `contentInfo` TEXT NOT NULL, `time` TEXT NOT NULL)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `InfoT` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `locale` TEXT NOT NULL, `type` TEXT NOT NULL, `time` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `url` TEXT NOT NULL)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE on a fixed id keeps a single hash row however often this runs.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("DROP TABLE IF EXISTS `HistoryT`");
            _db.execSQL("DROP TABLE IF EXISTS `InfoT`");
            // Callbacks hear of the destructive migration only after both tables are gone.
            if (HistoryDatabase_Impl.this.mCallbacks != null) {
               for (RoomDatabase.Callback callback : HistoryDatabase_Impl.this.mCallbacks) {
                  callback.onDestructiveMigration(_db);
               }
            }
         }

         @Override
         public void onCreate(SupportSQLiteDatabase _db) {
            if (HistoryDatabase_Impl.this.mCallbacks != null) {
               for (RoomDatabase.Callback callback : HistoryDatabase_Impl.this.mCallbacks) {
                  callback.onCreate(_db);
               }
            }
         }

         @Override
         public void onOpen(SupportSQLiteDatabase _db) {
            // The database is stored and change tracking is started before the registered
            // callbacks run.
            HistoryDatabase_Impl.this.mDatabase = _db;
            HistoryDatabase_Impl.this.internalInitInvalidationTracker(_db);
            if (HistoryDatabase_Impl.this.mCallbacks != null) {
               for (RoomDatabase.Callback callback : HistoryDatabase_Impl.this.mCallbacks) {
                  callback.onOpen(_db);
               }
            }
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase _db) {
            DBUtil.dropFtsSyncTriggers(_db);
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase _db) {
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            // InfoT is checked only if HistoryT matches, so the error names the first table that
            // differs.
            RoomOpenHelper.ValidationResult _history = validate(_db, "HistoryT", "originContent", "changeContent", "contentInfo", "time");
            return _history.isValid ? validate(_db, "InfoT", "locale", "type", "time", "title", "content", "url") : _history;
         }
      }, IDENTITY_HASH, IDENTITY_HASH);
      SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
      return config.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   /**
    * Expected shape: an INTEGER primary key id that may be null, then the given TEXT NOT NULL
    * columns.
    */
   private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase _db, String table, String... textColumns) {
      HashMap<String, TableInfo.Column> _columns = new HashMap<>();
      // id is INTEGER, nullable, and first in the primary key.
      _columns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, (String)null, 1));
      for (String column : textColumns) {
         // Every other column is TEXT NOT NULL and not part of the key.
         _columns.put(column, new TableInfo.Column(column, "TEXT", true, 0, (String)null, 1));
      }
      TableInfo _info = new TableInfo(table, _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
      TableInfo _existing = TableInfo.read(_db, table);
      if (!_info.equals(_existing)) {
         // Room fails the open with this text, which shows both shapes.
         return new RoomOpenHelper.ValidationResult(false, table + ".\n Expected:\n" + _info + "\n Found:\n" + _existing);
      }
      return new RoomOpenHelper.ValidationResult(true, (String)null);
   }

   @Override
   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // There are no automatic migrations; a version change relies on the migrations or fallback
      // set on the builder.
      return Arrays.asList();
   }

   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   protected Map getRequiredTypeConverters() {
      HashMap _typeConvertersMap = new HashMap();
      // Pairs each DAO with the converters it requires, so Room can check that they were
      // registered.
      _typeConvertersMap.put(HistoryDao.class, HistoryDaoImpl.getRequiredConverters());
      _typeConvertersMap.put(InfoDao.class, InfoDaoImpl.getRequiredConverters());
      return _typeConvertersMap;
   }

   @Override
   public synchronized HistoryDao historyDao() {
      // Created on the first call and reused after that; synchronized keeps two threads from each
      // building one.
      if (this.historyDao == null) {
         this.historyDao = new HistoryDaoImpl(this);
      }
      return this.historyDao;
   }

   @Override
   public synchronized InfoDao infoDao() {
      if (this.infoDao == null) {
         this.infoDao = new InfoDaoImpl(this);
      }
      return this.infoDao;
   }

   @Override
   public void clearAllTables() {
      // Fails on the main thread, because the deletes below block on disk.
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         // Both deletes commit together or not at all.
         super.beginTransaction();
         _db.execSQL("DELETE FROM `HistoryT`");
         _db.execSQL("DELETE FROM `InfoT`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // This runs in finally, so the WAL is fully checkpointed even after a failed delete.
         // VACUUM is skipped while an outer transaction is open, since SQLite rejects it inside
         // one.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }
}
