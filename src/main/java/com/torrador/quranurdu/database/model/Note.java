/*
 * Maps one row of the Note table through Room, holding free text tied to a verse id in AyaId. No
 * foreign key is declared, so Room does not check that the verse exists.
 */
package com.torrador.quranurdu.database.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Note")
public class Note {

    /**
     * Room assigns note_Id on insert when the field is left at 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "note_Id")
    public int note_Id;

    @ColumnInfo(name = "AyaId")
    public int AyaId;

    @ColumnInfo(name = "NoteText")
    public String NoteText;

    public int getId() {
        return note_Id;
    }

    public void setId(int note_Id) {
        this.note_Id = note_Id;
    }

    public int getAyaId() {
        return AyaId;
    }

    public void setAyaId(int ayaId) {
        this.AyaId = ayaId;
    }

    public String getNoteText() {
        return NoteText;
    }

    public void setNoteText(String note) {
        this.NoteText = note;
    }

}
