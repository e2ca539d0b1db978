/*
 * Reads and clears rows of the Aya table through one RoomDatabase, turning each result row into an
 * Aya object. Each query method takes a pooled RoomSQLiteQuery, binds its arguments at 1-based
 * positions matching the SQL placeholders, and runs it on the shared database. It then finds ten
 * columns by name, copies them into Aya fields, and in a finally block closes the cursor before
 * releasing the query. List methods return a list that may be empty; single-row methods return the
 * first matching row or null. Deletion reuses one compiled statement held for the lifetime of the
 * object and runs it inside a transaction.
 */
package com.torrador.quranurdu.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrador.quranurdu.database.model.Aya;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements each AyatDao operation against the database passed to the constructor. Across calls
 * the class keeps only that database and the shared delete statement. Every query method creates,
 * uses and cleans up its own cursor and query object before it returns.
 */
@SuppressWarnings("unchecked")
public final class AyatDao_Impl implements AyatDao {
  /**
   * The database that every query runs on and that deleteAll opens its transaction on; it is set
   * once in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * A single compiled DELETE statement reused by deleteAll. acquire hands out the cached statement
   * when it is free, and release makes it available again, so every acquire must be paired with a
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Wraps the given database in a shared statement whose SQL comes from createQuery. Nothing is
   * compiled here; the shared statement asks createQuery for its text when it first needs to
   * compile.
   */
  public AyatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every Aya row is removed, not only rows of one sora or
        // page.
        final String _query = "DELETE FROM Aya";
        return _query;
      }
    };
  }

  /**
   * Empties the table in a transaction: acquire the statement, begin, execute, mark the
   * transaction successful, then end it and release the statement in finally. If
   * executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls back,
   * so the table is either emptied completely or left unchanged.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows returned here is discarded, so callers cannot tell an already
      // empty table from a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release runs after endTransaction and also on failure, so an exception never leaves
      // the shared statement marked as in use for the next deleteAll call.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads every Aya row. There is no ORDER BY, so list order is whatever SQLite returns. An empty
   * table gives an empty list, never null.
   */
  @Override
  public List<Aya> getAll() {
    final String _sql = "SELECT * FROM Aya";
    // The second argument is the number of bind slots, 0 here because the SQL has no placeholders.
    // The query object comes from a pool and must be released once its cursor is finished.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column position is looked up once by name before the loop, so every row is then read
      // by index. getColumnIndexOrThrow throws IllegalArgumentException if a name is missing from
      // the result, which fails the whole call before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraID = _cursor.getColumnIndexOrThrow("SoraID");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfAyaArabic = _cursor.getColumnIndexOrThrow("AyaArabic");
      final int _cursorIndexOfAyaNastaliq = _cursor.getColumnIndexOrThrow("AyaNastaliq");
      final int _cursorIndexOfAyaNumNastaliq = _cursor.getColumnIndexOrThrow("AyaNumNastaliq");
      final int _cursorIndexOfAyaUrdu = _cursor.getColumnIndexOrThrow("AyaUrdu");
      final int _cursorIndexOfNotesUrdu = _cursor.getColumnIndexOrThrow("NotesUrdu");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      // getCount sizes the list to the number of result rows, so seven rows give capacity seven
      // and the list never grows during the loop.
      final List<Aya> _result = new ArrayList<Aya>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and tests. On an empty
      // result it returns false at once and the list stays empty.
      while(_cursor.moveToNext()) {
        final Aya _item;
        _item = new Aya();
        // Integer columns are read with getInt into int fields and text columns with getString
        // into String fields. Each field must be paired with the index looked up for its own
        // column above.
        _item.Id = _cursor.getInt(_cursorIndexOfId);
        _item.SoraID = _cursor.getInt(_cursorIndexOfSoraID);
        _item.AyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        _item.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
        _item.AyaArabic = _cursor.getString(_cursorIndexOfAyaArabic);
        _item.AyaNastaliq = _cursor.getString(_cursorIndexOfAyaNastaliq);
        _item.AyaNumNastaliq = _cursor.getString(_cursorIndexOfAyaNumNastaliq);
        _item.AyaUrdu = _cursor.getString(_cursorIndexOfAyaUrdu);
        _item.NotesUrdu = _cursor.getString(_cursorIndexOfNotesUrdu);
        _item.AyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on a normal return and on an exception
      // alike. The returned list holds separate Aya objects, so it stays usable after the cursor
      // is gone.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches word against AyaNoDiac with SQL LIKE and adds no wildcards, so the caller must put %
   * or _ into word for a partial match. For example, "%abc%" finds rows containing abc anywhere,
   * while plain "abc" matches only a value equal to abc. SQLite's default LIKE ignores case for
   * ASCII letters.
   */
  @Override
  public List<Aya> searchWithWord(String word) {
    final String _sql = "Select * from Aya where AyaNoDiac like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null word is bound as SQL NULL. LIKE NULL evaluates to NULL for every row, so nothing
    // matches and the result is an empty list.
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraID = _cursor.getColumnIndexOrThrow("SoraID");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfAyaArabic = _cursor.getColumnIndexOrThrow("AyaArabic");
      final int _cursorIndexOfAyaNastaliq = _cursor.getColumnIndexOrThrow("AyaNastaliq");
      final int _cursorIndexOfAyaNumNastaliq = _cursor.getColumnIndexOrThrow("AyaNumNastaliq");
      final int _cursorIndexOfAyaUrdu = _cursor.getColumnIndexOrThrow("AyaUrdu");
      final int _cursorIndexOfNotesUrdu = _cursor.getColumnIndexOrThrow("NotesUrdu");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      final List<Aya> _result = new ArrayList<Aya>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Aya _item;
        _item = new Aya();
        _item.Id = _cursor.getInt(_cursorIndexOfId);
        _item.SoraID = _cursor.getInt(_cursorIndexOfSoraID);
        _item.AyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        _item.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
        _item.AyaArabic = _cursor.getString(_cursorIndexOfAyaArabic);
        _item.AyaNastaliq = _cursor.getString(_cursorIndexOfAyaNastaliq);
        _item.AyaNumNastaliq = _cursor.getString(_cursorIndexOfAyaNumNastaliq);
        _item.AyaUrdu = _cursor.getString(_cursorIndexOfAyaUrdu);
        _item.NotesUrdu = _cursor.getString(_cursorIndexOfNotesUrdu);
        _item.AyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows whose SoraID equals soraId. The id arrives as a String and is bound with
   * bindString, unlike the int-typed lookups further down, which use bindLong. A null soraId binds
   * NULL; since = NULL is never true, the list is empty.
   */
  @Override
  public List<Aya> getSoraAyat(String soraId) {
    final String _sql = "SELECT * FROM Aya where Aya.SoraID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (soraId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, soraId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraID = _cursor.getColumnIndexOrThrow("SoraID");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfAyaArabic = _cursor.getColumnIndexOrThrow("AyaArabic");
      final int _cursorIndexOfAyaNastaliq = _cursor.getColumnIndexOrThrow("AyaNastaliq");
      final int _cursorIndexOfAyaNumNastaliq = _cursor.getColumnIndexOrThrow("AyaNumNastaliq");
      final int _cursorIndexOfAyaUrdu = _cursor.getColumnIndexOrThrow("AyaUrdu");
      final int _cursorIndexOfNotesUrdu = _cursor.getColumnIndexOrThrow("NotesUrdu");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      final List<Aya> _result = new ArrayList<Aya>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Aya _item;
        _item = new Aya();
        _item.Id = _cursor.getInt(_cursorIndexOfId);
        _item.SoraID = _cursor.getInt(_cursorIndexOfSoraID);
        _item.AyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        _item.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
        _item.AyaArabic = _cursor.getString(_cursorIndexOfAyaArabic);
        _item.AyaNastaliq = _cursor.getString(_cursorIndexOfAyaNastaliq);
        _item.AyaNumNastaliq = _cursor.getString(_cursorIndexOfAyaNumNastaliq);
        _item.AyaUrdu = _cursor.getString(_cursorIndexOfAyaUrdu);
        _item.NotesUrdu = _cursor.getString(_cursorIndexOfNotesUrdu);
        _item.AyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses = rather than LIKE, so text must equal the stored AyaArabic value in full. Any % or _
   * inside text is compared literally. A null text returns an empty list.
   */
  @Override
  public List<Aya> getSpecificText(String text) {
    final String _sql = "SELECT * FROM Aya where Aya.AyaArabic = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraID = _cursor.getColumnIndexOrThrow("SoraID");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfAyaArabic = _cursor.getColumnIndexOrThrow("AyaArabic");
      final int _cursorIndexOfAyaNastaliq = _cursor.getColumnIndexOrThrow("AyaNastaliq");
      final int _cursorIndexOfAyaNumNastaliq = _cursor.getColumnIndexOrThrow("AyaNumNastaliq");
      final int _cursorIndexOfAyaUrdu = _cursor.getColumnIndexOrThrow("AyaUrdu");
      final int _cursorIndexOfNotesUrdu = _cursor.getColumnIndexOrThrow("NotesUrdu");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      final List<Aya> _result = new ArrayList<Aya>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Aya _item;
        _item = new Aya();
        _item.Id = _cursor.getInt(_cursorIndexOfId);
        _item.SoraID = _cursor.getInt(_cursorIndexOfSoraID);
        _item.AyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        _item.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
        _item.AyaArabic = _cursor.getString(_cursorIndexOfAyaArabic);
        _item.AyaNastaliq = _cursor.getString(_cursorIndexOfAyaNastaliq);
        _item.AyaNumNastaliq = _cursor.getString(_cursorIndexOfAyaNumNastaliq);
        _item.AyaUrdu = _cursor.getString(_cursorIndexOfAyaUrdu);
        _item.NotesUrdu = _cursor.getString(_cursorIndexOfNotesUrdu);
        _item.AyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row by ID and returns null when none exists, so callers must check for null. The
   * SQL says Id while the cursor reads ID; SQLite column names are not case-sensitive, so both
   * name the same column.
   */
  @Override
  public Aya getAyaData(int ayaId) {
    final String _sql = "SELECT * FROM Aya where Id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int widens to long for bindLong, so every int value binds unchanged; for example, -1
    // binds as -1 and yields null if no row has that ID.
    _statement.bindLong(_argIndex, ayaId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraID = _cursor.getColumnIndexOrThrow("SoraID");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfAyaArabic = _cursor.getColumnIndexOrThrow("AyaArabic");
      final int _cursorIndexOfAyaNastaliq = _cursor.getColumnIndexOrThrow("AyaNastaliq");
      final int _cursorIndexOfAyaNumNastaliq = _cursor.getColumnIndexOrThrow("AyaNumNastaliq");
      final int _cursorIndexOfAyaUrdu = _cursor.getColumnIndexOrThrow("AyaUrdu");
      final int _cursorIndexOfNotesUrdu = _cursor.getColumnIndexOrThrow("NotesUrdu");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      // Declared final without an initializer, so each branch below must assign it exactly once
      // before the return.
      final Aya _result;
      // moveToFirst returns false on an empty result, which selects the null branch. If several
      // rows matched, only the first is read and the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Aya();
        _result.Id = _cursor.getInt(_cursorIndexOfId);
        _result.SoraID = _cursor.getInt(_cursorIndexOfSoraID);
        _result.AyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        _result.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
        _result.AyaArabic = _cursor.getString(_cursorIndexOfAyaArabic);
        _result.AyaNastaliq = _cursor.getString(_cursorIndexOfAyaNastaliq);
        _result.AyaNumNastaliq = _cursor.getString(_cursorIndexOfAyaNumNastaliq);
        _result.AyaUrdu = _cursor.getString(_cursorIndexOfAyaUrdu);
        _result.NotesUrdu = _cursor.getString(_cursorIndexOfNotesUrdu);
        _result.AyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the row whose AyaNum is ayaNum within sora SoraId. For example, (3, 2) binds 3 at index
   * 1 and 2 at index 2 and returns aya number 3 of sora 2, or null if no such row exists.
   */
  @Override
  public Aya getAyaDataByIDAndSora(int ayaNum, int SoraId) {
    final String _sql = "SELECT * FROM Aya where AyaNum = ? and SoraID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ayaNum);
    // The index is set rather than incremented. Each value must sit at the position of its own
    // placeholder in the SQL: AyaNum first, SoraID second.
    _argIndex = 2;
    _statement.bindLong(_argIndex, SoraId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraID = _cursor.getColumnIndexOrThrow("SoraID");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfAyaArabic = _cursor.getColumnIndexOrThrow("AyaArabic");
      final int _cursorIndexOfAyaNastaliq = _cursor.getColumnIndexOrThrow("AyaNastaliq");
      final int _cursorIndexOfAyaNumNastaliq = _cursor.getColumnIndexOrThrow("AyaNumNastaliq");
      final int _cursorIndexOfAyaUrdu = _cursor.getColumnIndexOrThrow("AyaUrdu");
      final int _cursorIndexOfNotesUrdu = _cursor.getColumnIndexOrThrow("NotesUrdu");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      final Aya _result;
      if(_cursor.moveToFirst()) {
        _result = new Aya();
        _result.Id = _cursor.getInt(_cursorIndexOfId);
        _result.SoraID = _cursor.getInt(_cursorIndexOfSoraID);
        _result.AyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        _result.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
        _result.AyaArabic = _cursor.getString(_cursorIndexOfAyaArabic);
        _result.AyaNastaliq = _cursor.getString(_cursorIndexOfAyaNastaliq);
        _result.AyaNumNastaliq = _cursor.getString(_cursorIndexOfAyaNumNastaliq);
        _result.AyaUrdu = _cursor.getString(_cursorIndexOfAyaUrdu);
        _result.NotesUrdu = _cursor.getString(_cursorIndexOfNotesUrdu);
        _result.AyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one row on page PageNo, or null when the page has no rows. There is no ORDER BY, so
   * SQLite's query plan, not this code, decides which of the page's rows is returned.
   */
  @Override
  public Aya getAyatOfPageLimit1(int PageNo) {
    final String _sql = "SELECT * FROM Aya where PageNo = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, PageNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraID = _cursor.getColumnIndexOrThrow("SoraID");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfAyaArabic = _cursor.getColumnIndexOrThrow("AyaArabic");
      final int _cursorIndexOfAyaNastaliq = _cursor.getColumnIndexOrThrow("AyaNastaliq");
      final int _cursorIndexOfAyaNumNastaliq = _cursor.getColumnIndexOrThrow("AyaNumNastaliq");
      final int _cursorIndexOfAyaUrdu = _cursor.getColumnIndexOrThrow("AyaUrdu");
      final int _cursorIndexOfNotesUrdu = _cursor.getColumnIndexOrThrow("NotesUrdu");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      final Aya _result;
      if(_cursor.moveToFirst()) {
        _result = new Aya();
        _result.Id = _cursor.getInt(_cursorIndexOfId);
        _result.SoraID = _cursor.getInt(_cursorIndexOfSoraID);
        _result.AyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        _result.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
        _result.AyaArabic = _cursor.getString(_cursorIndexOfAyaArabic);
        _result.AyaNastaliq = _cursor.getString(_cursorIndexOfAyaNastaliq);
        _result.AyaNumNastaliq = _cursor.getString(_cursorIndexOfAyaNumNastaliq);
        _result.AyaUrdu = _cursor.getString(_cursorIndexOfAyaUrdu);
        _result.NotesUrdu = _cursor.getString(_cursorIndexOfNotesUrdu);
        _result.AyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the row of the sora with the largest ID by sorting IDs in descending order and keeping
   * one. For instance, if sora 2 holds rows with IDs 8, 9 and 10, the row with ID 10 is returned,
   * so "last" is decided by ID, not by AyaNum. Returns null when the sora has no rows.
   */
  @Override
  public Aya getLastAyaOfSora(int SoraId) {
    final String _sql = "select * from Aya where SoraID=? order by ID desc  limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, SoraId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraID = _cursor.getColumnIndexOrThrow("SoraID");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfAyaArabic = _cursor.getColumnIndexOrThrow("AyaArabic");
      final int _cursorIndexOfAyaNastaliq = _cursor.getColumnIndexOrThrow("AyaNastaliq");
      final int _cursorIndexOfAyaNumNastaliq = _cursor.getColumnIndexOrThrow("AyaNumNastaliq");
      final int _cursorIndexOfAyaUrdu = _cursor.getColumnIndexOrThrow("AyaUrdu");
      final int _cursorIndexOfNotesUrdu = _cursor.getColumnIndexOrThrow("NotesUrdu");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      final Aya _result;
      if(_cursor.moveToFirst()) {
        _result = new Aya();
        _result.Id = _cursor.getInt(_cursorIndexOfId);
        _result.SoraID = _cursor.getInt(_cursorIndexOfSoraID);
        _result.AyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        _result.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
        _result.AyaArabic = _cursor.getString(_cursorIndexOfAyaArabic);
        _result.AyaNastaliq = _cursor.getString(_cursorIndexOfAyaNastaliq);
        _result.AyaNumNastaliq = _cursor.getString(_cursorIndexOfAyaNumNastaliq);
        _result.AyaUrdu = _cursor.getString(_cursorIndexOfAyaUrdu);
        _result.NotesUrdu = _cursor.getString(_cursorIndexOfNotesUrdu);
        _result.AyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same page filter as getAyatOfPageLimit1 but returns every matching row. The page arrives as a
   * String bound with bindString; a null page binds NULL and gives an empty list.
   */
  @Override
  public List<Aya> getAyatInPage(String PageNo) {
    final String _sql = "SELECT * FROM Aya where PageNo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (PageNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, PageNo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraID = _cursor.getColumnIndexOrThrow("SoraID");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfAyaArabic = _cursor.getColumnIndexOrThrow("AyaArabic");
      final int _cursorIndexOfAyaNastaliq = _cursor.getColumnIndexOrThrow("AyaNastaliq");
      final int _cursorIndexOfAyaNumNastaliq = _cursor.getColumnIndexOrThrow("AyaNumNastaliq");
      final int _cursorIndexOfAyaUrdu = _cursor.getColumnIndexOrThrow("AyaUrdu");
      final int _cursorIndexOfNotesUrdu = _cursor.getColumnIndexOrThrow("NotesUrdu");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      final List<Aya> _result = new ArrayList<Aya>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Aya _item;
        _item = new Aya();
        _item.Id = _cursor.getInt(_cursorIndexOfId);
        _item.SoraID = _cursor.getInt(_cursorIndexOfSoraID);
        _item.AyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        _item.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
        _item.AyaArabic = _cursor.getString(_cursorIndexOfAyaArabic);
        _item.AyaNastaliq = _cursor.getString(_cursorIndexOfAyaNastaliq);
        _item.AyaNumNastaliq = _cursor.getString(_cursorIndexOfAyaNumNastaliq);
        _item.AyaUrdu = _cursor.getString(_cursorIndexOfAyaUrdu);
        _item.NotesUrdu = _cursor.getString(_cursorIndexOfNotesUrdu);
        _item.AyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Applies LIKE to PageNo, so the pattern is matched against the text form of each page value.
   * For example, "5%" matches pages 5, 50 to 59 and 500 to 599 where they exist, while "5" alone
   * matches only page 5. A null pattern matches nothing.
   */
  @Override
  public List<Aya> getAyatLikePage(String PageNo) {
    final String _sql = "SELECT * FROM Aya where PageNo like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (PageNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, PageNo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraID = _cursor.getColumnIndexOrThrow("SoraID");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfAyaArabic = _cursor.getColumnIndexOrThrow("AyaArabic");
      final int _cursorIndexOfAyaNastaliq = _cursor.getColumnIndexOrThrow("AyaNastaliq");
      final int _cursorIndexOfAyaNumNastaliq = _cursor.getColumnIndexOrThrow("AyaNumNastaliq");
      final int _cursorIndexOfAyaUrdu = _cursor.getColumnIndexOrThrow("AyaUrdu");
      final int _cursorIndexOfNotesUrdu = _cursor.getColumnIndexOrThrow("NotesUrdu");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      final List<Aya> _result = new ArrayList<Aya>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Aya _item;
        _item = new Aya();
        _item.Id = _cursor.getInt(_cursorIndexOfId);
        _item.SoraID = _cursor.getInt(_cursorIndexOfSoraID);
        _item.AyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        _item.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
        _item.AyaArabic = _cursor.getString(_cursorIndexOfAyaArabic);
        _item.AyaNastaliq = _cursor.getString(_cursorIndexOfAyaNastaliq);
        _item.AyaNumNastaliq = _cursor.getString(_cursorIndexOfAyaNumNastaliq);
        _item.AyaUrdu = _cursor.getString(_cursorIndexOfAyaUrdu);
        _item.NotesUrdu = _cursor.getString(_cursorIndexOfNotesUrdu);
        _item.AyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Narrows the page filter to one sora: (5, 2) returns the rows on page 5 whose SoraID is 2.
   * PageNo is bound first and SoraId second, following the placeholders.
   */
  @Override
  public List<Aya> getAyatInPageAndSora(int PageNo, int SoraId) {
    final String _sql = "SELECT * FROM Aya where PageNo = ? and SoraID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, PageNo);
    _argIndex = 2;
    _statement.bindLong(_argIndex, SoraId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraID = _cursor.getColumnIndexOrThrow("SoraID");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfAyaArabic = _cursor.getColumnIndexOrThrow("AyaArabic");
      final int _cursorIndexOfAyaNastaliq = _cursor.getColumnIndexOrThrow("AyaNastaliq");
      final int _cursorIndexOfAyaNumNastaliq = _cursor.getColumnIndexOrThrow("AyaNumNastaliq");
      final int _cursorIndexOfAyaUrdu = _cursor.getColumnIndexOrThrow("AyaUrdu");
      final int _cursorIndexOfNotesUrdu = _cursor.getColumnIndexOrThrow("NotesUrdu");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      final List<Aya> _result = new ArrayList<Aya>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Aya _item;
        _item = new Aya();
        _item.Id = _cursor.getInt(_cursorIndexOfId);
        _item.SoraID = _cursor.getInt(_cursorIndexOfSoraID);
        _item.AyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        _item.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
        _item.AyaArabic = _cursor.getString(_cursorIndexOfAyaArabic);
        _item.AyaNastaliq = _cursor.getString(_cursorIndexOfAyaNastaliq);
        _item.AyaNumNastaliq = _cursor.getString(_cursorIndexOfAyaNumNastaliq);
        _item.AyaUrdu = _cursor.getString(_cursorIndexOfAyaUrdu);
        _item.NotesUrdu = _cursor.getString(_cursorIndexOfNotesUrdu);
        _item.AyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows of one sora on one page whose AyaNum lies between fromAya and toAya, both
   * ends included. The method takes its parameters in a different order from the SQL placeholders,
   * so the binds below rearrange them.
   */
  @Override
  public List<Aya> selectRange(int fromAya, int toAya, int SoraId, int PageNo) {
    final String _sql = "SELECT * FROM Aya where PageNo = ? and SoraID=? and AyaNum>=? and AyaNum<=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Example, selectRange(3, 7, 2, 5): index 1 gets PageNo 5, index 2 gets SoraId 2, index 3 gets
    // fromAya 3 and index 4 gets toAya 7, selecting ayat 3 through 7 of sora 2 on page 5. If
    // fromAya is greater than toAya, no row meets both bounds and the list is empty.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, PageNo);
    _argIndex = 2;
    _statement.bindLong(_argIndex, SoraId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, fromAya);
    _argIndex = 4;
    _statement.bindLong(_argIndex, toAya);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraID = _cursor.getColumnIndexOrThrow("SoraID");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfAyaArabic = _cursor.getColumnIndexOrThrow("AyaArabic");
      final int _cursorIndexOfAyaNastaliq = _cursor.getColumnIndexOrThrow("AyaNastaliq");
      final int _cursorIndexOfAyaNumNastaliq = _cursor.getColumnIndexOrThrow("AyaNumNastaliq");
      final int _cursorIndexOfAyaUrdu = _cursor.getColumnIndexOrThrow("AyaUrdu");
      final int _cursorIndexOfNotesUrdu = _cursor.getColumnIndexOrThrow("NotesUrdu");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      final List<Aya> _result = new ArrayList<Aya>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Aya _item;
        _item = new Aya();
        _item.Id = _cursor.getInt(_cursorIndexOfId);
        _item.SoraID = _cursor.getInt(_cursorIndexOfSoraID);
        _item.AyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        _item.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
        _item.AyaArabic = _cursor.getString(_cursorIndexOfAyaArabic);
        _item.AyaNastaliq = _cursor.getString(_cursorIndexOfAyaNastaliq);
        _item.AyaNumNastaliq = _cursor.getString(_cursorIndexOfAyaNumNastaliq);
        _item.AyaUrdu = _cursor.getString(_cursorIndexOfAyaUrdu);
        _item.NotesUrdu = _cursor.getString(_cursorIndexOfNotesUrdu);
        _item.AyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same LIKE search as searchWithWord but against AyaNastaliq instead of AyaNoDiac. The caller
   * again supplies any % or _ wildcards, and a null word gives an empty list.
   */
  @Override
  public List<Aya> searchWithWordMatched(String word) {
    final String _sql = "Select * from Aya where AyaNastaliq like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraID = _cursor.getColumnIndexOrThrow("SoraID");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfAyaArabic = _cursor.getColumnIndexOrThrow("AyaArabic");
      final int _cursorIndexOfAyaNastaliq = _cursor.getColumnIndexOrThrow("AyaNastaliq");
      final int _cursorIndexOfAyaNumNastaliq = _cursor.getColumnIndexOrThrow("AyaNumNastaliq");
      final int _cursorIndexOfAyaUrdu = _cursor.getColumnIndexOrThrow("AyaUrdu");
      final int _cursorIndexOfNotesUrdu = _cursor.getColumnIndexOrThrow("NotesUrdu");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      final List<Aya> _result = new ArrayList<Aya>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Aya _item;
        _item = new Aya();
        _item.Id = _cursor.getInt(_cursorIndexOfId);
        _item.SoraID = _cursor.getInt(_cursorIndexOfSoraID);
        _item.AyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        _item.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
        _item.AyaArabic = _cursor.getString(_cursorIndexOfAyaArabic);
        _item.AyaNastaliq = _cursor.getString(_cursorIndexOfAyaNastaliq);
        _item.AyaNumNastaliq = _cursor.getString(_cursorIndexOfAyaNumNastaliq);
        _item.AyaUrdu = _cursor.getString(_cursorIndexOfAyaUrdu);
        _item.NotesUrdu = _cursor.getString(_cursorIndexOfNotesUrdu);
        _item.AyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
