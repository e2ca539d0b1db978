/*
 * Declares Room queries over the ZAYA table. One returns the rows for a given sora and reader
 * whose ZAYANUM lies in an inclusive range. The other returns every row ordered by Z_PK.
 */
package com.torrador.quranurdu.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.torrador.quranurdu.database.model.AyaFDuration;

import java.util.List;

@Dao
public interface AyaDurationDao {

    @Query("SELECT * FROM ZAYA where ZAYANUM >=:startAyahNo and ZAYANUM <=:endAyahNo and ZSORANUM=:soraNo and ZReaderID=:mReaderID")
    List<AyaFDuration> getRange(int startAyahNo, int endAyahNo, int soraNo, int mReaderID);

    @Query("SELECT * FROM ZAYA order by Z_PK")
    List<AyaFDuration> getAll();
}
