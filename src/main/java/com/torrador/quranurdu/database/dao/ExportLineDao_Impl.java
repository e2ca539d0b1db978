/*
 * Runs two read-only lookups over ExportLine rows through the RoomDatabase passed to the
 * constructor. One finds the rows on a page whose box covers a given span, and the other lists the
 * rows of one aya on one page of one sora. Each method binds its arguments into a pooled
 * RoomSQLiteQuery and maps every cursor row field by field into a new ExportLine. It then closes
 * the cursor and releases the statement in a finally block, so both are freed even if mapping
 * throws.
 */
package com.torrador.quranurdu.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.torrador.quranurdu.database.model.ExportLine;

import java.util.ArrayList;
import java.util.List;

public final class ExportLineDao_Impl implements ExportLineDao {
  private final RoomDatabase __db;

  public ExportLineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<ExportLine> getAll(int x, int xMax, int y, int yMax, int pageNo) {
    // The arguments pair against opposite bounds: X <= x, XMax >= xMax, Y <= y and YMax >= yMax.
    // Passing one point twice, for example x = xMax = 100 and y = yMax = 50, returns every box on
    // that page with X <= 100 <= XMax and Y <= 50 <= YMax.
    final String _sql = "SELECT * FROM ExportLine where X<=? and XMax>=? and Y<=? and YMax>=? and PageNo=?";
    // The pooled statement expects exactly 5 bindings, and SQLite argument indexes start at 1, so
    // the order below must follow the placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, x);
    _argIndex = 2;
    _statement.bindLong(_argIndex, xMax);
    _argIndex = 3;
    _statement.bindLong(_argIndex, y);
    _argIndex = 4;
    _statement.bindLong(_argIndex, yMax);
    _argIndex = 5;
    _statement.bindLong(_argIndex, pageNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved once before the loop, and a missing column throws
      // IllegalArgumentException instead of silently reading the wrong data.
      final int _cursorIndexOfRecID = _cursor.getColumnIndexOrThrow("RecID");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfSoraID = _cursor.getColumnIndexOrThrow("SoraID");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfLineNum = _cursor.getColumnIndexOrThrow("LineNum");
      final int _cursorIndexOfX = _cursor.getColumnIndexOrThrow("X");
      final int _cursorIndexOfY = _cursor.getColumnIndexOrThrow("Y");
      final int _cursorIndexOfXMax = _cursor.getColumnIndexOrThrow("XMax");
      final int _cursorIndexOfYMax = _cursor.getColumnIndexOrThrow("YMax");
      // When nothing matches, the loop never runs and the caller gets an empty list, not null.
      final List<ExportLine> _result = new ArrayList<ExportLine>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExportLine _item;
        _item = new ExportLine();
        _item.RecID = _cursor.getInt(_cursorIndexOfRecID);
        _item.AyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        _item.SoraID = _cursor.getInt(_cursorIndexOfSoraID);
        _item.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
        _item.LineNum = _cursor.getInt(_cursorIndexOfLineNum);
        _item.X = _cursor.getInt(_cursorIndexOfX);
        _item.Y = _cursor.getInt(_cursorIndexOfY);
        _item.XMax = _cursor.getInt(_cursorIndexOfXMax);
        _item.YMax = _cursor.getInt(_cursorIndexOfYMax);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor must be closed before the statement is released, because release hands the
      // statement back to a shared pool where another query may rebind it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExportLine> getLinesOfAyahInPageAndSora(int ayaNum, int pageNo, int SoraID) {
    // All three values must match exactly, and one aya can take several lines on a page, so the
    // result is a list with one row per line.
    final String _sql = "SELECT * FROM ExportLine where AyaNum=? and PageNo=? and SoraID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ayaNum);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageNo);
    _argIndex = 3;
    _statement.bindLong(_argIndex, SoraID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRecID = _cursor.getColumnIndexOrThrow("RecID");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfSoraID = _cursor.getColumnIndexOrThrow("SoraID");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfLineNum = _cursor.getColumnIndexOrThrow("LineNum");
      final int _cursorIndexOfX = _cursor.getColumnIndexOrThrow("X");
      final int _cursorIndexOfY = _cursor.getColumnIndexOrThrow("Y");
      final int _cursorIndexOfXMax = _cursor.getColumnIndexOrThrow("XMax");
      final int _cursorIndexOfYMax = _cursor.getColumnIndexOrThrow("YMax");
      final List<ExportLine> _result = new ArrayList<ExportLine>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExportLine _item;
        _item = new ExportLine();
        _item.RecID = _cursor.getInt(_cursorIndexOfRecID);
        _item.AyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        _item.SoraID = _cursor.getInt(_cursorIndexOfSoraID);
        _item.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
        _item.LineNum = _cursor.getInt(_cursorIndexOfLineNum);
        _item.X = _cursor.getInt(_cursorIndexOfX);
        _item.Y = _cursor.getInt(_cursorIndexOfY);
        _item.XMax = _cursor.getInt(_cursorIndexOfXMax);
        _item.YMax = _cursor.getInt(_cursorIndexOfYMax);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
