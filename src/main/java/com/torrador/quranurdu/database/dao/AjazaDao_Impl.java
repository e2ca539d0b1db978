/*
 * Implements AjazaDao on a RoomDatabase by running each SQL statement and copying every cursor
 * column into Juza fields. The delete statement is compiled once in a SharedSQLiteStatement and
 * reused through acquire and release. Each read builds a RoomSQLiteQuery per call. Cursors and
 * statements are released in finally blocks, so they are returned even when reading throws.
 */
package com.torrador.quranurdu.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrador.quranurdu.database.model.Juza;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AjazaDao_Impl implements AjazaDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AjazaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A SharedSQLiteStatement keeps one compiled statement. acquire hands it out, and release
    // gives it back so that later deleteAll calls can reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Juza";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // setTransactionSuccessful is reached only if executeUpdateDelete does not throw. Otherwise
    // endTransaction rolls the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Juza> getAll() {
    final String _sql = "SELECT * FROM Juza order by J_ID";
    // The second argument is the number of bind parameters, which is zero for this query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column.
      final int _cursorIndexOfJID = _cursor.getColumnIndexOrThrow("J_ID");
      final int _cursorIndexOfJuzaNameNastaliq = _cursor.getColumnIndexOrThrow("JuzaNameNastaliq");
      final int _cursorIndexOfJuzaNumNastaliq = _cursor.getColumnIndexOrThrow("JuzaNumNastaliq");
      final int _cursorIndexOfJuzaNumArabic = _cursor.getColumnIndexOrThrow("JuzaNumArabic");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfPageNoNastaliq = _cursor.getColumnIndexOrThrow("PageNoNastaliq");
      final int _cursorIndexOfAyaNo = _cursor.getColumnIndexOrThrow("AyaNo");
      // The list is presized to the row count. An empty table yields an empty list, not null.
      final List<Juza> _result = new ArrayList<Juza>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Juza _item;
        _item = new Juza();
        _item.J_ID = _cursor.getInt(_cursorIndexOfJID);
        _item.JuzaNameNastaliq = _cursor.getString(_cursorIndexOfJuzaNameNastaliq);
        _item.JuzaNumNastaliq = _cursor.getString(_cursorIndexOfJuzaNumNastaliq);
        _item.JuzaNumArabic = _cursor.getInt(_cursorIndexOfJuzaNumArabic);
        _item.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
        _item.PageNoNastaliq = _cursor.getString(_cursorIndexOfPageNoNastaliq);
        _item.AyaNo = _cursor.getInt(_cursorIndexOfAyaNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Juza loadWithID(int id) {
    final String _sql = "SELECT * FROM Juza where JuzaNumArabic=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite bind indexes start at 1, so the single id parameter goes to index 1.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfJID = _cursor.getColumnIndexOrThrow("J_ID");
      final int _cursorIndexOfJuzaNameNastaliq = _cursor.getColumnIndexOrThrow("JuzaNameNastaliq");
      final int _cursorIndexOfJuzaNumNastaliq = _cursor.getColumnIndexOrThrow("JuzaNumNastaliq");
      final int _cursorIndexOfJuzaNumArabic = _cursor.getColumnIndexOrThrow("JuzaNumArabic");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfPageNoNastaliq = _cursor.getColumnIndexOrThrow("PageNoNastaliq");
      final int _cursorIndexOfAyaNo = _cursor.getColumnIndexOrThrow("AyaNo");
      final Juza _result;
      // Only the first matching row is read. Other rows with the same JuzaNumArabic are ignored,
      // and when no row matches the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new Juza();
        _result.J_ID = _cursor.getInt(_cursorIndexOfJID);
        _result.JuzaNameNastaliq = _cursor.getString(_cursorIndexOfJuzaNameNastaliq);
        _result.JuzaNumNastaliq = _cursor.getString(_cursorIndexOfJuzaNumNastaliq);
        _result.JuzaNumArabic = _cursor.getInt(_cursorIndexOfJuzaNumArabic);
        _result.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
        _result.PageNoNastaliq = _cursor.getString(_cursorIndexOfPageNoNastaliq);
        _result.AyaNo = _cursor.getInt(_cursorIndexOfAyaNo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
