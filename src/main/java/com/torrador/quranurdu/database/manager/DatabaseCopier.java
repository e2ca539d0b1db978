/*
 * Copies three bundled SQLite files from the assets "databases" folder into the app's database
 * directory, then opens the Room database over "Urdu.db". This work runs once per process in the
 * private constructor, triggered when the first getInstance call touches the holder class. Files
 * already on the device are left untouched, so data written to them persists. The copies come
 * before AppDatabase.getAppDatabase so that Room finds the file already in place.
 */
package com.torrador.quranurdu.database.manager;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseCopier {
    /**
     * Static so the constructor, which runs during Holder's class initialization, can read the
     * context that getInstance stored just before.
     */
    private static Context appContext;
    private static final String DATABASE_NAME = "Urdu.db";
    private static final String TAG = DatabaseCopier.class.getSimpleName();
    private AppDatabase mAppDatabase;

    /**
     * Every call overwrites the stored context, but only the first call's context reaches the
     * constructor. Later calls return the existing instance.
     */
    public static DatabaseCopier getInstance(Context context) {
        appContext = context;
        return Holder.INSTANCE;
    }
    /**
     * The JVM initializes this class once, on first access to INSTANCE, so concurrent first
     * callers all receive the same object.
     */
    private static class Holder {
        private static final DatabaseCopier INSTANCE = new DatabaseCopier();
    }
    private DatabaseCopier(){
        copyAttachedDatabase(appContext, DATABASE_NAME);
        copyAttachedDatabase(appContext, "Rects.db");
        copyAttachedDatabase(appContext, "readers.sqlite");
        mAppDatabase = AppDatabase.getAppDatabase(appContext);

    }

    // Copies the bundled database from assets/databases unless it already exists on the device.
    private void copyAttachedDatabase(final Context co, final String dbName) {
        final File dbPath = co.getDatabasePath(dbName);
        if (dbPath.exists()) {
            return;
        }
        // Creates the databases directory, which may not yet exist on a fresh install.
        dbPath.getParentFile().mkdirs();
        try (final InputStream inputStream = co.getAssets().open("databases/" + dbName);
             final OutputStream output = new FileOutputStream(dbPath)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at end of stream, and the loop also stops on 0. For example, a
            // 20000-byte asset is written in chunks of 8192, 8192 and 3616 bytes.
            while ((length = inputStream.read(buffer, 0, 8192)) > 0) {
                output.write(buffer, 0, length);
            }
            output.flush();
        } catch (IOException e) {
            // A part copy would pass for the database at the next start: it is removed.
            dbPath.delete();
            Log.d(TAG, "Failed to open file", e);
            e.printStackTrace();
        }
    }

    public AppDatabase getRoomDatabase() {
        return this.mAppDatabase;
    }

}
