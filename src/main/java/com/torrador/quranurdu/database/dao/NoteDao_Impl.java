/*
 * Carries out NoteDao against the RoomDatabase given to the constructor, building its insert,
 * delete, update and delete-all statements once in the constructor and reusing them. Each write
 * runs inside one transaction that is marked successful only after every row is handled, so a
 * failure on any row rolls back the whole call. getAllNotes returns LiveData whose compute step
 * registers a table observer on first run, then re-queries Note each time the table is
 * invalidated.
 */
package com.torrador.quranurdu.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrador.quranurdu.database.model.Note;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class NoteDao_Impl implements NoteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNote;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNote;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNote;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NoteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The `nullif(?, 0)` in the SQL turns a note_Id of 0 into NULL, so SQLite assigns a fresh id.
    // A nonzero id is inserted as given, and because of OR ABORT a duplicate id throws and the
    // surrounding transaction rolls back.
    this.__insertionAdapterOfNote = new EntityInsertionAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Note`(`note_Id`,`AyaId`,`NoteText`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Note value) {
        stmt.bindLong(1, value.note_Id);
        stmt.bindLong(2, value.AyaId);
        // A null NoteText is stored as SQL NULL rather than failing the bind.
        if (value.NoteText == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.NoteText);
        }
      }
    };
    // Rows are matched on note_Id alone, so the other fields of a passed Note have no effect on
    // which row is deleted.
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
    // Every column is rewritten from the Note, and note_Id is bound twice, once as a new value and
    // once as the key in the WHERE clause. A Note whose id has no row changes nothing.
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
        stmt.bindLong(4, value.note_Id);
      }
    };
    // One compiled DELETE is shared across calls, and each use must be paired as acquire then
    // release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Note";
        return _query;
      }
    };
  }

  @Override
  public void insertNotes(Note... notes) {
    // All given notes go through one transaction; if any insert throws, setTransactionSuccessful
    // is skipped and endTransaction discards every insert from this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNote.insert(notes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNotes(Note... notes) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfNote.handleMultiple(notes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNotes(Note... notes) {
    __db.beginTransaction();
    try {
      __updateAdapterOfNote.handleMultiple(notes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and released only after it ends, so
    // it stays reserved while it executes.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
  public LiveData<List<Note>> getAllNotes() {
    final String _sql = "SELECT * FROM Note";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on the database's query executor, not the caller's thread, and only while the
    // LiveData has active observers.
    return new ComputableLiveData<List<Note>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Note> compute() {
        // The observer is created and registered only on the first compute. Its onInvalidated
        // calls invalidate, which schedules another compute after any write to Note.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Note") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // It is registered weakly, so the tracker does not by itself keep this LiveData
          // reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same acquired statement is reused on every recompute, so it cannot be released when
        // compute finishes.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfNoteId = _cursor.getColumnIndexOrThrow("note_Id");
          final int _cursorIndexOfAyaId = _cursor.getColumnIndexOrThrow("AyaId");
          final int _cursorIndexOfNoteText = _cursor.getColumnIndexOrThrow("NoteText");
          final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Note _item;
            _item = new Note();
            _item.note_Id = _cursor.getInt(_cursorIndexOfNoteId);
            _item.AyaId = _cursor.getInt(_cursorIndexOfAyaId);
            // NoteText is read with getString and may be null when the stored value is NULL.
            _item.NoteText = _cursor.getString(_cursorIndexOfNoteText);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when this object is garbage collected, because every
        // recompute needs it until then.
        _statement.release();
      }
    }.getLiveData();
  }
}
