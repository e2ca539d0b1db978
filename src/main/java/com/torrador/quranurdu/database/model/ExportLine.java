/*
 * Maps one row of the ExportLine table through Room as an IITem. A row is a line on a page, with
 * its chapter, verse and line numbers and a box from X,Y to XMax,YMax. Ordering compares only Y,
 * so sorting a list puts the lines in ascending Y.
 */
package com.torrador.quranurdu.database.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.torrador.quranurdu.interfaces.IITem;

@Entity(tableName = "ExportLine")
public class ExportLine implements IITem, Comparable<ExportLine> {

    @PrimaryKey
    @ColumnInfo(name = "RecID")
    public int RecID;

    @ColumnInfo(name = "SoraID")
    public int SoraID;

    @ColumnInfo(name = "PageNo")
    public int PageNo;

    @ColumnInfo(name = "AyaNum")
    public int AyaNum;

    @ColumnInfo(name = "LineNum")
    public int LineNum;

    @ColumnInfo(name = "X")
    public int X;

    @ColumnInfo(name = "Y")
    public int Y;

    @ColumnInfo(name = "XMax")
    public int XMax;

    @ColumnInfo(name = "YMax")
    public int YMax;

    @Override
    public int getID() {
        return RecID;
    }

    @Override
    public int compareTo(ExportLine compareLine) {

        // Boxing Y through getTop_y lets Integer.compareTo do the comparison, so rows with equal Y
        // compare as 0 whatever their X.
        return this.getTop_y().compareTo(compareLine.getTop_y());
    }

    Integer getTop_y() {

        return this.Y;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
