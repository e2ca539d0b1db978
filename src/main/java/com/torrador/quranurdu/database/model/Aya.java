/*
 * Maps one row of the Aya table through Room and exposes it as an IITem. A row holds a verse's
 * chapter id, page and number within the chapter, plus several text columns. Room fills the public
 * fields directly; the accessors only read or write Id and AyaNum.
 */
package com.torrador.quranurdu.database.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.torrador.quranurdu.interfaces.IITem;

@Entity(tableName = "Aya")
public class Aya implements IITem {

    @PrimaryKey
    @ColumnInfo(name = "ID")
    public int Id;

    @ColumnInfo(name = "SoraID")
    public int SoraID;

    @ColumnInfo(name = "PageNo")
    public int PageNo;

    @ColumnInfo(name = "AyaNum")
    public int AyaNum;

    @ColumnInfo(name = "AyaUrdu")
    public String AyaUrdu;

    @ColumnInfo(name = "AyaNastaliq")
    public String AyaNastaliq;

    @ColumnInfo(name = "AyaNumNastaliq")
    public String AyaNumNastaliq;

    @ColumnInfo(name = "AyaArabic")
    public String AyaArabic;

    @ColumnInfo(name = "AyaNoDiac")
    public String AyaNoDiac;

    @ColumnInfo(name = "NotesUrdu")
    public String NotesUrdu;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getAyaNum() {
        return AyaNum;
    }

    public void setAyaNum(int ayaNum) {
        AyaNum = ayaNum;
    }

    /**
     * getID and getId both return the same primary key, Id.
     */
    @Override
    public int getID() {
        return Id;
    }

    /**
     * The title is always the empty string, where the other IITem models here return null.
     */
    @Override
    public String getTitle() {
        return "";
    }
}
