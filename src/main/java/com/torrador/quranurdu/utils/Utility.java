/*
 * Static helpers shared across the app: preference keys and other constants, process-wide
 * selection state, Arabic search-text normalisation, locale and day/night switching, device and
 * screen queries, copying databases from assets, share and clipboard intents, and cropped page
 * images for sharing. For a shared aya range, getBitmapPerfect reads the ayat from the Quran
 * database, getBitmapsWithRectanglesFromAyat crops each line out of the page drawable using
 * coordinates from the rectangle database, and getMergedImage lays the crops onto one white canvas
 * with an icon and a caption. shareImg then writes the result as a PNG and returns a URI that
 * ShareUri sends. Locale and night mode share the static delegate: enableOrDisableNightMode
 * reapplies the stored locale, rebuilds the delegate from an Activity and sets its night mode,
 * while clearDelegate and resetData drop it. All state lives in static fields, so every caller in
 * the process sees the same values.
 */
package com.torrador.quranurdu.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ActionMode;
import androidx.collection.LruCache;
import androidx.core.content.FileProvider;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.app.QuranApplication;
import com.torrador.quranurdu.database.manager.AppDatabase;
import com.torrador.quranurdu.database.manager.RectDatabase;
import com.torrador.quranurdu.database.model.Aya;
import com.torrador.quranurdu.database.model.BitmapWithCoordinatesFromRectangles;
import com.torrador.quranurdu.database.model.DataManager;
import com.torrador.quranurdu.database.model.ExportLine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Only static members; the mutable fields below act as process-wide state and are not tied to the
 * lifetime of any one screen.
 */
public class Utility {
    //LruCache
    public static LruCache<String, BitmapDrawable> mMemoryCache;

    public final static String UrduDB = "Urdu.db";
    public final static String RectDB = "Rects.db";
    public static final String ReaderDB = "readers.sqlite";

    public final static String SelectedTag = "SelectedTag";
    public final static String ViewType = "ViewType";
    public final static String LeftViewType = "LeftViewType";
    public static final String RightViewType = "RightViewType";
    public final static String NoteAya = "NoteAya";

    public final static String ScalePortrait = "ScalePortrait";
    public final static String ScaleLandscape = "ScaleLandscape";
    public final static String RequiredHighLight = "RequireHighLight";
    public final static String SearchHistory = "SearchHistory";

    /**
     * CurrentPage is read as a DataManager setting name in getCurrentPageNumber.
     */
    public final static String CurrentPage = "CurrentPage";
    public final static String ReaderID = "ReaderID";

    public static final String Right = "right";
    public static final String LeftTag = "LeftTag";
    public static final String RightTag = "RightTag";

    /**
     * LockScreen has the same text as the key willLock reads from the default shared preferences.
     */
    public static final String AppLocale = "AppLocale";
    public static final String LockScreen = "LockScreen";

    public static final int PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 46;

    public static final String PlayDuration = "PlayDuration";
    public static final String StartPlayPosition = "StartPlayPosition";
    public static final String Page = "Page";

    public static final String OpenForView = "OpenForView";

    /**
     * The base location ends with a slash, so a sound file name can be appended directly.
     */
    public static final String SharedSoundUrl = "https://quran-audio.example/download/sounds/";
    /**
     * Read as four rows of five values (red, green, blue and alpha factors, then a constant), each
     * colour row gives minus that channel plus 255 and the alpha row keeps alpha, so red 200
     * becomes 55.
     */
    public static final float PageMode1[] = {
            // r, g, b, a
            -1.0f, 0, 0, 0, 255, // red
            0, -1.0f, 0, 0, 255, // green
            0, 0, -1.0f, 0, 255, // blue
            0, 0, 0, 1.0f, 0, // alpha
    };
    public static final String Udoony_Default_Email = "contact@publisher.example";
    public static final String Website_Url = "https://publisher.example/";
    public static final String Facebook_Url =  "https://www.facebook.com/Sample.Publisher/";
    public static final String Instagram_Url =  "https://www.instagram.com/sample_publisher_app/";
    public static final String Twitter_Url =  "https://twitter.com/sample_publisher";
    public static final String Company_Url =  "http://publisher.example/";

    /**
     * Single delegate shared by the night-mode helpers; null until initDelegate succeeds, and set
     * back to null by clearDelegate and resetData.
     */
    public static AppCompatDelegate delegate;
    /**
     * Current sura and aya bounds, shared as static fields by all callers; nothing in this class
     * validates or resets them.
     */
    public static int SelectedSoraNo;
    public static int SelectedFromAyaNo;
    public static int SelectedAyaNo;
    public static int SelectedEndAyaNo;

    /**
     * Repeat counts start at 1, and resetData puts them back to 1.
     */
    public static int selectedRepeatNumOfRange = 1;
    public static int selectedRepeatNumOfEachAya = 1;
    public static List<ExportLine> selectedLines;
    public static final String PREFER_EXTENSION_DECODERS = "prefer_extension_decoders";
    public static final String URI_LIST_EXTRA = "uri_list";
    public static final String EXTENSION_LIST_EXTRA = "extension_list";

    public static final String DRM_SCHEME_UUID_EXTRA = "drm_scheme_uuid";
    public static final String DRM_LICENSE_URL = "drm_license_url";
    public static final String DRM_KEY_REQUEST_PROPERTIES = "drm_key_request_properties";
    public static final String EXTENSION_EXTRA = "extension";
    public static final String ACTION_VIEW_LIST =
            "com.torrador.quranurdu.action.VIEW_LIST";
    public static final String ACTION_VIEW =
            "com.torrador.quranurdu.action.VIEW";

    // SDCard Path

    public static String getSdCardSoundsPath() {
        // The path ends with a separator so a sound file name can be appended; it is built on the
        // shared external storage root, not on the app's private files directory.
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "Quran Urdu" + File.separator
                + "Sound" + File.separator; // Save in sdcard
    }

    public static boolean IsTabletSize(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        // min() below makes the result the same in either rotation, since only which side is
        // reported as width changes.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Pixels divided by density give dp: 1080x1920 at density 3.0 is 360x640 dp, so false;
        // 1600x2560 at density 2.0 is 800x1280 dp, so true.
        float widthDp = metrics.widthPixels / metrics.density;
        float heightDp = metrics.heightPixels / metrics.density;
        // a smallest screen side of at least 600dp counts as a tablet
        return Math.min(widthDp, heightDp) >= 600;
    }

    public static BitmapDrawable getBitmapFromCache(String imgFileName) {

        // Returns null both when the cache was never created and when the key is absent, so
        // callers cannot tell the two apart.
        if (mMemoryCache != null)
            return mMemoryCache.get(imgFileName);

        return null;
    }

    /**
     * Strips a fixed set of punctuation by chained regex replacements, each removing every match;
     * unlike getFilteredWord it keeps hyphens. Dot, dollar, star, question mark and caret are
     * escaped because replaceAll takes a regular expression. Example: "word, (a)?" becomes "word
     * (a)", as parentheses are kept. A null argument throws NullPointerException.
     */
    public static String getSrchFilteredWord(String filteredStr) {
        filteredStr = filteredStr.replaceAll("\\.", "");
        filteredStr = filteredStr.replaceAll(",", "");
        filteredStr = filteredStr.replaceAll(";", "");
        filteredStr = filteredStr.replaceAll("_", "");
        filteredStr = filteredStr.replaceAll("#", "");
        filteredStr = filteredStr.replaceAll("\\$", "");
        filteredStr = filteredStr.replaceAll("@", "");
        filteredStr = filteredStr.replaceAll("\\*", "");
        filteredStr = filteredStr.replaceAll(":", "");
        filteredStr = filteredStr.replaceAll("\\?", "");
        filteredStr = filteredStr.replaceAll("/", "");
        filteredStr = filteredStr.replaceAll("'", "");
        filteredStr = filteredStr.replaceAll("%", "");
        filteredStr = filteredStr.replaceAll("&", "");
        filteredStr = filteredStr.replaceAll("\\^", "");
        filteredStr = filteredStr.replaceAll("\\,", "");
        filteredStr = filteredStr.replaceAll("\\\u2019", "");
        filteredStr = filteredStr.replaceAll("\\\u061B", "");
        filteredStr = filteredStr.replaceAll("!", "");

        return filteredStr;
    }

    /**
     * Same filtering as getSrchFilteredWord plus removal of hyphens, so "al-kitab." becomes
     * "alkitab" here but "al-kitab" there.
     */
    public static String getFilteredWord(String filteredStr) {
        filteredStr = filteredStr.replaceAll("\\.", "");
        filteredStr = filteredStr.replaceAll(",", "");
        filteredStr = filteredStr.replaceAll(";", "");
        filteredStr = filteredStr.replaceAll("-", "");
        filteredStr = filteredStr.replaceAll("_", "");
        filteredStr = filteredStr.replaceAll("#", "");
        filteredStr = filteredStr.replaceAll("\\$", "");
        filteredStr = filteredStr.replaceAll("@", "");
        filteredStr = filteredStr.replaceAll("\\*", "");
        filteredStr = filteredStr.replaceAll(":", "");
        filteredStr = filteredStr.replaceAll("\\?", "");
        filteredStr = filteredStr.replaceAll("/", "");
        filteredStr = filteredStr.replaceAll("'", "");
        filteredStr = filteredStr.replaceAll("%", "");
        filteredStr = filteredStr.replaceAll("&", "");
        filteredStr = filteredStr.replaceAll("\\^", "");
        filteredStr = filteredStr.replaceAll("\\,", "");
        filteredStr = filteredStr.replaceAll("\\\u2019", "");
        filteredStr = filteredStr.replaceAll("\\\u061B", "");
        filteredStr = filteredStr.replaceAll("!","");

        return filteredStr;
    }

    /**
     * Splits a space-separated list of Arabic diacritic marks and a tilde into single-character
     * tokens and removes each from the word. The trailing space yields no empty token, because
     * String.split drops trailing empty strings.
     */
    public static String removeTashkel(String searchWord) {

        String TestWord = "\u064f \u0652 \u064e \u0650 ~ \u0651 \u064b \u064d \u064c ";

        String[] tashkels = TestWord.split(" ");

        for (int i = 0; i < tashkels.length; i++) {

            // The contains check only skips work; none of the tokens is a regex metacharacter, so
            // replaceAll matches each literally.
            if (searchWord.contains(tashkels[i])) {
                searchWord = searchWord.replaceAll(tashkels[i], "");

            }
        }

        return searchWord;
    }

    /**
     * Normalises Arabic text for matching by letter rewrites followed by mark removal and a trim.
     * Example: "أُمَّة " first becomes "اُمَّة" (Alif), then "اُمَّه" (Ta marbuta to Ha), then
     * "امه" once the marks are dropped, and the trailing space is trimmed.
     */
    public static String filterSearchTxt(String str) {
        // replace hamzated Alif forms with bare Alif
        Pattern pattern = Pattern.compile("(أ|إ|آ)", Pattern.DOTALL);
        Matcher matcher = pattern.matcher(str);
        // String.replace swaps every occurrence of the matched letter at once, and a fresh matcher
        // is made over the new string because the old one still scans the previous text; the loop
        // ends when no variant remains.
        while (matcher.find()) {
            str = str.replace(matcher.group(0), "ا");
            matcher = pattern.matcher(str);
        }

        // replace Ya/Waw carrying hamza with plain Hamza
        pattern = Pattern.compile("(ء|ئ|ؤ)", Pattern.DOTALL);
        matcher = pattern.matcher(str);
        while (matcher.find()) {
            // A plain Hamza match is left as it is and the same matcher moves on, so only the
            // carrier forms are rewritten.
            if (!matcher.group(0).equalsIgnoreCase("ء")) {
                str = str.replace(matcher.group(0), "ء");
                matcher = pattern.matcher(str);
            }
        }

        // replace Alif Maksura with Ya
        pattern = Pattern.compile("ى", Pattern.DOTALL);
        matcher = pattern.matcher(str);
        while (matcher.find()) {
            // The pattern matches only Alif Maksura, so every match differs from Ya and is
            // replaced; the Ta marbuta loop below works the same way.
            if (!matcher.group(0).equalsIgnoreCase("ي")) {
                str = str.replace(matcher.group(0), "ي");
                matcher = pattern.matcher(str);
            }
        }

        // replace Ta2 marboutah with Ha
        pattern = Pattern.compile("ة", Pattern.DOTALL);
        matcher = pattern.matcher(str);
        while (matcher.find()) {
            if (!matcher.group(0).equalsIgnoreCase("ه")) {
                str = str.replace(matcher.group(0), "ه");
                matcher = pattern.matcher(str);
            }
        }

        // remove Tashkil
        pattern = Pattern.compile("(ً|ٌ|ٍ|َ|ُ|ِ|ْ|ّ)", Pattern.DOTALL);
        matcher = pattern.matcher(str);
        while (matcher.find()) {
            str = str.replace(matcher.group(0), "");
            matcher = pattern.matcher(str);
        }
        // trim runs last, so whitespace left at the ends after removing marks is stripped too.
        return str.trim();
    }

    public static void clearDelegate() {
        delegate = null;
    }

    /**
     * Order matters: the stored locale is reapplied, the delegate is rebuilt for ctx and given its
     * local night mode, then the application theme is set and the delegate applies day/night. ctx
     * must be an Activity for a delegate to exist; otherwise delegate stays null and only the
     * locale and theme steps run.
     */
    public static void enableOrDisableNightMode(Context ctx, boolean val) {
        changeLocale(getLocal(ctx), ctx);
        // Clearing first makes initDelegate, which only builds a delegate when the field is null,
        // bind it to this ctx rather than to an earlier Activity.
        clearDelegate();
        initDelegate(ctx);
        if (val) {
            if (delegate != null)
                delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            if (delegate != null)
                delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        ctx.getApplicationContext().setTheme(R.style.AppTheme);
        if (delegate != null)
            delegate.applyDayNight();
    }

    /**
     * Reads the LangCode setting, falling back to "ur" when none is stored.
     */
    public static String getLocal(Context activity) {
        DataManager dm = DataManager.getInstance(activity);
        return dm.getSetting("LangCode", "ur");
    }

    /**
     * Sets the default Locale, writes it into the resources configuration with its layout
     * direction from Lollipop on, pushes the change through updateConfiguration, then also runs
     * setAppLocale with the same name. The locale is built from a language code alone, so "ur"
     * gives a locale with no country.
     */
    @RequiresApi(api = 17)
    public static void changeLocale(String localeName, Context context) {
        Locale myLocale = new Locale(localeName);
        Locale.setDefault(myLocale);
        Configuration config = context.getResources().getConfiguration();
        config.locale = myLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            config.setLayoutDirection(myLocale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        Utility.setAppLocale(context, localeName);
    }

    public static void LoadLocal(Context activity) {

        // Equivalent to changeLocale(getLocal(activity), activity).
        String locCode = getLocal(activity);
        changeLocale(locCode, activity);
    }

    //AppLanguage

    public static Context setAppLocale(Context base, String language) {
        // From Android N the result is a new context built from the updated configuration; below N
        // the given context's resources are changed in place and that same context is returned, so
        // callers should use the returned value either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(base, language);
        }

        return updateResourcesLegacy(base, language);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Context updateResources(Context base, String language) {
        Locale lcl = new Locale(language);
        Locale.setDefault(lcl);

        Configuration configuration = base.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            configuration.setLocale(lcl);
        else
            configuration.locale = lcl;
        configuration.setLayoutDirection(lcl);

        return base.createConfigurationContext(configuration);
    }

    /**
     * Pre-N path: changes the given context's resources in place through the deprecated
     * updateConfiguration and returns the same context; layout direction is set only from
     * JELLY_BEAN_MR1, where that method exists.
     */
    @SuppressWarnings("deprecation")
    public static Context updateResourcesLegacy(Context context, String language) {
        Locale loc = new Locale(language);
        Locale.setDefault(loc);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = loc;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            configuration.setLayoutDirection(loc);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }


    /**
     * Reads NightState: "1", compared case-insensitively, selects night; any other or missing
     * value selects day. The choice is applied to the shared delegate through
     * enableOrDisableNightMode and then set as the AppCompat default night mode for the whole
     * process.
     */
    public static void loadNightMode(Context context) {

        DataManager dm = DataManager.getInstance(context);
        String night = dm.getSettingString("NightState");

        if (night == null)
            night = "0";

        if (night != null) {
            if (night.equalsIgnoreCase("1")) {
                Utility.enableOrDisableNightMode(context, true);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                Utility.enableOrDisableNightMode(context, false);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        } else {
            Utility.enableOrDisableNightMode(context, false);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * Prefers the app's external cache directory and falls back to the internal cache directory
     * when getExternalCacheDir returns null, as when external storage is unavailable.
     */
    public static File getParentFile(@NonNull Context context) {
        File parentFile = context.getExternalCacheDir();
        return parentFile == null ? context.getCacheDir() : parentFile;
    }

    /**
     * Creates a delegate only when none exists and ctx is non-null. The cast to Activity throws
     * for any other Context; that exception, like any thrown by create, is caught and leaves
     * delegate null. The callback methods do nothing.
     */
    private static void initDelegate(Context ctx) {

        if (delegate == null && ctx != null) {

            try {

                delegate = AppCompatDelegate.create((Activity) ctx, new AppCompatCallback() {
                    @Override
                    public void onSupportActionModeStarted(ActionMode mode) {

                    }

                    @Override
                    public void onSupportActionModeFinished(ActionMode mode) {

                    }

                    @Nullable
                    @Override
                    public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
                        return null;
                    }
                });
            } catch (Exception ex) {

            }
        }


    }

    /**
     * True only when exactly one argument is true: (true, false) and (false, true) give true;
     * (true, true) and (false, false) give false.
     */
    public static boolean logicalXOR(boolean a, boolean b) {
        return ((a || b) && !(a && b));
    }

    /**
     * Defaults to true when the flag was never stored.
     */
    public static boolean willLock(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        return prefs.getBoolean("LockScreen", true);
    }

    /**
     * Applies the same AppFont typeface to every view; each element must be a TextView or the cast
     * throws ClassCastException.
     */
    public static void changeViewsFontForTextViewsStatic(View[] arr, Context ctx, String fontPath) {

        for (int i = 0; i < arr.length; i++) {
            ((TextView) arr[i]).setTypeface(AppFont.getFontStatic(ctx, fontPath));
        }
    }

    /**
     * Fixed page count; getCurrentPageNumber uses it minus one, 610, as its default.
     */
    public static int getNumberOfPages() {
        return 611;
    }

    /**
     * Restores the delegate and both repeat counts; the selection fields and selectedLines are
     * left as they are.
     */
    public static void resetData() {
        delegate = null;
        selectedRepeatNumOfEachAya = 1;
        selectedRepeatNumOfRange = 1;
    }

    /**
     * Accepts whatever Integer.parseInt accepts, including a leading sign, so "-12" gives true;
     * null, an empty string, decimals and values beyond int range such as "3000000000" give false.
     */
    public static boolean isNumber(String in) {

        try {
            Integer.parseInt(in);
        } catch (NumberFormatException ex) {
            return false;
        }
        return true;
    }

    /**
     * Works out the device's natural orientation: rotation 0 or 180 with a landscape
     * configuration, or 90 or 270 with a portrait one, means the unrotated device is landscape;
     * every other combination is reported as portrait.
     */
    public static int getDeviceDefaultOrientation(Context ctx) {

        WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);

        Configuration config = ctx.getResources().getConfiguration();

        int rotation = windowManager.getDefaultDisplay().getRotation();

        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) &&
                config.orientation == Configuration.ORIENTATION_LANDSCAPE)
                || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) &&
                config.orientation == Configuration.ORIENTATION_PORTRAIT)) {
            return Configuration.ORIENTATION_LANDSCAPE;
        } else
            return Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Takes a dimension resource id, not a size, and returns it as getDimensionPixelSize converts
     * it to whole pixels.
     */
    public static int convertDimToPixel(Context context, int resourceSize) {
        return context.getResources().getDimensionPixelSize(resourceSize);
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi over the 160 dpi baseline: at 480 dpi, 10 dp gives 30.0 px; the
        // result is not rounded, so callers cast or round it.
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * A device that reports a hardware Back key but no Home key still counts as having soft keys;
     * only both keys together give false.
     */
    public static boolean hasSoftKey() {
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);

        if (hasBackKey && hasHomeKey) {
            return false;
        }
        else {
            return true;
        }
    }

    //File IO
    public static void copyDataBase(Context context, String dbPath, String dbName) throws IOException {
        // Copies the named asset to dbPath in 1 KB chunks, replacing any existing file there; the
        // loop stops when read returns -1 at end of stream. Exceptions reach the caller unchanged.
        try {
            //Open your local db as the input stream
            InputStream myInput = context.getAssets().open(dbName);

            //Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(dbPath);

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            //Close the streams
            myOutput.flush();
            // The output is flushed and closed before returning, so the copied database is written
            // out before the caller opens it.
            myOutput.close();
            myInput.close();
        } catch (Exception e) {
            throw e;
        }
    }



    public static ArrayAdapter getAdapter(Context ctx, List<String> items, int selectedItem) {

        // selectedItem is passed as the adapter's layout resource, so it must be a layout id whose
        // root is a TextView, not an item index.
        return new ArrayAdapter<>(ctx,
                selectedItem, items);
    }

    public static void openWebSite(String url, Context context) {
        // startActivity throws ActivityNotFoundException when no installed app can view the URL.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    public static void shareApp(Context context) {
        // Sends the app name as subject and the share_msg string as text through a chooser with no
        // title.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                context.getResources().getString(R.string.share_msg));
        context.startActivity(Intent.createChooser(sendIntent, null));
    }

    public static void shareText(Context context, String str) {
        // Same chooser as shareApp, but with text supplied by the caller.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, str);
        context.startActivity(Intent.createChooser(sendIntent, null));
    }

    public static int getCurrentPageNumber(Context context) {

        DataManager dm = DataManager.getInstance(context);
        // Defaults to the last zero-based page index, 610, when no page has been saved.
        return dm.getSetting(CurrentPage, getNumberOfPages() - 1);
    }

    public static boolean isNightMode(Context context) {
        DataManager dm = DataManager.getInstance(context);
        // Same rule as loadNightMode: only "1" means night, and a missing setting counts as "0".
        String night = dm.getSettingString("NightState");
        if (night == null)
            night = "0";

        return night.equalsIgnoreCase("1");
    }

    public static Bitmap getBitmapPerfectPageNume(int pageNumber, Context context) {

        // Looks up the drawable named "page" followed by the number, such as "page12" for 12, and
        // decodes a new bitmap on every call.
        int imgId = context.getResources().getIdentifier(
                "page" + pageNumber, "drawable", context.getPackageName());
        return BitmapFactory.decodeResource(context.getResources(), imgId);
    }


    /**
     * A mutable ARGB_8888 copy of the page is filled white, the share icon is drawn at 44% of the
     * width and 2.5% of the height, the page is drawn back over it from the top-left corner, and
     * the frame from QuranApplication.getFrame is stretched into a fixed rectangle.
     */
    public static Bitmap getBitmapPerfectPageNumeForShare(int pageNumber, Context context, WindowManager windowManager) {

        int imgId = context.getResources().getIdentifier(
                "page" + pageNumber, "drawable", context.getPackageName());
        Bitmap mainBitmap = BitmapFactory.decodeResource(context.getResources(), imgId);
        Bitmap backgroundCopy = mainBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(backgroundCopy);
        canvas.drawColor(Color.parseColor("#FFFFFF"));
        float pageX = 0f;
        float pageY = 0f;
        Bitmap theBitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_app_icon);
        canvas.drawBitmap(theBitmap2, (int) (backgroundCopy.getWidth() * .440f), (int) (backgroundCopy.getHeight() * .025f), null);
        canvas.drawBitmap(mainBitmap, pageX, pageY, null);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // The rectangle edges are fixed values scaled by screen density, whatever the page
        // bitmap's size: at density 2.0 it spans x 246 to 2148 and y 640 to 3590.
        float           left        = 123 * metrics.density;
        float           right       = 1074 * metrics.density;
        float           top         = 320 * metrics.density;
        float           bottom      = 1795 * metrics.density;
        RectF rect        = new RectF();
        rect.top = top;
        rect.left = left;
        rect.bottom = bottom;
        rect.right = right;
        Bitmap           bitmap   =      QuranApplication.getFrame(context);
        canvas.drawBitmap(bitmap, null, rect, null);

        return backgroundCopy;
    }


    /**
     * Ayat come from the Quran database, each aya's lines are cropped from the page drawable, and
     * getMergedImage stacks them under an icon with a caption. Returns null when no line crop was
     * produced; the page bitmap is recycled only when an image is returned.
     */
    public static Bitmap getBitmapPerfect(Context context, int pageNumber, int ayaFrom, int ayaTo, int soraNo) {

        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        List<Aya> ayatWithinDb = fillAyatData(pageNumber, ayaFrom, ayaTo, soraNo, context);

        Bitmap b = getBitmapPerfectPageNume(pageNumber, context);

        ArrayList<BitmapWithCoordinatesFromRectangles> bitmapWithCoordinatesFromRectangles = getBitmapsWithRectanglesFromAyat(ayatWithinDb, pageNumber, context);

        ArrayList<BitmapWithCoordinatesFromRectangles> withinRange = bitmapWithCoordinatesFromRectangles;


        if (withinRange.size() > 0) {

            // Height runs from the top of the first line to the bottom of the last, in the
            // rectangle database's units: first Y 400 and last YMax 900 give 500.
            int MoreHeight = withinRange.get(withinRange.size() - 1).getRectangle().YMax - withinRange.get(0).getRectangle().Y + 0;
            Bitmap singleBitmap = getMergedImage(withinRange, b.getWidth(), MoreHeight, withinRange.get(0).getRectangle().Y, false, context);

            bitmaps.add(singleBitmap);

        }

        // merge all ayas

        if (b != null && bitmaps.size() > 0) {

            // bitmaps holds at most one merged image at this point, so the overlay height is that
            // image's height plus 10 and the image is drawn 5 pixels from the top.
            int allHeight = 0;

            for (int c = 0; c < bitmaps.size(); c++) {
                Bitmap flag = bitmaps.get(c);

                int height = flag.getHeight();
                allHeight += height;

            }
            int lineTitle = 0;
            lineTitle = allHeight + 10;

            Bitmap bmOverlay = Bitmap.createBitmap(b.getWidth(), lineTitle, Bitmap.Config.ARGB_4444);

            Canvas canvas = new Canvas(bmOverlay);

            int lastUsedY = 0;
            int lastUsedX = 0;

            if (bitmaps.size() > 0) {
                for (int d = 0; d < bitmaps.size(); d++) {
                    if (d > 0) {
                        lastUsedY = lastUsedY + bitmaps.get(d).getHeight();
                        canvas.drawBitmap(bitmaps.get(d), lastUsedX, lastUsedY + 50, null);
                    } else {
                        canvas.drawBitmap(bitmaps.get(d), lastUsedX, lastUsedY + 5, null);
                    }
                }
            }

            // The full page bitmap is recycled once the crops are merged, so it must not be used
            // after this line.
            b.recycle();
            b = null;
            return bmOverlay;

        }
        return null;
    }

    private static List<Aya> fillAyatData(int pageNumber, int ayaFrom, int ayaTo, int soraNo, Context context) {

        // The range, its order and its handling of an empty result are those of the DAO's
        // selectRange query.
        return AppDatabase.getAppDatabase(context).quranDao().selectRange(ayaFrom, ayaTo, soraNo, pageNumber);
    }

    private static Bitmap getMergedImage(ArrayList<BitmapWithCoordinatesFromRectangles> source,
                                         int originalWidth, int MoreHeight,
                                         int firstYCoordinate, boolean addMarginElseAddTop, Context context) {

        // The canvas is as wide as the page and MoreHeight plus 370 dp tall: at 480 dpi,
        // MoreHeight 500 gives 2610 px. source must be non-empty, since the caption reads its
        // first and last elements.
        Bitmap bmOverlay = Bitmap.createBitmap(originalWidth,
                (int) convertDpToPixel(MoreHeight + 370, context),
                Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawColor(Color.parseColor("#FFFFFF"));

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#A84C4C"));
        paint.setTypeface(AppFont.getFont(context, "fonts/times.ttf"));
        paint.setTextSize(convertDpToPixel(37, context));


        Bitmap theBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_app_icon);

        canvas.drawBitmap(theBitmap, (int) (originalWidth * 0.435f), convertDpToPixel(20, context), paint);

        // Vertical offset below the icon: 20 plus 40% of the icon's pixel height, added to every
        // line's position in the first mode.
        int startPoint = (int) (20 + theBitmap.getHeight() * 0.4f);


        int previousPageNo = 0;
        boolean theSecond = false;
        int maxHeightOfPage = 0;


        for (int c = 0; c < source.size(); c++) {
            BitmapWithCoordinatesFromRectangles flag = source.get(c);
            // With addMarginElseAddTop false, each line keeps its X and its Y relative to the
            // first line, shifted down by startPoint, all converted from dp: Y 520, first Y 400
            // and startPoint 60 place it at 180 dp, which is 540 px at 480 dpi.
            if (!addMarginElseAddTop) {
                canvas.drawBitmap(flag.getBitmap(), convertDpToPixel(flag.getRectangle().X, context), convertDpToPixel(flag.getRectangle().Y - firstYCoordinate + startPoint, context), null);
            } else {

                // Otherwise positions are drawn without dp conversion, and lines after a page
                // change are shifted down by a YMax taken from the page before the change.
                if (c > 0) {

                    if (previousPageNo == source.get(c).getRectangle().PageNo) {
                        // the lines are in the same page
                        previousPageNo = source.get(c).getRectangle().PageNo;
                        maxHeightOfPage = source.get(c).getRectangle().YMax;
                        if (theSecond) {
                            if (flag.getRectangle().Y + maxHeightOfPage + firstYCoordinate + (flag.getRectangle().YMax - flag.getRectangle().Y) < MoreHeight) {

                                canvas.drawBitmap(flag.getBitmap(), flag.getRectangle().X, flag.getRectangle().Y + maxHeightOfPage + firstYCoordinate, null);
                            } else {
                                canvas.drawBitmap(flag.getBitmap(), flag.getRectangle().X, flag.getRectangle().Y + maxHeightOfPage - firstYCoordinate, null);
                            }
                        } else {
                            canvas.drawBitmap(flag.getBitmap(), flag.getRectangle().X, flag.getRectangle().Y - firstYCoordinate, null);
                        }

                    } else {
                        // new Page
                        if (!theSecond) {
                            previousPageNo = source.get(c - 1).getRectangle().PageNo;
                            maxHeightOfPage = source.get(c - 1).getRectangle().YMax;
                            theSecond = true;
                        }

                        canvas.drawBitmap(flag.getBitmap(), flag.getRectangle().X, flag.getRectangle().Y + maxHeightOfPage - firstYCoordinate, null);

                    }
                } else {
                    previousPageNo = source.get(c).getRectangle().PageNo;
                    maxHeightOfPage = source.get(c).getRectangle().YMax;

                    canvas.drawBitmap(flag.getBitmap(), flag.getRectangle().X, flag.getRectangle().Y - firstYCoordinate + startPoint, null);
                }
            }
        }

        // Caption: the Urdu sura name looked up by the first line's SoraID, then the first and
        // last lines' aya numbers in parentheses; it is drawn at 33% of the width, 75 dp below the
        // last line.
        String s = "" + AppDatabase.getAppDatabase(context).soraDao().loadWithID(source.get(0).getRectangle().SoraID).SoraNameUrdu
                + "    ( " + source.get(0).getRectangle().AyaNum + "  :  " + source.get(source.size() - 1).getRectangle().AyaNum + " ) ";

        canvas.drawText(s, (int) (originalWidth * 0.33f), convertDpToPixel((source.get(source.size() - 1).getRectangle().YMax - firstYCoordinate) + startPoint + 75, context), paint);

        return bmOverlay;
    }

    /**
     * Fetches each aya's line rectangles on pageNUmber from the rectangle database and crops them
     * from the page drawable, which is decoded once per aya. A crop that throws, such as one
     * reaching past the bitmap edge, is skipped, so the list can be shorter than the line count
     * and is empty when no lines are found. Entries keep aya order, then the query's line order.
     */
    private static ArrayList<BitmapWithCoordinatesFromRectangles> getBitmapsWithRectanglesFromAyat(List<Aya> source, int pageNUmber, Context context) {

        ArrayList<BitmapWithCoordinatesFromRectangles> bitmapsList = new ArrayList<>();
        for (int c = 0; c < source.size(); c++) {
            List<ExportLine> exportLineList = RectDatabase.getRectDatabase(context).exportLineDao().getLinesOfAyahInPageAndSora(source.get(c).AyaNum, pageNUmber, source.get(c).SoraID);

            int imgId = context.getResources().getIdentifier(
                    "page" + pageNUmber, "drawable", context.getPackageName());
            Bitmap b = BitmapFactory.decodeResource(context.getResources(), imgId);
            int originalWidth = b.getWidth();

            for (int d = 0; d < exportLineList.size(); d++) {

                Bitmap newBitmap = null;
                try {
                    if (originalWidth > ((exportLineList.get(d).XMax - exportLineList.get(d).X) + exportLineList.get(d).X)) {
                        // Rectangle values are converted from dp to pixels: at 480 dpi, X 100, Y
                        // 200, XMax 400 and YMax 260 crop a 900x180 px block starting at (300,
                        // 600).
                        newBitmap = Bitmap.createBitmap(b, (int) convertDpToPixel(exportLineList.get(d).X, context),
                                (int) convertDpToPixel(exportLineList.get(d).Y, context),
                                (int) convertDpToPixel((exportLineList.get(d).XMax - exportLineList.get(d).X), context),
                                (int) convertDpToPixel(((exportLineList.get(d).YMax - exportLineList.get(d).Y)), context));
                    } else {
                        newBitmap = Bitmap.createBitmap(b, (int) convertDpToPixel(exportLineList.get(d).X, context),
                                (int) convertDpToPixel(exportLineList.get(d).Y, context),
                                (int) convertDpToPixel((exportLineList.get(d).XMax - exportLineList.get(d).X), context),
                                (int) convertDpToPixel(((exportLineList.get(d).YMax - exportLineList.get(d).Y)), context));

                    }

                } catch (Exception ex) {
                }

                if (newBitmap != null) {
                    BitmapWithCoordinatesFromRectangles row = new BitmapWithCoordinatesFromRectangles(newBitmap, exportLineList.get(d));
                    bitmapsList.add(row);
                }

            }
        }

        return bitmapsList;
    }

    /**
     * Saves bitmap as a PNG in a folder named after the package under the app's external Pictures
     * directory and returns a URI for it, or null when writing fails with IOException. Earlier
     * files in that folder are deleted first, so only the newest share image remains; subfolders
     * are kept.
     */
    public static Uri shareImg(Bitmap bitmap, Context c) {
        try {

            String nameOfFolder = "/" + c.getPackageName();

            File cachePath = new File(c.getExternalFilesDir(Environment.DIRECTORY_PICTURES), nameOfFolder);

            // delete all files within the folder
            File delFile = new File(cachePath.toString());
            // listFiles returns null while the folder does not exist yet, so the null check lets
            // the first share go ahead.
            File[] children = delFile.listFiles();
            if (children != null) {
                for (File child : children) {

                    if (child.isDirectory())
                        continue;
                    child.delete();
                }
            }

            cachePath.mkdirs();

            Calendar calendar = Calendar.getInstance();
            // The millisecond timestamp gives each share a new file name.
            File file = new File(cachePath, "share_image_" + calendar.getTimeInMillis() + ".png");


            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so compress ignores the quality value 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();

            Uri mUri;

            // From Android N a FileProvider content URI is returned; the authority must match a
            // provider declared for the app, or getUriForFile throws IllegalArgumentException,
            // which this method does not catch. Earlier versions get a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                mUri = FileProvider.getUriForFile(c, "com.torrador.quranurdu.provider", file);
            } else {
                mUri = Uri.fromFile(file);
            }

            return mUri;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends mUri as an image/png stream through a chooser titled with the app name; a null URI is
     * passed along as is.
     */
    public static void ShareUri(Uri mUri, Context c) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, mUri);
        c.startActivity(Intent.createChooser(shareIntent, c.getString(R.string.app_name)));
    }

    /**
     * Puts s on the primary clip as plain text labelled "Library", replacing any earlier clip.
     */
    public static void copyTextToClipboard(Context c, String s) {
        ClipboardManager clipboard = (ClipboardManager)
                c.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Library", s);
        clipboard.setPrimaryClip(clip);
    }



}
