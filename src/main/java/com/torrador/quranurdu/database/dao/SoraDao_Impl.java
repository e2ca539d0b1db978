/*
 * Implements SoraDao on top of a Room database: one shared delete statement clears the Sora table,
 * and four query methods read rows from it. Each read acquires a pooled query, binds any arguments
 * by position, opens a cursor, resolves the twelve column indices by name, copies every row into a
 * new Sora, and closes the cursor and releases the query in a finally block. All five methods use
 * the RoomDatabase given to the constructor and run synchronously on the calling thread.
 */
package com.torrador.quranurdu.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrador.quranurdu.database.model.Sora;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps between the Sora table and Sora objects by column name, so the table must keep every one of
 * the twelve columns read below or each query method throws.
 */
@SuppressWarnings("unchecked")
public final class SoraDao_Impl implements SoraDao {
  /**
   * Source of transactions and cursors for every method; it is never replaced after construction.
   */
  private final RoomDatabase __db;

  /**
   * Kept for the object's lifetime so repeated deleteAll calls can reuse one statement, which must
   * be released after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * The anonymous subclass only supplies the SQL text; the statement is taken and returned through
   * acquire and release in deleteAll.
   */
  public SoraDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Sora";
        return _query;
      }
    };
  }

  /**
   * Removes every row of Sora and returns nothing, so the caller cannot learn how many rows were
   * deleted.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // The transaction is opened after acquiring the statement, and is committed only if the update
    // runs without throwing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ending without setTransactionSuccessful rolls the delete back; the statement is released
      // afterwards, so later deleteAll calls can reuse it even after a failure.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns all rows in whatever order SQLite yields them, since the query has no ORDER BY; an
   * empty table gives an empty list, never null.
   */
  @Override
  public List<Sora> getAllSoras() {
    final String _sql = "SELECT * FROM Sora";
    // Zero bind arguments, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each index is looked up once before the loop; a missing column raises
      // IllegalArgumentException, and the finally block still closes the cursor.
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfIDNastaliq = _cursor.getColumnIndexOrThrow("IDNastaliq");
      final int _cursorIndexOfSoraNameArabic = _cursor.getColumnIndexOrThrow("SoraNameArabic");
      final int _cursorIndexOfSoraNameEnglish = _cursor.getColumnIndexOrThrow("SoraNameEnglish");
      final int _cursorIndexOfAyaCount = _cursor.getColumnIndexOrThrow("AyaCount");
      final int _cursorIndexOfAyaCountAr = _cursor.getColumnIndexOrThrow("AyaCountAr");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfSoraType = _cursor.getColumnIndexOrThrow("SoraType");
      final int _cursorIndexOfSoraNameUrdu = _cursor.getColumnIndexOrThrow("SoraNameUrdu");
      final int _cursorIndexOfPageNoNastaliq = _cursor.getColumnIndexOrThrow("PageNoNastaliq");
      final int _cursorIndexOfSoraSearch = _cursor.getColumnIndexOrThrow("SoraSearch");
      final int _cursorIndexOfSoraSearchUrdu = _cursor.getColumnIndexOrThrow("SoraSearchUrdu");
      // getCount sizes the list up front, so it starts with room for every row.
      final List<Sora> _result = new ArrayList<Sora>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sora _item;
        _item = new Sora();
        _item.Id = _cursor.getInt(_cursorIndexOfID);
        _item.IDNastaliq = _cursor.getString(_cursorIndexOfIDNastaliq);
        _item.SoraNameArabic = _cursor.getString(_cursorIndexOfSoraNameArabic);
        _item.SoraNameEnglish = _cursor.getString(_cursorIndexOfSoraNameEnglish);
        _item.AyaCount = _cursor.getString(_cursorIndexOfAyaCount);
        _item.AyaCountAr = _cursor.getString(_cursorIndexOfAyaCountAr);
        _item.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
        final int _tmp;
        // SQLite has no boolean type, so the integer column is read and any non-zero value becomes
        // true: 1 gives true, 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfSoraType);
        _item.SoraType = _tmp != 0;
        _item.SoraNameUrdu = _cursor.getString(_cursorIndexOfSoraNameUrdu);
        _item.PageNoNastaliq = _cursor.getInt(_cursorIndexOfPageNoNastaliq);
        _item.SoraSearch = _cursor.getString(_cursorIndexOfSoraSearch);
        _item.SoraSearchUrdu = _cursor.getString(_cursorIndexOfSoraSearchUrdu);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both the normal and the exception
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one Sora by its ID column and returns null when no row matches.
   */
  @Override
  public Sora loadWithID(int ID) {
    final String _sql = "SELECT * FROM Sora where ID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are numbered from 1, and the int is widened to long for binding, so an ID of 7
    // binds as 7L.
    _statement.bindLong(_argIndex, ID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfIDNastaliq = _cursor.getColumnIndexOrThrow("IDNastaliq");
      final int _cursorIndexOfSoraNameArabic = _cursor.getColumnIndexOrThrow("SoraNameArabic");
      final int _cursorIndexOfSoraNameEnglish = _cursor.getColumnIndexOrThrow("SoraNameEnglish");
      final int _cursorIndexOfAyaCount = _cursor.getColumnIndexOrThrow("AyaCount");
      final int _cursorIndexOfAyaCountAr = _cursor.getColumnIndexOrThrow("AyaCountAr");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfSoraType = _cursor.getColumnIndexOrThrow("SoraType");
      final int _cursorIndexOfSoraNameUrdu = _cursor.getColumnIndexOrThrow("SoraNameUrdu");
      final int _cursorIndexOfPageNoNastaliq = _cursor.getColumnIndexOrThrow("PageNoNastaliq");
      final int _cursorIndexOfSoraSearch = _cursor.getColumnIndexOrThrow("SoraSearch");
      final int _cursorIndexOfSoraSearchUrdu = _cursor.getColumnIndexOrThrow("SoraSearchUrdu");
      final Sora _result;
      // Only the first row is read; if several rows shared an ID, the rest would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new Sora();
        _result.Id = _cursor.getInt(_cursorIndexOfID);
        _result.IDNastaliq = _cursor.getString(_cursorIndexOfIDNastaliq);
        _result.SoraNameArabic = _cursor.getString(_cursorIndexOfSoraNameArabic);
        _result.SoraNameEnglish = _cursor.getString(_cursorIndexOfSoraNameEnglish);
        _result.AyaCount = _cursor.getString(_cursorIndexOfAyaCount);
        _result.AyaCountAr = _cursor.getString(_cursorIndexOfAyaCountAr);
        _result.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSoraType);
        _result.SoraType = _tmp != 0;
        _result.SoraNameUrdu = _cursor.getString(_cursorIndexOfSoraNameUrdu);
        _result.PageNoNastaliq = _cursor.getInt(_cursorIndexOfPageNoNastaliq);
        _result.SoraSearch = _cursor.getString(_cursorIndexOfSoraSearch);
        _result.SoraSearchUrdu = _cursor.getString(_cursorIndexOfSoraSearchUrdu);
      } else {
        // No matching row gives null here instead of throwing, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches the same text against five columns with LIKE. The text is bound as given, so the
   * caller must add wildcards: "%fat%" finds a substring, while "fat" needs a whole-value match.
   * SQLite LIKE ignores case only for ASCII letters.
   */
  @Override
  public List<Sora> searchWithWord(String text) {
    final String _sql = "Select * from Sora where SoraNameArabic like ? or SoraNameEnglish like ? or SoraNameUrdu like ? or SoraSearch like ? or SoraSearchUrdu like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // The same value is bound to all five placeholders. A null text binds SQL NULL, and "x LIKE
    // NULL" is never true, so a null search returns an empty list.
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 2;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 3;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 4;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 5;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    // The query runs only after all five arguments are bound, so every placeholder has a value
    // before execution.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfIDNastaliq = _cursor.getColumnIndexOrThrow("IDNastaliq");
      final int _cursorIndexOfSoraNameArabic = _cursor.getColumnIndexOrThrow("SoraNameArabic");
      final int _cursorIndexOfSoraNameEnglish = _cursor.getColumnIndexOrThrow("SoraNameEnglish");
      final int _cursorIndexOfAyaCount = _cursor.getColumnIndexOrThrow("AyaCount");
      final int _cursorIndexOfAyaCountAr = _cursor.getColumnIndexOrThrow("AyaCountAr");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfSoraType = _cursor.getColumnIndexOrThrow("SoraType");
      final int _cursorIndexOfSoraNameUrdu = _cursor.getColumnIndexOrThrow("SoraNameUrdu");
      final int _cursorIndexOfPageNoNastaliq = _cursor.getColumnIndexOrThrow("PageNoNastaliq");
      final int _cursorIndexOfSoraSearch = _cursor.getColumnIndexOrThrow("SoraSearch");
      final int _cursorIndexOfSoraSearchUrdu = _cursor.getColumnIndexOrThrow("SoraSearchUrdu");
      // A row matching in several columns still appears once, because the conditions are joined by
      // OR in one WHERE clause.
      final List<Sora> _result = new ArrayList<Sora>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sora _item;
        _item = new Sora();
        _item.Id = _cursor.getInt(_cursorIndexOfID);
        _item.IDNastaliq = _cursor.getString(_cursorIndexOfIDNastaliq);
        _item.SoraNameArabic = _cursor.getString(_cursorIndexOfSoraNameArabic);
        _item.SoraNameEnglish = _cursor.getString(_cursorIndexOfSoraNameEnglish);
        _item.AyaCount = _cursor.getString(_cursorIndexOfAyaCount);
        _item.AyaCountAr = _cursor.getString(_cursorIndexOfAyaCountAr);
        _item.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSoraType);
        _item.SoraType = _tmp != 0;
        _item.SoraNameUrdu = _cursor.getString(_cursorIndexOfSoraNameUrdu);
        _item.PageNoNastaliq = _cursor.getInt(_cursorIndexOfPageNoNastaliq);
        _item.SoraSearch = _cursor.getString(_cursorIndexOfSoraSearch);
        _item.SoraSearchUrdu = _cursor.getString(_cursorIndexOfSoraSearchUrdu);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as searchWithWord, but checks only the three name columns and skips SoraSearch and
   * SoraSearchUrdu, so it can return fewer rows for the same text.
   */
  @Override
  public List<Sora> searchWithWordMatched(String text) {
    final String _sql = "Select * from Sora where SoraNameArabic like ? or SoraNameEnglish like ? or SoraNameUrdu like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // As above, a null text binds NULL to each placeholder, so no row matches and the list comes
    // back empty.
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 2;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 3;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    // The SQL selects every column even though only three are tested, which is why all twelve
    // indices resolve below.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfIDNastaliq = _cursor.getColumnIndexOrThrow("IDNastaliq");
      final int _cursorIndexOfSoraNameArabic = _cursor.getColumnIndexOrThrow("SoraNameArabic");
      final int _cursorIndexOfSoraNameEnglish = _cursor.getColumnIndexOrThrow("SoraNameEnglish");
      final int _cursorIndexOfAyaCount = _cursor.getColumnIndexOrThrow("AyaCount");
      final int _cursorIndexOfAyaCountAr = _cursor.getColumnIndexOrThrow("AyaCountAr");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfSoraType = _cursor.getColumnIndexOrThrow("SoraType");
      final int _cursorIndexOfSoraNameUrdu = _cursor.getColumnIndexOrThrow("SoraNameUrdu");
      final int _cursorIndexOfPageNoNastaliq = _cursor.getColumnIndexOrThrow("PageNoNastaliq");
      final int _cursorIndexOfSoraSearch = _cursor.getColumnIndexOrThrow("SoraSearch");
      final int _cursorIndexOfSoraSearchUrdu = _cursor.getColumnIndexOrThrow("SoraSearchUrdu");
      // Same row-to-object copy as the other list queries, so a change to Sora's columns must be
      // made in all four query methods.
      final List<Sora> _result = new ArrayList<Sora>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sora _item;
        _item = new Sora();
        _item.Id = _cursor.getInt(_cursorIndexOfID);
        _item.IDNastaliq = _cursor.getString(_cursorIndexOfIDNastaliq);
        _item.SoraNameArabic = _cursor.getString(_cursorIndexOfSoraNameArabic);
        _item.SoraNameEnglish = _cursor.getString(_cursorIndexOfSoraNameEnglish);
        _item.AyaCount = _cursor.getString(_cursorIndexOfAyaCount);
        _item.AyaCountAr = _cursor.getString(_cursorIndexOfAyaCountAr);
        _item.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSoraType);
        // Non-zero integers become true, matching the conversion in the other readers.
        _item.SoraType = _tmp != 0;
        _item.SoraNameUrdu = _cursor.getString(_cursorIndexOfSoraNameUrdu);
        _item.PageNoNastaliq = _cursor.getInt(_cursorIndexOfPageNoNastaliq);
        _item.SoraSearch = _cursor.getString(_cursorIndexOfSoraSearch);
        _item.SoraSearchUrdu = _cursor.getString(_cursorIndexOfSoraSearchUrdu);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Released in finally so the pooled query returns to Room's pool even if reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
