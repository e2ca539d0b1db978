/*
 * Pairs an Aya and a Note as one Room result row; @Embedded makes Room read the columns of both
 * entities into the two fields.
 */
package com.torrador.quranurdu.database.model;

import androidx.room.Embedded;

public class AyatNotes {

    @Embedded
    private Aya ayat;

    @Embedded
    private Note note;

    public Aya getAyat() {
        return ayat;
    }

    public void setAyat(Aya ayat) {
        this.ayat = ayat;
    }

    public Note getNote() {
        return note;
    }

    public void setNote(Note note) {
        this.note = note;
    }
}
