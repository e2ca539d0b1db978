/*
 * Loads fonts from the app's assets and applies them to views. The string constants are asset
 * paths meant to be passed as a name. getTimesFont, getMaimainNastaliq and getNastaliqFont each
 * create their Typeface on the first call and keep it in a static field, so later calls anywhere
 * in the process reuse that instance. getFont, getFontStatic and getStaticFont create a new
 * Typeface on every call. The setViewsFont methods apply one typeface to an array of views:
 * setViewsFont uses a named asset, and the three others use the cached fonts.
 */
package com.torrador.quranurdu.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

public class AppFont {
    public static final String AwamiNastaliq = "fonts/AwamiNastaliq-Regular.ttf";
    public static final String MehrNastaliq = "fonts/Mehr Nastaliq Web.ttf";
    public static final String Nastaliq = "fonts/Maiman Nastaliq Web.ttf";
    public static final String KufiArabic = "fonts/DroidKufi-Regular_0.ttf";
    public static final String Font4 = "fonts/times.ttf";
    public static final String SoraAjzaFont = "fonts/AQF_Sura_parts_Quran.ttf";
    public static final String TitlesFont = "fonts/UthmanicHafs1 Ver09.ttf";
    public static final String NumberFont = "fonts/EL Mayaman Font.ttf";
    /**
     * These caches stay null until their getter first runs; they are shared process-wide without
     * synchronization, and only the first call's context is used.
     */
    static Typeface MaimainNastaliq, TimesFont, NastaliqFont;

    public static Typeface getTimesFont(Context context) {
        if (TimesFont == null) {
            // The literal path has the same value as the Font4 constant.
            TimesFont = Typeface.createFromAsset(context.getAssets(), "fonts/times.ttf");
        }

        return TimesFont;
    }

    public static Typeface getMaimainNastaliq(Context context) {
        if (MaimainNastaliq == null) {
            // This path has the same value as the Nastaliq constant, not MehrNastaliq.
            MaimainNastaliq = Typeface.createFromAsset(context.getAssets(), "fonts/Maiman Nastaliq Web.ttf");
        }

        return MaimainNastaliq;
    }

    public static Typeface getNastaliqFont(Context context) {
        if (NastaliqFont == null) {
            // This getter loads the AwamiNastaliq asset, not the asset named by the Nastaliq
            // constant.
            NastaliqFont = Typeface.createFromAsset(context.getAssets(), AwamiNastaliq);
        }

        return NastaliqFont;
    }

    /**
     * Android's createFromAsset throws a RuntimeException when the asset cannot be read as a font.
     */
    public static Typeface getFont(Context context, String name) {
        return Typeface.createFromAsset(context.getAssets(), name);
    }

    public static Typeface getFontStatic(Context context, String name) {
        return Typeface.createFromAsset(context.getAssets(), name);
    }

    public static Typeface getStaticFont(Context context, String name) {
        return Typeface.createFromAsset(context.getAssets(), name);
    }

    public static void setViewsFont(View[] views, String fontName, Context context) {
        // One Typeface is built per call and shared by every view in the array.
        Typeface tf = getFont(context, fontName);
        for (View view : views) {
            // Button, EditText and RadioButton all extend TextView, so every TextView is caught by
            // the first two tests; null elements and views that are not TextViews are left
            // unchanged.
            if (view instanceof Button) {
                Button btn = (Button) view;
                btn.setTypeface(tf);
            } else if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTypeface(tf);
            } else if (view instanceof EditText) {
                EditText editText = (EditText) view;
                editText.setTypeface(tf);
            } else if (view instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) view;
                radioButton.setTypeface(tf);
            }
        }
    }

    public static void setViewsFontTimes(View[] views, Context context) {
        // The getter is called for each view, but after the first load it returns the cached
        // instance.
        for (View view : views) {
            if (view instanceof Button) {
                Button btn = (Button) view;
                btn.setTypeface(getTimesFont(context));
            } else if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTypeface(getTimesFont(context));
            } else if (view instanceof EditText) {
                EditText editText = (EditText) view;
                editText.setTypeface(getTimesFont(context));
            } else if (view instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) view;
                radioButton.setTypeface(getTimesFont(context));
            }
        }
    }

    /**
     * All matching views get the cached AwamiNastaliq typeface.
     */
    public static void setViewsFontNastaliq(View[] views, Context context) {
        for (View view : views) {
            if (view instanceof Button) {
                Button btn = (Button) view;
                btn.setTypeface(getNastaliqFont(context));
            } else if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTypeface(getNastaliqFont(context));
            } else if (view instanceof EditText) {
                EditText editText = (EditText) view;
                editText.setTypeface(getNastaliqFont(context));
            } else if (view instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) view;
                radioButton.setTypeface(getNastaliqFont(context));
            }
        }
    }

    /**
     * All matching views get the cached font from the "Maiman Nastaliq Web" asset.
     */
    public static void setViewsFontMaiNastaliq(View[] views, Context context) {
        for (View view : views) {
            if (view instanceof Button) {
                Button btn = (Button) view;
                btn.setTypeface(getMaimainNastaliq(context));
            } else if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTypeface(getMaimainNastaliq(context));
            } else if (view instanceof EditText) {
                EditText editText = (EditText) view;
                editText.setTypeface(getMaimainNastaliq(context));
            } else if (view instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) view;
                radioButton.setTypeface(getMaimainNastaliq(context));
            }
        }
    }



}
