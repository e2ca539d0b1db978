/*
 * Wraps one private SharedPreferences file of string settings in a process-wide instance. The
 * first getSettingInstance call fixes the context and the file name, and later calls ignore both
 * arguments. One editor is reused for all writes, and each write commits synchronously.
 */
package com.torrador.quranurdu.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {
    Context appContext;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    static AppSettings settings;

    public static AppSettings getSettingInstance(Context context, String name) {
        if (settings == null) {
            settings = new AppSettings(context, name);
        }
        return settings;
    }

    private AppSettings(Context context, String name) {
        appContext = context;
        preferences = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void changeSetting(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void clearSettings() {
        editor.clear();
        editor.commit();
    }

    public String getSetting(String key) {
        // The method returns null when the key has never been stored or the settings were cleared.
        return preferences.getString(key, null);
    }

}
