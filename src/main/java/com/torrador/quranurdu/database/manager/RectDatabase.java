/*
 * Gives the process one shared Room database, built on the first call and reused on every later
 * call, through which callers reach the ExportLine DAO.
 */
package com.torrador.quranurdu.database.manager;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.torrador.quranurdu.database.dao.ExportLineDao;
import com.torrador.quranurdu.database.model.ExportLine;

/**
 * Version 1 with a single entity. The file name "Rects.db" matches the one DatabaseCopier copies
 * from assets.
 */
@Database(entities = {ExportLine.class}, version = 1, exportSchema = false)
public abstract class RectDatabase extends RoomDatabase {
    public abstract ExportLineDao exportLineDao();

    // Volatile, so that a thread reading a non-null value in the unlocked check also sees a fully
    // built database.
    private static volatile RectDatabase INSTANCE;

    public static RectDatabase getRectDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (RectDatabase.class) {
                // Checked again under the lock, because another thread may have built the database
                // while this one waited.
                if (INSTANCE == null) {
                    // Built from the application context so that the singleton holds no activity,
                    // and allowMainThreadQueries stops Room from throwing when DAO calls run on
                    // the UI thread.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            RectDatabase.class, "Rects.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
