/*
 * Maps one row of the Sora table through Room and exposes it as an IITem. A row holds names in
 * three languages, search text columns, page numbers, verse counts held as strings and a boolean
 * SoraType. getName chooses the name column from the LangCode setting, reading it through Settings
 * and DataManager on each call.
 */
package com.torrador.quranurdu.database.model;

import android.content.Context;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.torrador.quranurdu.interfaces.IITem;

@Entity(tableName = "Sora")
public class Sora implements IITem {

    @PrimaryKey
    @ColumnInfo(name = "ID")
    public int Id;

    @ColumnInfo(name = "SoraSearch")
    public String SoraSearch;

    @ColumnInfo(name = "SoraSearchUrdu")
    public String SoraSearchUrdu;

    @ColumnInfo(name = "PageNo")
    public int PageNo;

    @ColumnInfo(name = "SoraNameUrdu")
    public String SoraNameUrdu;

    @ColumnInfo(name = "SoraNameArabic")
    public String SoraNameArabic;

    @ColumnInfo(name = "SoraNameEnglish")
    public String SoraNameEnglish;

    @ColumnInfo(name = "AyaCount")
    public String AyaCount;

    @ColumnInfo(name = "AyaCountAr")
    public String AyaCountAr;

    @ColumnInfo(name = "IDNastaliq")
    public String IDNastaliq;

    @ColumnInfo(name = "PageNoNastaliq")
    public int PageNoNastaliq;

    /**
     * Room stores this boolean as an integer column, 1 for true and 0 for false.
     */
    @ColumnInfo(name = "SoraType")
    public boolean SoraType;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    @Override
    public int getID() {
        return Id;
    }

    /**
     * Compares LangCode case-insensitively: "ur" gives SoraNameUrdu, "ar" gives SoraNameArabic,
     * and any other code, such as "en", gives SoraNameEnglish. With no saved language the default
     * "ur" applies. The full settings map is rebuilt up to twice per call.
     */
    public String getName(Context xContext) {
        Settings objSettings = new Settings(xContext);

        if (objSettings.getSettings().get(Settings.LangCode).equalsIgnoreCase("ur")) {
            return SoraNameUrdu;
        } else if (objSettings.getSettings().get(Settings.LangCode).equalsIgnoreCase("ar")) {
            return SoraNameArabic;
        } else {
            return SoraNameEnglish;
        }
    }

    /**
     * getTitle returns null; the localized name comes only from getName.
     */
    @Override
    public String getTitle() {
        return null;
    }


}
