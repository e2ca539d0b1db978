/*
 * Implements AyaDurationDao on a RoomDatabase. It runs the SQL, then copies each cursor row into a
 * new AyaFDuration, reading the time columns as long and the file name as a string. Both queries
 * build a RoomSQLiteQuery per call. They release it together with the cursor in a finally block,
 * so neither leaks when a column lookup or read throws. Results come back as lists that are empty
 * when nothing matches.
 */
package com.torrador.quranurdu.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.torrador.quranurdu.database.model.AyaFDuration;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AyaDurationDao_Impl implements AyaDurationDao {
  private final RoomDatabase __db;

  public AyaDurationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<AyaFDuration> getAll() {
    final String _sql = "SELECT * FROM ZAYA order by Z_PK";
    // Zero bind parameters; rows come back in ascending Z_PK order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Resolved by name once per call. A missing column makes getColumnIndexOrThrow throw before
      // any row is read.
      final int _cursorIndexOfZPK = _cursor.getColumnIndexOrThrow("Z_PK");
      final int _cursorIndexOfZENT = _cursor.getColumnIndexOrThrow("Z_ENT");
      final int _cursorIndexOfZOPT = _cursor.getColumnIndexOrThrow("Z_OPT");
      final int _cursorIndexOfZAYANUM = _cursor.getColumnIndexOrThrow("ZAYANUM");
      final int _cursorIndexOfZID = _cursor.getColumnIndexOrThrow("ZID");
      final int _cursorIndexOfZSTARTAYA = _cursor.getColumnIndexOrThrow("ZSTARTAYA");
      final int _cursorIndexOfZSORANUM = _cursor.getColumnIndexOrThrow("ZSORANUM");
      final int _cursorIndexOfZBASMALAH = _cursor.getColumnIndexOrThrow("ZBASMALAH");
      final int _cursorIndexOfZFROMTIME = _cursor.getColumnIndexOrThrow("ZFROMTIME");
      final int _cursorIndexOfZTOTIME = _cursor.getColumnIndexOrThrow("ZTOTIME");
      final int _cursorIndexOfZFILENAME = _cursor.getColumnIndexOrThrow("ZFILENAME");
      final int _cursorIndexOfZReaderID = _cursor.getColumnIndexOrThrow("ZReaderID");
      // Presized to the cursor's row count; an empty table gives an empty list.
      final List<AyaFDuration> _result = new ArrayList<AyaFDuration>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AyaFDuration _item;
        _item = new AyaFDuration();
        _item.Z_PK = _cursor.getInt(_cursorIndexOfZPK);
        _item.Z_ENT = _cursor.getInt(_cursorIndexOfZENT);
        _item.Z_OPT = _cursor.getInt(_cursorIndexOfZOPT);
        _item.ZAYANUM = _cursor.getInt(_cursorIndexOfZAYANUM);
        _item.ZID = _cursor.getInt(_cursorIndexOfZID);
        _item.ZSTARTAYA = _cursor.getInt(_cursorIndexOfZSTARTAYA);
        _item.ZSORANUM = _cursor.getInt(_cursorIndexOfZSORANUM);
        _item.ZBASMALAH = _cursor.getInt(_cursorIndexOfZBASMALAH);
        // ZFROMTIME and ZTOTIME are read with getLong rather than getInt, so values beyond the int
        // range are not truncated.
        _item.ZFROMTIME = _cursor.getLong(_cursorIndexOfZFROMTIME);
        _item.ZTOTIME = _cursor.getLong(_cursorIndexOfZTOTIME);
        _item.ZFILENAME = _cursor.getString(_cursorIndexOfZFILENAME);
        _item.ZReaderID = _cursor.getInt(_cursorIndexOfZReaderID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AyaFDuration> getRange(int startAyahNo, int endAyahNo, int soraNo, int mReaderID) {
    final String _sql = "SELECT * FROM ZAYA where ZAYANUM >=? and ZAYANUM <=? and ZSORANUM=? and ZReaderID=?";
    // Four bind parameters, one for each ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Values are bound in the order of the ? marks: start, end, sora, reader. Swapping two calls
    // would silently change which rows match. For example, getRange(3, 5, 2, 1) returns the rows
    // with ZAYANUM 3, 4 and 5 for sora 2 and reader 1. If startAyahNo is greater than endAyahNo,
    // no row satisfies both bounds and the list is empty.
    _statement.bindLong(_argIndex, startAyahNo);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endAyahNo);
    _argIndex = 3;
    _statement.bindLong(_argIndex, soraNo);
    _argIndex = 4;
    _statement.bindLong(_argIndex, mReaderID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfZPK = _cursor.getColumnIndexOrThrow("Z_PK");
      final int _cursorIndexOfZENT = _cursor.getColumnIndexOrThrow("Z_ENT");
      final int _cursorIndexOfZOPT = _cursor.getColumnIndexOrThrow("Z_OPT");
      final int _cursorIndexOfZAYANUM = _cursor.getColumnIndexOrThrow("ZAYANUM");
      final int _cursorIndexOfZID = _cursor.getColumnIndexOrThrow("ZID");
      final int _cursorIndexOfZSTARTAYA = _cursor.getColumnIndexOrThrow("ZSTARTAYA");
      final int _cursorIndexOfZSORANUM = _cursor.getColumnIndexOrThrow("ZSORANUM");
      final int _cursorIndexOfZBASMALAH = _cursor.getColumnIndexOrThrow("ZBASMALAH");
      final int _cursorIndexOfZFROMTIME = _cursor.getColumnIndexOrThrow("ZFROMTIME");
      final int _cursorIndexOfZTOTIME = _cursor.getColumnIndexOrThrow("ZTOTIME");
      final int _cursorIndexOfZFILENAME = _cursor.getColumnIndexOrThrow("ZFILENAME");
      final int _cursorIndexOfZReaderID = _cursor.getColumnIndexOrThrow("ZReaderID");
      final List<AyaFDuration> _result = new ArrayList<AyaFDuration>(_cursor.getCount());
      // Each matching row becomes a new AyaFDuration, added in the order the cursor returns them;
      // the SQL sets no ORDER BY.
      while(_cursor.moveToNext()) {
        final AyaFDuration _item;
        _item = new AyaFDuration();
        _item.Z_PK = _cursor.getInt(_cursorIndexOfZPK);
        _item.Z_ENT = _cursor.getInt(_cursorIndexOfZENT);
        _item.Z_OPT = _cursor.getInt(_cursorIndexOfZOPT);
        _item.ZAYANUM = _cursor.getInt(_cursorIndexOfZAYANUM);
        _item.ZID = _cursor.getInt(_cursorIndexOfZID);
        _item.ZSTARTAYA = _cursor.getInt(_cursorIndexOfZSTARTAYA);
        _item.ZSORANUM = _cursor.getInt(_cursorIndexOfZSORANUM);
        _item.ZBASMALAH = _cursor.getInt(_cursorIndexOfZBASMALAH);
        _item.ZFROMTIME = _cursor.getLong(_cursorIndexOfZFROMTIME);
        _item.ZTOTIME = _cursor.getLong(_cursorIndexOfZTOTIME);
        _item.ZFILENAME = _cursor.getString(_cursorIndexOfZFILENAME);
        _item.ZReaderID = _cursor.getInt(_cursorIndexOfZReaderID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
