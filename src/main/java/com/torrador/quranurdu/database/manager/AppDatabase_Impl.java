/*
 * Implements AppDatabase for Room. It supplies the SQLite open helper that creates, drops and
 * validates the five tables, the invalidation tracker over them, a bulk clear, and lazily built
 * DAO objects. Room calls createOpenHelper when the database is built, and the RoomOpenHelper
 * delegate then receives SQLite's create, open and migration events. Each DAO accessor builds its
 * implementation once under this instance's lock and caches it in a volatile field, so all callers
 * share one DAO object per type.
 */
package com.torrador.quranurdu.database.manager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torrador.quranurdu.database.dao.AjazaDao;
import com.torrador.quranurdu.database.dao.AjazaDao_Impl;
import com.torrador.quranurdu.database.dao.AyatDao;
import com.torrador.quranurdu.database.dao.AyatDao_Impl;
import com.torrador.quranurdu.database.dao.AyatNotesDao;
import com.torrador.quranurdu.database.dao.AyatNotesDao_Impl;
import com.torrador.quranurdu.database.dao.BookmarkDao;
import com.torrador.quranurdu.database.dao.BookmarkDao_Impl;
import com.torrador.quranurdu.database.dao.NoteDao;
import com.torrador.quranurdu.database.dao.NoteDao_Impl;
import com.torrador.quranurdu.database.dao.SoraDao;
import com.torrador.quranurdu.database.dao.SoraDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // DAO caches start null and are filled on first request. They are volatile because the accessors
  // read them without a lock.
  private volatile AjazaDao _ajazaDao;

  private volatile AyatDao _ayatDao;

  private volatile SoraDao _soraDao;

  private volatile BookmarkDao _bookmarkDao;

  private volatile NoteDao _noteDao;

  private volatile AyatNotesDao _ayatNotesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries the schema version. The first hash string after the delegate is the same
    // value that createAllTables writes into room_master_table, and the open helper compares the
    // stored value with it, so the two must stay identical.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must agree with the TableInfo entries in
        // validateMigration, because that check compares against what SQLite reports for these
        // tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Aya` (`ID` INTEGER NOT NULL, `SoraID` INTEGER NOT NULL, `AyaNum` INTEGER NOT NULL, `PageNo` INTEGER NOT NULL, `AyaArabic` TEXT, `AyaNastaliq` TEXT, `AyaNumNastaliq` TEXT, `AyaUrdu` TEXT, `NotesUrdu` TEXT, `AyaNoDiac` TEXT, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Sora` (`ID` INTEGER NOT NULL, `IDNastaliq` TEXT, `SoraNameArabic` TEXT, `SoraNameEnglish` TEXT, `AyaCount` TEXT, `AyaCountAr` TEXT, `PageNo` INTEGER NOT NULL, `SoraType` INTEGER NOT NULL, `SoraNameUrdu` TEXT, `PageNoNastaliq` INTEGER NOT NULL, `SoraSearch` TEXT, `SoraSearchUrdu` TEXT, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Juza` (`J_ID` INTEGER NOT NULL, `JuzaNameNastaliq` TEXT, `JuzaNumNastaliq` TEXT, `JuzaNumArabic` INTEGER NOT NULL, `PageNo` INTEGER NOT NULL, `PageNoNastaliq` TEXT, `AyaNo` INTEGER NOT NULL, PRIMARY KEY(`J_ID`))");
        // Bookmark and Note keys are AUTOINCREMENT, so ids of deleted rows are not handed out
        // again. Aya, Sora and Juza keys are plain integers that each row supplies itself.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Bookmark` (`bookmark_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AyaId` INTEGER NOT NULL, `PgNo` INTEGER NOT NULL, `BookmarkType` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Note` (`note_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AyaId` INTEGER NOT NULL, `NoteText` TEXT)");
        // room_master_table keeps the schema identity hash in a single row, and INSERT OR REPLACE
        // keeps it at one row if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f2ae1fac4af195246721038968f4d9ec\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the five entity tables and leaves room_master_table in place. The order does
        // not matter, since no table declares a foreign key.
        _db.execSQL("DROP TABLE IF EXISTS `Aya`");
        _db.execSQL("DROP TABLE IF EXISTS `Sora`");
        _db.execSQL("DROP TABLE IF EXISTS `Juza`");
        _db.execSQL("DROP TABLE IF EXISTS `Bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `Note`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds any callbacks registered on the builder and is null when none were
        // added, hence the check before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the invalidation tracker is initialized on it, so the
        // tracker and later queries work on this same open connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each block builds the expected table as Column(name, type, notNull, primaryKeyPosition).
        // For example, ID becomes INTEGER, not null, key position 1, while every other column has
        // position 0. The map capacity equals the column count, 10 for Aya.
        final HashMap<String, TableInfo.Column> _columnsAya = new HashMap<String, TableInfo.Column>(10);
        _columnsAya.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
        _columnsAya.put("SoraID", new TableInfo.Column("SoraID", "INTEGER", true, 0));
        _columnsAya.put("AyaNum", new TableInfo.Column("AyaNum", "INTEGER", true, 0));
        _columnsAya.put("PageNo", new TableInfo.Column("PageNo", "INTEGER", true, 0));
        _columnsAya.put("AyaArabic", new TableInfo.Column("AyaArabic", "TEXT", false, 0));
        _columnsAya.put("AyaNastaliq", new TableInfo.Column("AyaNastaliq", "TEXT", false, 0));
        _columnsAya.put("AyaNumNastaliq", new TableInfo.Column("AyaNumNastaliq", "TEXT", false, 0));
        _columnsAya.put("AyaUrdu", new TableInfo.Column("AyaUrdu", "TEXT", false, 0));
        _columnsAya.put("NotesUrdu", new TableInfo.Column("NotesUrdu", "TEXT", false, 0));
        _columnsAya.put("AyaNoDiac", new TableInfo.Column("AyaNoDiac", "TEXT", false, 0));
        // The foreign key and index sets are empty, so the table on disk must also have none,
        // since equals compares these sets too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAya = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAya = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAya = new TableInfo("Aya", _columnsAya, _foreignKeysAya, _indicesAya);
        // TableInfo.read asks SQLite for the actual table. If the table is missing, or any column
        // differs in type, nullability or key position, equality fails and the exception stops the
        // open with both descriptions in the message.
        final TableInfo _existingAya = TableInfo.read(_db, "Aya");
        if (! _infoAya.equals(_existingAya)) {
          throw new IllegalStateException("Migration didn't properly handle Aya(com.torrador.quranurdu.database.model.Aya).\n"
                  + " Expected:\n" + _infoAya + "\n"
                  + " Found:\n" + _existingAya);
        }
        // In Sora, PageNo, SoraType and PageNoNastaliq are non-null integers, while AyaCount and
        // AyaCountAr are nullable TEXT. A type change in the entity must be mirrored both here and
        // in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsSora = new HashMap<String, TableInfo.Column>(12);
        _columnsSora.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
        _columnsSora.put("IDNastaliq", new TableInfo.Column("IDNastaliq", "TEXT", false, 0));
        _columnsSora.put("SoraNameArabic", new TableInfo.Column("SoraNameArabic", "TEXT", false, 0));
        _columnsSora.put("SoraNameEnglish", new TableInfo.Column("SoraNameEnglish", "TEXT", false, 0));
        _columnsSora.put("AyaCount", new TableInfo.Column("AyaCount", "TEXT", false, 0));
        _columnsSora.put("AyaCountAr", new TableInfo.Column("AyaCountAr", "TEXT", false, 0));
        _columnsSora.put("PageNo", new TableInfo.Column("PageNo", "INTEGER", true, 0));
        _columnsSora.put("SoraType", new TableInfo.Column("SoraType", "INTEGER", true, 0));
        _columnsSora.put("SoraNameUrdu", new TableInfo.Column("SoraNameUrdu", "TEXT", false, 0));
        _columnsSora.put("PageNoNastaliq", new TableInfo.Column("PageNoNastaliq", "INTEGER", true, 0));
        _columnsSora.put("SoraSearch", new TableInfo.Column("SoraSearch", "TEXT", false, 0));
        _columnsSora.put("SoraSearchUrdu", new TableInfo.Column("SoraSearchUrdu", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSora = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSora = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSora = new TableInfo("Sora", _columnsSora, _foreignKeysSora, _indicesSora);
        final TableInfo _existingSora = TableInfo.read(_db, "Sora");
        if (! _infoSora.equals(_existingSora)) {
          throw new IllegalStateException("Migration didn't properly handle Sora(com.torrador.quranurdu.database.model.Sora).\n"
                  + " Expected:\n" + _infoSora + "\n"
                  + " Found:\n" + _existingSora);
        }
        // Juza is keyed by J_ID rather than ID. Its PageNoNastaliq is TEXT, whereas Sora's column
        // of the same name is INTEGER, so each table's types must be matched on their own.
        final HashMap<String, TableInfo.Column> _columnsJuza = new HashMap<String, TableInfo.Column>(7);
        _columnsJuza.put("J_ID", new TableInfo.Column("J_ID", "INTEGER", true, 1));
        _columnsJuza.put("JuzaNameNastaliq", new TableInfo.Column("JuzaNameNastaliq", "TEXT", false, 0));
        _columnsJuza.put("JuzaNumNastaliq", new TableInfo.Column("JuzaNumNastaliq", "TEXT", false, 0));
        _columnsJuza.put("JuzaNumArabic", new TableInfo.Column("JuzaNumArabic", "INTEGER", true, 0));
        _columnsJuza.put("PageNo", new TableInfo.Column("PageNo", "INTEGER", true, 0));
        _columnsJuza.put("PageNoNastaliq", new TableInfo.Column("PageNoNastaliq", "TEXT", false, 0));
        _columnsJuza.put("AyaNo", new TableInfo.Column("AyaNo", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJuza = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJuza = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJuza = new TableInfo("Juza", _columnsJuza, _foreignKeysJuza, _indicesJuza);
        final TableInfo _existingJuza = TableInfo.read(_db, "Juza");
        if (! _infoJuza.equals(_existingJuza)) {
          throw new IllegalStateException("Migration didn't properly handle Juza(com.torrador.quranurdu.database.model.Juza).\n"
                  + " Expected:\n" + _infoJuza + "\n"
                  + " Found:\n" + _existingJuza);
        }
        // The expected Bookmark columns record only type, nullability and key position. The
        // AUTOINCREMENT keyword from createAllTables is not part of what is compared.
        final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(4);
        _columnsBookmark.put("bookmark_Id", new TableInfo.Column("bookmark_Id", "INTEGER", true, 1));
        _columnsBookmark.put("AyaId", new TableInfo.Column("AyaId", "INTEGER", true, 0));
        _columnsBookmark.put("PgNo", new TableInfo.Column("PgNo", "INTEGER", true, 0));
        _columnsBookmark.put("BookmarkType", new TableInfo.Column("BookmarkType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmark = new TableInfo("Bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
        final TableInfo _existingBookmark = TableInfo.read(_db, "Bookmark");
        if (! _infoBookmark.equals(_existingBookmark)) {
          throw new IllegalStateException("Migration didn't properly handle Bookmark(com.torrador.quranurdu.database.model.Bookmark).\n"
                  + " Expected:\n" + _infoBookmark + "\n"
                  + " Found:\n" + _existingBookmark);
        }
        // Note links to a verse through the non-null integer AyaId, but no foreign key is
        // declared, so the schema itself does not require a matching Aya row.
        final HashMap<String, TableInfo.Column> _columnsNote = new HashMap<String, TableInfo.Column>(3);
        _columnsNote.put("note_Id", new TableInfo.Column("note_Id", "INTEGER", true, 1));
        _columnsNote.put("AyaId", new TableInfo.Column("AyaId", "INTEGER", true, 0));
        _columnsNote.put("NoteText", new TableInfo.Column("NoteText", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNote = new TableInfo("Note", _columnsNote, _foreignKeysNote, _indicesNote);
        final TableInfo _existingNote = TableInfo.read(_db, "Note");
        if (! _infoNote.equals(_existingNote)) {
          throw new IllegalStateException("Migration didn't properly handle Note(com.torrador.quranurdu.database.model.Note).\n"
                  + " Expected:\n" + _infoNote + "\n"
                  + " Found:\n" + _existingNote);
        }
      }
    }, "f2ae1fac4af195246721038968f4d9ec", "880072b1212f023d83ff4a7abe9fdc01");
    // The SQLite configuration reuses Room's context and file name and attaches the callback
    // above, so SQLite's create, open and upgrade events reach the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper is built through the factory taken from Room's configuration, so a factory set on
    // the builder is the one used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Writes to the tables named here notify observers, so a new entity table has to be added to
    // this list as well.
    return new InvalidationTracker(this, "Aya","Sora","Juza","Bookmark","Note");
  }

  @Override
  public void clearAllTables() {
    // Room refuses this call on the UI thread unless main-thread queries are allowed, which
    // AppDatabase enables.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls them all back, leaving every table unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Aya`");
      _db.execSQL("DELETE FROM `Sora`");
      _db.execSQL("DELETE FROM `Juza`");
      _db.execSQL("DELETE FROM `Bookmark`");
      _db.execSQL("DELETE FROM `Note`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, even after a rollback. The checkpoint moves
      // write-ahead log content into the main file, and VACUUM reclaims freed pages. VACUUM cannot
      // run inside a transaction, so it is skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AjazaDao ajazaDao() {
    // Each accessor follows the same pattern. A fast path returns the cached field without
    // locking, and a slow path re-checks under this instance's monitor, so two threads racing on
    // the first call create only one AjazaDao_Impl.
    if (_ajazaDao != null) {
      return _ajazaDao;
    } else {
      synchronized(this) {
        if(_ajazaDao == null) {
          _ajazaDao = new AjazaDao_Impl(this);
        }
        return _ajazaDao;
      }
    }
  }

  @Override
  public AyatDao quranDao() {
    // quranDao is the accessor that returns the AyatDao implementation.
    if (_ayatDao != null) {
      return _ayatDao;
    } else {
      synchronized(this) {
        if(_ayatDao == null) {
          _ayatDao = new AyatDao_Impl(this);
        }
        return _ayatDao;
      }
    }
  }

  @Override
  public SoraDao soraDao() {
    if (_soraDao != null) {
      return _soraDao;
    } else {
      synchronized(this) {
        if(_soraDao == null) {
          _soraDao = new SoraDao_Impl(this);
        }
        return _soraDao;
      }
    }
  }

  @Override
  public BookmarkDao bookmarkDao() {
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDao_Impl(this);
        }
        return _bookmarkDao;
      }
    }
  }

  @Override
  public NoteDao noteDao() {
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        if(_noteDao == null) {
          _noteDao = new NoteDao_Impl(this);
        }
        return _noteDao;
      }
    }
  }

  @Override
  public AyatNotesDao ayatNotesDao() {
    if (_ayatNotesDao != null) {
      return _ayatNotesDao;
    } else {
      synchronized(this) {
        if(_ayatNotesDao == null) {
          _ayatNotesDao = new AyatNotesDao_Impl(this);
        }
        return _ayatNotesDao;
      }
    }
  }
}
