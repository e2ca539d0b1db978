/*
 * Stores and reads notes attached to ayat through Room. The constructor builds three statement
 * adapters for the Note table, and the write methods run them inside a database transaction. The
 * read methods run SELECTs and copy each cursor row into Note and Aya objects by column name.
 * getAllNotes and getNoteByID join Note to Aya on AyaId and wrap each row in an AyatNotes pair,
 * while getAllNotesOnly reads Note alone. Every read takes a pooled RoomSQLiteQuery, then closes
 * its cursor and releases the query in finally, so a failed read still frees both.
 */
package com.torrador.quranurdu.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrador.quranurdu.database.model.Aya;
import com.torrador.quranurdu.database.model.AyatNotes;
import com.torrador.quranurdu.database.model.Note;

import java.util.ArrayList;
import java.util.List;

public final class AyatNotesDao_Impl implements AyatNotesDao {
  /**
   * Database that every adapter and query in this class runs against; the write methods open their
   * transactions on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNote;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNote;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNote;

  public AyatNotesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter. nullif turns a note_Id of 0 into NULL, so a new Note with note_Id 0 is
    // written without an explicit id. A Note with note_Id 7 is bound as 7 and, under OR REPLACE,
    // replaces a row it conflicts with instead of failing.
    this.__insertionAdapterOfNote = new EntityInsertionAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Note`(`note_Id`,`AyaId`,`NoteText`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Note value) {
        stmt.bindLong(1, value.note_Id);
        stmt.bindLong(2, value.AyaId);
        // A null text is bound as SQL NULL; the three placeholders are bound in order as id, aya
        // id and text.
        if (value.NoteText == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.NoteText);
        }
      }
    };
    // Delete adapter matches on note_Id only, so the aya and text of the passed Note play no part;
    // an id that matches no row deletes nothing.
    this.__deletionAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Note` WHERE `note_Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Note value) {
        stmt.bindLong(1, value.note_Id);
      }
    };
    // Update adapter rewrites AyaId and NoteText of the row with the Note's id; with OR ABORT a
    // constraint failure stops the statement and throws.
    this.__updateAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Note` SET `note_Id` = ?,`AyaId` = ?,`NoteText` = ? WHERE `note_Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Note value) {
        stmt.bindLong(1, value.note_Id);
        stmt.bindLong(2, value.AyaId);
        if (value.NoteText == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.NoteText);
        }
        // The WHERE placeholder repeats note_Id, so the first placeholder sets the id to the value
        // it already has and an update never moves a row to a new id.
        stmt.bindLong(4, value.note_Id);
      }
    };
  }

  @Override
  public void addNote(final Note... note) {
    // All given notes are inserted in one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls back every note of
    // the call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNote.insert(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNotes(final Note note) {
    __db.beginTransaction();
    try {
      // Deletes one Note by id; endTransaction commits only when handle returned normally.
      __deletionAdapterOfNote.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNote(final Note note) {
    __db.beginTransaction();
    try {
      // Updates one Note by id in its own transaction; a throw from the OR ABORT statement leaves
      // the transaction unmarked, so it is rolled back.
      __updateAdapterOfNote.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AyatNotes> getAllNotes() {
    // The inner join drops notes whose AyaId has no matching Aya row, so this can return fewer
    // items than getAllNotesOnly.
    final String _sql = "SELECT * FROM Note INNER JOIN Aya ON Note.AyaId = Aya.ID ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop; getColumnIndexOrThrow fails at
      // once if the joined result lacks a column the mapping reads.
      final int _cursorIndexOfNoteId = _cursor.getColumnIndexOrThrow("note_Id");
      final int _cursorIndexOfAyaId = _cursor.getColumnIndexOrThrow("AyaId");
      final int _cursorIndexOfNoteText = _cursor.getColumnIndexOrThrow("NoteText");
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraID = _cursor.getColumnIndexOrThrow("SoraID");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfAyaArabic = _cursor.getColumnIndexOrThrow("AyaArabic");
      final int _cursorIndexOfAyaNastaliq = _cursor.getColumnIndexOrThrow("AyaNastaliq");
      final int _cursorIndexOfAyaNumNastaliq = _cursor.getColumnIndexOrThrow("AyaNumNastaliq");
      final int _cursorIndexOfAyaUrdu = _cursor.getColumnIndexOrThrow("AyaUrdu");
      final int _cursorIndexOfNotesUrdu = _cursor.getColumnIndexOrThrow("NotesUrdu");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      // Capacity is the row count, so the list does not grow while rows are added.
      final List<AyatNotes> _result = new ArrayList<AyatNotes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AyatNotes _item;
        final Note _tmpNote;
        // A Note is built unless all three note columns are NULL in the row; a row where only
        // NoteText is NULL still yields a Note with a null text.
        if (! (_cursor.isNull(_cursorIndexOfNoteId) && _cursor.isNull(_cursorIndexOfAyaId) && _cursor.isNull(_cursorIndexOfNoteText))) {
          _tmpNote = new Note();
          _tmpNote.note_Id = _cursor.getInt(_cursorIndexOfNoteId);
          _tmpNote.AyaId = _cursor.getInt(_cursorIndexOfAyaId);
          _tmpNote.NoteText = _cursor.getString(_cursorIndexOfNoteText);
        }  else  {
          _tmpNote = null;
        }
        final Aya _tmpAyat;
        // Same rule for the Aya: it is left null only when all ten of its columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfID) && _cursor.isNull(_cursorIndexOfSoraID) && _cursor.isNull(_cursorIndexOfAyaNum) && _cursor.isNull(_cursorIndexOfPageNo) && _cursor.isNull(_cursorIndexOfAyaArabic) && _cursor.isNull(_cursorIndexOfAyaNastaliq) && _cursor.isNull(_cursorIndexOfAyaNumNastaliq) && _cursor.isNull(_cursorIndexOfAyaUrdu) && _cursor.isNull(_cursorIndexOfNotesUrdu) && _cursor.isNull(_cursorIndexOfAyaNoDiac))) {
          _tmpAyat = new Aya();
          _tmpAyat.Id = _cursor.getInt(_cursorIndexOfID);
          _tmpAyat.SoraID = _cursor.getInt(_cursorIndexOfSoraID);
          _tmpAyat.AyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
          _tmpAyat.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
          _tmpAyat.AyaArabic = _cursor.getString(_cursorIndexOfAyaArabic);
          _tmpAyat.AyaNastaliq = _cursor.getString(_cursorIndexOfAyaNastaliq);
          _tmpAyat.AyaNumNastaliq = _cursor.getString(_cursorIndexOfAyaNumNastaliq);
          _tmpAyat.AyaUrdu = _cursor.getString(_cursorIndexOfAyaUrdu);
          _tmpAyat.NotesUrdu = _cursor.getString(_cursorIndexOfNotesUrdu);
          _tmpAyat.AyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
        }  else  {
          _tmpAyat = null;
        }
        // Each row becomes one AyatNotes holding the note and its aya, in cursor order.
        _item = new AyatNotes();
        _item.setNote(_tmpNote);
        _item.setAyat(_tmpAyat);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws; _statement goes back to Room's pool here and must not be
      // used afterwards.
      _cursor.close();
        _statement.release();
    }
  }

  @Override
  public AyatNotes getNoteByID(int ayahID) {
    // The parameter is compared with Note.AyaId, not note_Id, so this finds a note by the aya it
    // belongs to. limit 1 keeps only the first note when an aya has several.
    final String _sql = "SELECT * FROM Note INNER JOIN Aya ON Note.AyaId = Aya.ID and Note.AyaId=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the single ? at index 1; acquire was told there is one argument.
    _statement.bindLong(_argIndex, ayahID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNoteId = _cursor.getColumnIndexOrThrow("note_Id");
      final int _cursorIndexOfAyaId = _cursor.getColumnIndexOrThrow("AyaId");
      final int _cursorIndexOfNoteText = _cursor.getColumnIndexOrThrow("NoteText");
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfSoraID = _cursor.getColumnIndexOrThrow("SoraID");
      final int _cursorIndexOfAyaNum = _cursor.getColumnIndexOrThrow("AyaNum");
      final int _cursorIndexOfPageNo = _cursor.getColumnIndexOrThrow("PageNo");
      final int _cursorIndexOfAyaArabic = _cursor.getColumnIndexOrThrow("AyaArabic");
      final int _cursorIndexOfAyaNastaliq = _cursor.getColumnIndexOrThrow("AyaNastaliq");
      final int _cursorIndexOfAyaNumNastaliq = _cursor.getColumnIndexOrThrow("AyaNumNastaliq");
      final int _cursorIndexOfAyaUrdu = _cursor.getColumnIndexOrThrow("AyaUrdu");
      final int _cursorIndexOfNotesUrdu = _cursor.getColumnIndexOrThrow("NotesUrdu");
      final int _cursorIndexOfAyaNoDiac = _cursor.getColumnIndexOrThrow("AyaNoDiac");
      final AyatNotes _result;
      // With no matching row the method returns null rather than an empty AyatNotes.
      if(_cursor.moveToFirst()) {
        final Note _tmpNote;
        if (! (_cursor.isNull(_cursorIndexOfNoteId) && _cursor.isNull(_cursorIndexOfAyaId) && _cursor.isNull(_cursorIndexOfNoteText))) {
          _tmpNote = new Note();
          _tmpNote.note_Id = _cursor.getInt(_cursorIndexOfNoteId);
          _tmpNote.AyaId = _cursor.getInt(_cursorIndexOfAyaId);
          _tmpNote.NoteText = _cursor.getString(_cursorIndexOfNoteText);
        }  else  {
          _tmpNote = null;
        }
        final Aya _tmpAyat;
        if (! (_cursor.isNull(_cursorIndexOfID) && _cursor.isNull(_cursorIndexOfSoraID) && _cursor.isNull(_cursorIndexOfAyaNum) && _cursor.isNull(_cursorIndexOfPageNo) && _cursor.isNull(_cursorIndexOfAyaArabic) && _cursor.isNull(_cursorIndexOfAyaNastaliq) && _cursor.isNull(_cursorIndexOfAyaNumNastaliq) && _cursor.isNull(_cursorIndexOfAyaUrdu) && _cursor.isNull(_cursorIndexOfNotesUrdu) && _cursor.isNull(_cursorIndexOfAyaNoDiac))) {
          _tmpAyat = new Aya();
          _tmpAyat.Id = _cursor.getInt(_cursorIndexOfID);
          _tmpAyat.SoraID = _cursor.getInt(_cursorIndexOfSoraID);
          _tmpAyat.AyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
          _tmpAyat.PageNo = _cursor.getInt(_cursorIndexOfPageNo);
          _tmpAyat.AyaArabic = _cursor.getString(_cursorIndexOfAyaArabic);
          _tmpAyat.AyaNastaliq = _cursor.getString(_cursorIndexOfAyaNastaliq);
          _tmpAyat.AyaNumNastaliq = _cursor.getString(_cursorIndexOfAyaNumNastaliq);
          _tmpAyat.AyaUrdu = _cursor.getString(_cursorIndexOfAyaUrdu);
          _tmpAyat.NotesUrdu = _cursor.getString(_cursorIndexOfNotesUrdu);
          _tmpAyat.AyaNoDiac = _cursor.getString(_cursorIndexOfAyaNoDiac);
        }  else  {
          _tmpAyat = null;
        }
        _result = new AyatNotes();
        _result.setNote(_tmpNote);
        _result.setAyat(_tmpAyat);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
        _statement.release();
    }
  }

  @Override
  public List<Note> getAllNotesOnly() {
    final String _sql = "SELECT * FROM Note ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNoteId = _cursor.getColumnIndexOrThrow("note_Id");
      final int _cursorIndexOfAyaId = _cursor.getColumnIndexOrThrow("AyaId");
      final int _cursorIndexOfNoteText = _cursor.getColumnIndexOrThrow("NoteText");
      final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Note _item;
        // Unlike the joined reads, every row becomes a Note with no all-NULL check, and notes
        // whose aya is missing are still returned.
        _item = new Note();
        _item.note_Id = _cursor.getInt(_cursorIndexOfNoteId);
        _item.AyaId = _cursor.getInt(_cursorIndexOfAyaId);
        _item.NoteText = _cursor.getString(_cursorIndexOfNoteText);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
        _statement.release();
    }
  }
}
