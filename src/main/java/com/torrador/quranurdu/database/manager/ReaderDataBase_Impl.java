/*
 * Room's concrete database for the single table ZAYA, mapped to AyaFDuration. createOpenHelper
 * wraps a RoomOpenHelper around a delegate that creates ZAYA and the identity row in a new file,
 * checks an existing file's ZAYA layout against the expected columns, and on open keeps the
 * database and starts change tracking. The invalidation tracker watches ZAYA alone, and the DAO is
 * made lazily, one per database instance.
 */
package com.torrador.quranurdu.database.manager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torrador.quranurdu.database.dao.AyaDurationDao;
import com.torrador.quranurdu.database.dao.AyaDurationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database class for ReaderDataBase. The schema string here, the TableInfo check and
 * AyaFDuration must all describe the same columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReaderDataBase_Impl extends ReaderDataBase {
  // volatile so the unlocked read in ayaDurationDao sees a DAO fully built by another thread.
  private volatile AyaDurationDao _ayaDurationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) must equal the @Database version, and the first hash must equal the one in
    // room_master_table of the bundled readers.sqlite.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only ZFILENAME may be null; Z_PK is the sole primary key column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ZAYA` (`Z_PK` INTEGER NOT NULL, `Z_ENT` INTEGER NOT NULL, `Z_OPT` INTEGER NOT NULL, `ZAYANUM` INTEGER NOT NULL, `ZID` INTEGER NOT NULL, `ZSTARTAYA` INTEGER NOT NULL, `ZSORANUM` INTEGER NOT NULL, `ZBASMALAH` INTEGER NOT NULL, `ZFROMTIME` INTEGER NOT NULL, `ZTOTIME` INTEGER NOT NULL, `ZFILENAME` TEXT, `ZReaderID` INTEGER NOT NULL, PRIMARY KEY(`Z_PK`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // On open Room compares the hash in row 42 with the identity hash passed to RoomOpenHelper
        // below, and a mismatch stops the open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4d9cb38af6038ec840ea78fa34ee14ff\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room falls back to a destructive migration; room_master_table is left in
        // place.
        _db.execSQL("DROP TABLE IF EXISTS `ZAYA`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the builder's callbacks and is null when none were added, hence the
        // check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the callbacks run so that queries they make go to this open database.
        mDatabase = _db;
        // Sets up change tracking for ZAYA on this connection so observers hear of later writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 12 equals the column count; each Column gives name, type, not-null flag and
        // primary-key position, 1 for Z_PK and 0 for the rest.
        final HashMap<String, TableInfo.Column> _columnsZAYA = new HashMap<String, TableInfo.Column>(12);
        _columnsZAYA.put("Z_PK", new TableInfo.Column("Z_PK", "INTEGER", true, 1));
        _columnsZAYA.put("Z_ENT", new TableInfo.Column("Z_ENT", "INTEGER", true, 0));
        _columnsZAYA.put("Z_OPT", new TableInfo.Column("Z_OPT", "INTEGER", true, 0));
        _columnsZAYA.put("ZAYANUM", new TableInfo.Column("ZAYANUM", "INTEGER", true, 0));
        _columnsZAYA.put("ZID", new TableInfo.Column("ZID", "INTEGER", true, 0));
        _columnsZAYA.put("ZSTARTAYA", new TableInfo.Column("ZSTARTAYA", "INTEGER", true, 0));
        _columnsZAYA.put("ZSORANUM", new TableInfo.Column("ZSORANUM", "INTEGER", true, 0));
        _columnsZAYA.put("ZBASMALAH", new TableInfo.Column("ZBASMALAH", "INTEGER", true, 0));
        _columnsZAYA.put("ZFROMTIME", new TableInfo.Column("ZFROMTIME", "INTEGER", true, 0));
        _columnsZAYA.put("ZTOTIME", new TableInfo.Column("ZTOTIME", "INTEGER", true, 0));
        _columnsZAYA.put("ZFILENAME", new TableInfo.Column("ZFILENAME", "TEXT", false, 0));
        _columnsZAYA.put("ZReaderID", new TableInfo.Column("ZReaderID", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZAYA = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZAYA = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZAYA = new TableInfo("ZAYA", _columnsZAYA, _foreignKeysZAYA, _indicesZAYA);
        // Any difference in a column's type, nullability or key position makes the equals below
        // false, and the open fails with both layouts in the message.
        final TableInfo _existingZAYA = TableInfo.read(_db, "ZAYA");
        if (! _infoZAYA.equals(_existingZAYA)) {
          throw new IllegalStateException("Migration didn't properly handle ZAYA(com.torrador.quranurdu.database.model.AyaFDuration).\n"
                  + " Expected:\n" + _infoZAYA + "\n"
                  + " Found:\n" + _existingZAYA);
        }
      }
    }, "4d9cb38af6038ec840ea78fa34ee14ff", "26e8c3cef8b6580dcf6b2e9f39f99ebb");
    // The file name comes from the Room builder; the helper opens or creates that file and routes
    // its lifecycle through _openCallback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers of this tracker hear only of changes to ZAYA.
    return new InvalidationTracker(this, "ZAYA");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming can be slow, so a call on the main thread throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete commits as one step or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ZAYA`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After commit, a full WAL checkpoint moves the log into the main file so VACUUM can shrink
      // it; the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer one is still open,
      // for example when this is called from within runInTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AyaDurationDao ayaDurationDao() {
    // Lock-free fast path; the check is repeated under the database's lock so at most one
    // AyaDurationDao_Impl is made per database.
    if (_ayaDurationDao != null) {
      return _ayaDurationDao;
    } else {
      synchronized(this) {
        if(_ayaDurationDao == null) {
          _ayaDurationDao = new AyaDurationDao_Impl(this);
        }
        return _ayaDurationDao;
      }
    }
  }
}
