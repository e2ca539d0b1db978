/*
 * Wraps the app's default SharedPreferences behind one lazily created shared instance. It offers
 * typed getters and setters for int, String, float and boolean values under keys the caller
 * chooses. A few fixed keys hold night mode and the current bookmark colour. Each setter opens a
 * new editor and calls commit, which writes synchronously before returning. getInstance keeps the
 * Context passed on the first call.
 */
package com.torrador.quranurdu.database.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

public class DataManager {
    static DataManager INSTANCE = null;
    private SharedPreferences prefs;
    Context mContext;

    /**
     * Only the first call's context opens the preferences; later calls return that instance
     * whatever context they pass.
     */
    public static DataManager getInstance(Context context) {

        if(INSTANCE == null){
            INSTANCE = new DataManager(context);
        }

        return INSTANCE;
    }

    public DataManager(Context mContext) {
        this.mContext = mContext;
        prefs = PreferenceManager
                .getDefaultSharedPreferences(this.mContext);
    }

    public String getNightMode() {
        // A missing key yields "0", and the null check maps a null result to "0" as well.
        String sMode = prefs.getString("AppNightMode", "0");
        if (sMode == null) {
            sMode = "0";
        }

        return sMode;
    }

    /**
     * Writes the int under NightReading and the theme under AppNightMode, the key getNightMode
     * reads. These are two separate commits, so the pair is not written atomically.
     */
    public void changeNightMode(int nightModeVal, String theme) {
        prefs.edit().putInt("NightReading", nightModeVal).commit();
        prefs.edit().putString("AppNightMode", theme).commit();
    }

    public void changeSetting(String settingKey, int settingVal) {
        prefs.edit().putInt(settingKey, settingVal).commit();
    }
    public void changeSettingString(String settingKey, String settingVal) {
        prefs.edit().putString(settingKey, settingVal).commit();
    }
    /**
     * Overloads pick the storage type from the argument: changeSetting("k", 2) stores an int,
     * while changeSetting("k", 2f) stores a float that only getSettingFloat reads back.
     */
    public void changeSetting(String settingKey, float settingVal) {
        prefs.edit().putFloat(settingKey, settingVal).commit();
    }

    public int getSetting(String settingKey, int defSettingVal) {
        return prefs.getInt(settingKey, defSettingVal);
    }
    public String getSetting(String settingKey, String val) {
        return prefs.getString(settingKey, val);
    }
    public String getSettingString(String settingKey) {
        return prefs.getString(settingKey, "");
    }
    /**
     * Returns -1 when the key is missing, and also when it holds a non-float value, because
     * getFloat then throws the ClassCastException caught here.
     */
    public float getSettingFloat(String settingKey) {
        try {
            return prefs.getFloat(settingKey, -1);
        }catch (ClassCastException ce){
            return -1;
        }
    }
    /**
     * The flag read by isNight is kept under its own key, since NightReading holds the int.
     */
    public void changeTheme(boolean isNight, int nightModeVal) {
        prefs.edit().putBoolean("IsNightReading", isNight).commit();
        // NightReading is the same key changeNightMode writes, so either method updates what
        // getNightModeVal returns.
        prefs.edit().putInt("NightReading", nightModeVal).commit();
    }

    public boolean isNight() {
        return prefs.getBoolean("IsNightReading", false);
    }

    public int getNightModeVal() {
        // Defaults to 1 when no night mode value has been stored.
        return prefs.getInt("NightReading", 1);
    }


    /**
     * Reads the spID that setCurrentBookMarkColor stores under DefSPID, defaulting to 1.
     */
    public int getCurrentBookMarkID() {
        return prefs.getInt("DefSPID", 1);
    }

    public void setCurrentBookMarkColor(int SpCode, int spID) {
        // SpCode goes under DefColor and spID under DefSPID, in two separate commits.
        prefs.edit().putInt("DefColor", SpCode).commit();
        prefs.edit().putInt("DefSPID", spID).commit();
    }

    public void changeBoolean(String key, boolean val) {
        prefs.edit().putBoolean(key, val).commit();
    }

    public boolean getBoolen(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * Callback for asking another component to write data to a file, given a file name, key-value
     * pairs and a MIME type.
     */
    public interface ISaveData {

        void onRequireSaveData(String fileName, Map<String, String> values, String mimeType);
    }

    /**
     * Unlike getSettingString, which falls back to the empty string, this returns the caller's
     * default.
     */
    public String getSettingStringWithDefault(String settingKey, String defaultVal) {
        return prefs.getString(settingKey, defaultVal);
    }

}
