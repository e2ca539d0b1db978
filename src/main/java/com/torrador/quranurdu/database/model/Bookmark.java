/*
 * Maps one row of the Bookmark table through Room, tying a verse id and a page number to a
 * bookmark type string.
 */
package com.torrador.quranurdu.database.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Bookmark")
public class Bookmark {

    /**
     * With autoGenerate, Room assigns bookmark_Id on insert when the field is left at 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "bookmark_Id")
    public int bookmark_Id;

    @ColumnInfo(name = "AyaId")
    public int AyaID;

    @ColumnInfo(name = "BookmarkType")
    public String BookmarkType;

    @ColumnInfo(name = "PgNo")
    public int PgNo;

    public int getId() {
        return bookmark_Id;
    }

    public void setId(int bookmark_Id) {
        this.bookmark_Id = bookmark_Id;
    }

    public int getAyaID() {
        return AyaID;
    }

    public void setAyaID(int ayaId) {
        this.AyaID = ayaId;
    }

    public String getBookmarkType() {
        return BookmarkType;
    }

    public void setBookmarkType(String note) {
        this.BookmarkType = note;
    }

    /**
     * getPageNo and setPageNo read and write the PgNo field.
     */
    public int getPageNo() {
        return PgNo;
    }

    public void setPageNo(int pageNo) {
        this.PgNo = pageNo;
    }
}
