/*
 * Maps one row of the ZAYA table through Room and exposes it as an IITem. A row holds a verse's
 * chapter and verse numbers, a basmalah flag, a reader id, a file name and a from/to time pair
 * held as long values, keyed by Z_PK.
 */
package com.torrador.quranurdu.database.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.torrador.quranurdu.interfaces.IITem;

@Entity(tableName = "ZAYA")
public class AyaFDuration implements IITem {

    @PrimaryKey
    @ColumnInfo(name = "Z_PK")
    public int Z_PK;

    @ColumnInfo(name = "Z_OPT")
    public int Z_OPT;

    @ColumnInfo(name = "Z_ENT")
    public int Z_ENT;

    @ColumnInfo(name = "ZAYANUM")
    public int ZAYANUM;

    @ColumnInfo(name = "ZBASMALAH")
    public int ZBASMALAH;

    @ColumnInfo(name = "ZID")
    public int ZID;

    @ColumnInfo(name = "ZReaderID")
    public int ZReaderID;

    @ColumnInfo(name = "ZSORANUM")
    public int ZSORANUM;

    @ColumnInfo(name = "ZSTARTAYA")
    public int ZSTARTAYA;

    @ColumnInfo(name = "ZFILENAME")
    public String ZFILENAME;

    @ColumnInfo(name = "ZFROMTIME")
    public long ZFROMTIME;

    @ColumnInfo(name = "ZTOTIME")
    public long ZTOTIME;

    /**
     * The id seen through IITem is Z_PK, not the ZID column.
     */
    @Override
    public int getID() {
        return Z_PK;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
