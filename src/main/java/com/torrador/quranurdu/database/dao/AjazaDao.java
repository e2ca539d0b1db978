/*
 * Declares Room queries over the Juza table: all rows ordered by J_ID, a single row looked up by
 * JuzaNumArabic, and deleting every row.
 */
package com.torrador.quranurdu.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.torrador.quranurdu.database.model.Juza;

import java.util.List;

@Dao
public interface AjazaDao {
    @Query("SELECT * FROM Juza order by J_ID")
    List<Juza> getAll();

    @Query("SELECT * FROM Juza where JuzaNumArabic=:id")
    Juza loadWithID(int id);

    @Query("DELETE FROM Juza")
    void deleteAll();
}
