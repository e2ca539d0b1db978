/*
 * Room's concrete database for the single table ExportLine. createOpenHelper hands RoomOpenHelper
 * a delegate that builds the table and identity row in a new file, compares an existing file's
 * layout with the nine expected columns, and on open keeps the connection and starts change
 * tracking. Change tracking covers ExportLine only, and the DAO is created on first use and then
 * shared.
 */
package com.torrador.quranurdu.database.manager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torrador.quranurdu.database.dao.ExportLineDao;
import com.torrador.quranurdu.database.dao.ExportLineDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database class for RectDatabase. The schema string here, the TableInfo check and
 * ExportLine must all describe the same columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RectDatabase_Impl extends RectDatabase {
  // volatile so a DAO published under the lock is seen whole by the unlocked read in
  // exportLineDao.
  private volatile ExportLineDao _exportLineDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) must equal the @Database version, and the first hash must equal the one in
    // room_master_table of the bundled Rects.db.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // All nine columns are NOT NULL integers, with RecID as primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExportLine` (`RecID` INTEGER NOT NULL, `AyaNum` INTEGER NOT NULL, `SoraID` INTEGER NOT NULL, `PageNo` INTEGER NOT NULL, `LineNum` INTEGER NOT NULL, `X` INTEGER NOT NULL, `Y` INTEGER NOT NULL, `XMax` INTEGER NOT NULL, `YMax` INTEGER NOT NULL, PRIMARY KEY(`RecID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room checks this hash against the identity hash given to RoomOpenHelper when the file
        // opens; if they differ the open fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fe6b93a816a3aac843865dc71b67bd11\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called on a destructive fallback migration; only ExportLine is dropped, the identity
        // table stays.
        _db.execSQL("DROP TABLE IF EXISTS `ExportLine`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Null when the builder added no callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Kept before the callbacks run, so anything they query goes through this connection.
        mDatabase = _db;
        // Starts tracking writes to ExportLine on this connection.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Sized for the nine columns; the last Column argument is the primary-key position, 1 for
        // RecID and 0 elsewhere.
        final HashMap<String, TableInfo.Column> _columnsExportLine = new HashMap<String, TableInfo.Column>(9);
        _columnsExportLine.put("RecID", new TableInfo.Column("RecID", "INTEGER", true, 1));
        _columnsExportLine.put("AyaNum", new TableInfo.Column("AyaNum", "INTEGER", true, 0));
        _columnsExportLine.put("SoraID", new TableInfo.Column("SoraID", "INTEGER", true, 0));
        _columnsExportLine.put("PageNo", new TableInfo.Column("PageNo", "INTEGER", true, 0));
        _columnsExportLine.put("LineNum", new TableInfo.Column("LineNum", "INTEGER", true, 0));
        _columnsExportLine.put("X", new TableInfo.Column("X", "INTEGER", true, 0));
        _columnsExportLine.put("Y", new TableInfo.Column("Y", "INTEGER", true, 0));
        _columnsExportLine.put("XMax", new TableInfo.Column("XMax", "INTEGER", true, 0));
        _columnsExportLine.put("YMax", new TableInfo.Column("YMax", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExportLine = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExportLine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExportLine = new TableInfo("ExportLine", _columnsExportLine, _foreignKeysExportLine, _indicesExportLine);
        // If the file's table differs in any column's type, nullability or key position, the check
        // below throws and the open fails, printing expected and found layouts.
        final TableInfo _existingExportLine = TableInfo.read(_db, "ExportLine");
        if (! _infoExportLine.equals(_existingExportLine)) {
          throw new IllegalStateException("Migration didn't properly handle ExportLine(com.torrador.quranurdu.database.model.ExportLine).\n"
                  + " Expected:\n" + _infoExportLine + "\n"
                  + " Found:\n" + _existingExportLine);
        }
      }
    }, "fe6b93a816a3aac843865dc71b67bd11", "1f4ecb43c5765d7b901496da9e44234d");
    // Uses the name given to the Room builder, so the helper opens that file and reports its
    // lifecycle to _openCallback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only ExportLine is observed.
    return new InvalidationTracker(this, "ExportLine");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread because the delete, checkpoint and VACUUM below may take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Wrapped in a transaction so either every row goes or none does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ExportLine`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint writes the WAL back into the main file before VACUUM; the cursor is
      // closed immediately.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is not allowed inside a transaction, so it is skipped while an outer one, such as
      // runInTransaction, is open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ExportLineDao exportLineDao() {
    // Unlocked fast path; the second check under the lock keeps two threads from each making an
    // ExportLineDao_Impl.
    if (_exportLineDao != null) {
      return _exportLineDao;
    } else {
      synchronized(this) {
        if(_exportLineDao == null) {
          _exportLineDao = new ExportLineDao_Impl(this);
        }
        return _exportLineDao;
      }
    }
  }
}
