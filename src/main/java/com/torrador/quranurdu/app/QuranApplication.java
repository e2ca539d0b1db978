/*
 * Sets up process-wide state when the app starts. It records itself as the shared instance,
 * obtains the data manager and database, and decodes the border bitmap. It then applies the saved
 * locale, theme and night mode, and gives the download library its timeouts. Static fields keep
 * the frame bitmap, data manager and locale context for callers that have no Context of their own.
 * The player factory methods read userAgent, which is set in onCreate, so they must be called
 * after it.
 */
package com.torrador.quranurdu.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import androidx.multidex.MultiDex;

import com.torrador.quranurdu.BuildConfig;
import com.torrador.quranurdu.R;
import com.torrador.quranurdu.database.manager.DatabaseCopier;
import com.torrador.quranurdu.database.model.DataManager;
import com.torrador.quranurdu.database.model.LocaleHelper;
import com.torrador.quranurdu.utils.GlideApp;
import com.torrador.quranurdu.utils.Utility;
import com.facebook.stetho.Stetho;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;

public class QuranApplication extends Application {
    /**
     * Returns the instance that onCreate stored, and constructs one only if none has been stored
     * yet.
     */
    public static QuranApplication getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new QuranApplication();
        }

        return INSTANCE;
    }

    private static QuranApplication INSTANCE;
    static Bitmap frame;

    /**
     * Decodes the border drawable on first use if onCreate has not yet set it; this path keeps the
     * decoded bitmap as it is, without the ARGB_4444 copy made in onCreate.
     */
    public static Bitmap getFrame(Context context) {
        if (frame == null)
            setFrame(BitmapFactory.decodeResource(context.getResources(), R.drawable.border));
        return frame;
    }

    public static void setFrame(Bitmap frame) {
        QuranApplication.frame = frame;
    }

    private String userAgent;


    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so that getInstance returns this running application rather than
        // constructing a new object.
        INSTANCE = this;
        dataManager = DataManager.getInstance(this);
        // Calls getRoomDatabase once at startup so the database is obtained before any screen
        // queries it.
        DatabaseCopier.getInstance(this).getRoomDatabase();
        // copy(..., true) returns a mutable bitmap, and ARGB_4444 uses 2 bytes per pixel instead
        // of the 4 bytes of ARGB_8888.
        setFrame(BitmapFactory.decodeResource(getResources(), R.drawable.border).copy(Bitmap.Config.ARGB_4444, true));

        Stetho.initializeWithDefaults(this);
        // The locale-wrapped context returned here becomes appContext, which getAppContext and
        // clearGlide read. The next two steps therefore depend on it being set first.
        setContext(LocaleHelper.setLocale(this, Utility.getLocal(this))); // your language code
        setTheme(R.style.AppTheme);
        Utility.loadNightMode(getAppContext());
        // buildHttpDataSourceFactory uses userAgent, so it is null until this line runs.
        userAgent = Util.getUserAgent(this, getPackageName());


        // Both timeouts are 15_000 ms, which is 15 seconds.
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                ))
                .commit();

    }


    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    /**
     * Recreates the shared manager if the static field is still null, for example when this is
     * called before onCreate.
     */
    public DataManager getDataManager() {
        if (dataManager == null) {
            dataManager = DataManager.getInstance(this);
        }
        return dataManager;
    }

    static DataManager dataManager;


    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so "ur" is the locale in effect until onCreate
        // applies the locale returned by Utility.getLocal.
        super.attachBaseContext(LocaleHelper.onAttach(base, "ur"));
        MultiDex.install(base);

    }

    /**
     * DefaultDataSourceFactory serves local URIs itself and passes network URIs to the HTTP
     * factory built below.
     */
    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(this, bandwidthMeter,
                buildHttpDataSourceFactory(bandwidthMeter));
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
    }

    /**
     * True only when the build flavor string equals "withExtensions".
     */
    public boolean useExtensionRenderers() {
        return BuildConfig.FLAVOR.equals("withExtensions");
    }


    private static Context appContext;


    public static void setContext(Context context) {
        appContext = context;

    }

    public static Context getAppContext() {
        return QuranApplication.appContext;
    }

    /**
     * After this, getAppContext returns null until setContext is called again.
     */
    public void resetContext() {
        QuranApplication.appContext = null;
    }

    /**
     * Glide clears the memory cache on the calling thread and requires the disk cache to be
     * cleared off the main thread, which is why clearDiskCache runs in doInBackground.
     */
    public void clearGlide() {
        GlideApp.get(QuranApplication.appContext).clearMemory();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                GlideApp.get(QuranApplication.appContext).clearDiskCache();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute();
    }
}
