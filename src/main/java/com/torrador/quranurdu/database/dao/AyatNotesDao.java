/*
 * Declares Room access to notes. It reads notes joined with their Aya rows, reads plain notes, and
 * inserts, updates or deletes Note rows.
 */
package com.torrador.quranurdu.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.torrador.quranurdu.database.model.AyatNotes;
import com.torrador.quranurdu.database.model.Note;

import java.util.List;

@Dao
public interface AyatNotesDao {
    /**
     * The ON clause both joins and restricts the join to the given aya id. limit 1 returns one
     * joined row, or null if that aya has no note.
     */
    @Query("SELECT * FROM Note INNER JOIN Aya ON Note.AyaId = Aya.ID and Note.AyaId=:ayaid limit 1")
    AyatNotes getNoteByID(int ayaid);


    @Query("SELECT * FROM Note INNER JOIN Aya ON Note.AyaId = Aya.ID ")
    List<AyatNotes> getAllNotes();

    @Query("SELECT * FROM Note ")
    List<Note> getAllNotesOnly();


    /**
     * With REPLACE, inserting a Note whose primary key already exists replaces the stored row
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
       void addNote(Note ... notes);

       @Update
      void updateNote(Note note);

    @Delete
    void deleteNotes(Note note);
}
