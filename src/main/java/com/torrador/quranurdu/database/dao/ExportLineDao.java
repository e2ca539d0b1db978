/*
 * Reads ExportLine rows either by position on a page or by aya, page and sora.
 */
package com.torrador.quranurdu.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.torrador.quranurdu.database.model.ExportLine;

import java.util.List;

@Dao
public interface ExportLineDao {

        /**
         * Keeps lines whose box covers the given range; x=10 and xmax=20 match a line with X=5 and
         * XMax=30.
         */
        @Query("SELECT * FROM ExportLine where X<=:x and XMax>=:xmax and Y<=:y and YMax>=:ymax and PageNo=:page")
        List<ExportLine> getAll(int x, int xmax, int y, int ymax, int page);


        @Query("SELECT * FROM ExportLine where AyaNum=:ayaNum and PageNo=:pageNo and SoraID=:soraID")
        List<ExportLine> getLinesOfAyahInPageAndSora(int ayaNum, int pageNo, int soraID);

}
