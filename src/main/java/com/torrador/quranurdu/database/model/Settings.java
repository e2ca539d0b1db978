/*
 * Defines the preference keys and defaults for display and language settings, and reads them into
 * one map of strings through DataManager. getSettings reads every key with
 * getSetting(String,String), so each value has to be stored as a string; otherwise getString
 * throws ClassCastException. changeSetting writes through changeSettingString to keep that so.
 * Callers then look values up by the key constants, as Sora.getName does with LangCode.
 */
package com.torrador.quranurdu.database.model;

import android.content.Context;

import java.util.HashMap;

public class Settings {

    public static final String FontSize = "FontSize";
    public static final String FontColor = "FontColor";
    public static final String FontColorCode = "FontColorCode";
    /**
     * Used as "14" in the map when no size has been saved; being private, it reaches callers only
     * through getSettings.
     */
    private static final int FontSizeDefault = 14;
    public static final String NightState = "NightState";
    public static final String TashkelState = "TashkelState";
    public static final String FontType = "FontType";
    public static final int FontSizeMin = 25;
    public static final String LangPosition = "LangPosition";
    public static final String LangCode = "LangCode";
    public static final String LangName = "LangName";
    public static final String FontFamily = "FontFamily";
    /**
     * This key is not final, so assigning to it changes the key for all later code that reads the
     * field.
     */
    public static String NightChangeKey = "NightChangeKey";
    public static final String FontColorOne = "FontColorOne";
    public static final String FontColorTwo = "FontColorTwo";
    public static final String FontColorThree = "FontColorThree";
    public static final String FontColorFour = "FontColorFour";
    /**
     * These are hex RGB strings; FontColorCodeOne equals the FontColorCode default used in
     * getSettings.
     */
    public static final String FontColorCodeOne = "#444444";
    public static final String FontColorCodeTwo = "#34729C";
    public static final String FontColorCodeThree = "#425B18";
    public static final String FontColorCodeFour = "#4D3809";
    public static String MarketingShownKey = "MarketingShownKey";

    private Context sContext;

    public Settings(Context context) {
        this.sContext = context;
    }

    public HashMap<String, String> getSettings() {

        HashMap<String, String> settings = new HashMap<>();
        // Each line fetches the singleton again, but all calls return the same instance, so the
        // map holds the stored values as of this call.
        settings.put(FontSize, DataManager.getInstance(sContext).getSetting(FontSize, String.valueOf(FontSizeDefault)));
        settings.put(Settings.FontColor, DataManager.getInstance(sContext).getSetting(Settings.FontColor, "0"));
        settings.put(Settings.FontColorCode, DataManager.getInstance(sContext).getSetting(Settings.FontColorCode, "#444444"));
        settings.put(Settings.FontType, DataManager.getInstance(sContext).getSetting(Settings.FontType, ""));
        settings.put(Settings.NightState, DataManager.getInstance(sContext).getSetting(Settings.NightState, "0"));
        settings.put(Settings.TashkelState, DataManager.getInstance(sContext).getSetting(Settings.TashkelState, "1"));
        // When no language has been picked, the default "-1" applies, which cannot be a list
        // position.
        settings.put(Settings.LangPosition, DataManager.getInstance(sContext).getSetting(Settings.LangPosition, "-1"));
        settings.put(Settings.LangCode, DataManager.getInstance(sContext).getSetting(Settings.LangCode, "ur"));
        settings.put(Settings.LangName, DataManager.getInstance(sContext).getSetting(Settings.LangName, "Urdu"));
        // Defaults to a path under fonts/, returned as text; nothing here checks that the file
        // exists.
        settings.put(Settings.FontFamily, DataManager.getInstance(sContext).getSetting(Settings.FontFamily, "fonts/Maiman Nastaliq Web.ttf"));

        return settings;
    }

    /**
     * Stores every value as a string, matching the reads in getSettings; for example,
     * changeSetting(FontSize, "18") makes getSettings report "18".
     */
    public void changeSetting(String settingName, String settingValue) {
        DataManager.getInstance(sContext).changeSettingString(settingName, settingValue);
    }
}
