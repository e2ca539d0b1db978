/*
 * Declares Room queries on Sora rows: list all, search names with a LIKE pattern in two widths,
 * load one by ID, and clear the table.
 */
package com.torrador.quranurdu.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.torrador.quranurdu.database.model.Sora;

import java.util.List;

@Dao
public interface SoraDao {
    @Query("SELECT * FROM Sora")
    List<Sora> getAllSoras();

    /**
     * The word is bound unchanged as a LIKE pattern, so the caller must add any % wildcards. This
     * variant also checks the SoraSearch and SoraSearchUrdu columns.
     */
    @Query("Select * from Sora where SoraNameArabic like :word or SoraNameEnglish like :word or SoraNameUrdu like :word or SoraSearch like :word or SoraSearchUrdu like :word")
    List<Sora> searchWithWord(final String word);

    /**
     * Only the three name columns are checked, so it matches a subset of the rows searchWithWord
     * would return.
     */
    @Query("Select * from Sora where SoraNameArabic like :word or SoraNameEnglish like :word or SoraNameUrdu like :word")
    List<Sora> searchWithWordMatched(final String word);

    @Query("SELECT * FROM Sora where ID=:soraID")
    Sora loadWithID(int soraID);

    @Query("DELETE FROM Sora")
    void deleteAll();
}
