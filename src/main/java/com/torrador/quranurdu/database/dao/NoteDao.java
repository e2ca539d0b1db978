/*
 * Declares the Room operations on Note rows: insert, delete and update by varargs, clearing the
 * table, and an observable list of every note.
 */
package com.torrador.quranurdu.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.torrador.quranurdu.database.model.Note;

import java.util.List;

@Dao
public interface NoteDao {
    @Insert
    void insertNotes(Note... notes);

    @Delete
    void deleteNotes(Note... notes);

    @Update
    void updateNotes(Note... notes);

    @Query("DELETE FROM Note")
    void deleteAll();

    /**
     * The returned LiveData re-runs the query whenever the Note table changes.
     */
    @Query("SELECT * FROM Note")
    LiveData<List<Note>> getAllNotes();
}
