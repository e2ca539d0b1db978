package com.torrador.quranurdu.database.model;

import android.content.Context;

import com.torrador.quranurdu.utils.Utility;

/**
 * Applies a language to a context. The locale work itself is Utility.setAppLocale's.
 */
public class LocaleHelper {

    /**
     * Used at attach time, before the saved language can be read: the given language is applied.
     */
    public static Context onAttach(Context context, String defaultLanguage) {
        return setLocale(context, defaultLanguage);
    }

    /**
     * Returns the context to use for the language: from N on a new configuration context, below
     * it the same context with its resources updated.
     */
    public static Context setLocale(Context context, String language) {
        return Utility.setAppLocale(context, language);
    }
}
