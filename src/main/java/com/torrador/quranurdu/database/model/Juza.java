/*
 * Maps one row of the Juza table through Room, giving each J_ID a starting page and verse number
 * plus number, name and page text columns. JuzaNumArabic is an int, while the other display
 * columns are strings.
 */
package com.torrador.quranurdu.database.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.torrador.quranurdu.interfaces.IITem;

@Entity(tableName = "Juza")
public class Juza implements IITem {

    @PrimaryKey
    @ColumnInfo(name = "J_ID")
    public int J_ID;

    @ColumnInfo(name = "PageNo")
    public int PageNo;

    @ColumnInfo(name = "AyaNo")
    public int AyaNo;

    @ColumnInfo(name = "JuzaNumArabic")
    public int JuzaNumArabic;

    @ColumnInfo(name = "JuzaNumNastaliq")
    public String JuzaNumNastaliq;

    @ColumnInfo(name = "JuzaNameNastaliq")
    public String JuzaNameNastaliq;

    @ColumnInfo(name = "PageNoNastaliq")
    public String PageNoNastaliq;

    /**
     * getID returns J_ID; getTitle returns null rather than a name from the row.
     */
    @Override
    public int getID() {
        return J_ID;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
