/*
 * Declares Room queries over the Aya table, plus deleting every row. The lookups go by sora, page,
 * aya number, row id or exact Arabic text. Two searches use LIKE on text columns. Single-row
 * methods return one Aya, and the rest return lists.
 */
package com.torrador.quranurdu.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.torrador.quranurdu.database.model.Aya;

import java.util.List;

@Dao
public interface AyatDao {
    /**
     * Ordering by ID descending with limit 1 picks the row with the largest ID in the sora. The
     * result is null if the sora has no rows.
     */
    @Query("select * from Aya where SoraID=:soraNo order by ID desc  limit 1")
    Aya getLastAyaOfSora(int soraNo);

    @Query("SELECT * FROM Aya where PageNo = :page and SoraID=:selectedSoraNo")
    List<Aya> getAyatInPageAndSora(int page, int selectedSoraNo);
    /**
     * LIKE matches whatever pattern the caller passes. Without % wildcards in word, only
     * whole-column matches are found.
     */
    @Query("Select * from Aya where AyaNastaliq like :word")
    List<Aya> searchWithWordMatched(String word);

    @Query("Select * from Aya where AyaNoDiac like :word")
    List<Aya> searchWithWord(String word);

    @Query("SELECT * FROM Aya where Aya.SoraID = :soraNum")
    List<Aya> getSoraAyat(String soraNum);

    /**
     * Both aya bounds are inclusive. The row must also be on the given page and in the given sora.
     */
    @Query("SELECT * FROM Aya where PageNo = :page and SoraID=:soraNo and AyaNum>=:minAya and AyaNum<=:maxAya")
    List<Aya> selectRange(int minAya, int maxAya, int soraNo, int page);

    @Query("SELECT * FROM Aya where Aya.AyaArabic = :ayaText")
    List<Aya> getSpecificText(String ayaText);

    @Query("SELECT * FROM Aya")
    List<Aya> getAll();

    @Query("DELETE FROM Aya")
    void deleteAll();

    @Query("SELECT * FROM Aya where AyaNum = :ayaID and SoraID=:soraID")
    Aya getAyaDataByIDAndSora(int ayaID, int soraID);

    @Query("SELECT * FROM Aya where PageNo = :pageno")
    List<Aya> getAyatInPage(String pageno);

    /**
     * Uses LIKE, so a pattern passed in page can match several page values.
     */
    @Query("SELECT * FROM Aya where PageNo like :page")
    List<Aya> getAyatLikePage(String page);

    @Query("SELECT * FROM Aya where Id = :ayaID")
    Aya getAyaData(int ayaID);

    /**
     * limit 1 with no ORDER BY, so SQL does not fix which row of the page is returned. The result
     * is null if the page has no rows.
     */
    @Query("SELECT * FROM Aya where PageNo = :pageNo limit 1")
    Aya getAyatOfPageLimit1(int pageNo);
}
