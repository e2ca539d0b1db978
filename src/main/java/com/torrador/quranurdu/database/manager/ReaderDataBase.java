/*
 * Declares a second Room database with the single AyaFDuration table, stored in the file
 * "readers.sqlite" that DatabaseCopier copies from assets. One shared instance is handed out
 * through the same double-checked locking as AppDatabase.
 */
package com.torrador.quranurdu.database.manager;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.torrador.quranurdu.database.dao.AyaDurationDao;
import com.torrador.quranurdu.database.model.AyaFDuration;

@Database(entities = {AyaFDuration.class}, version = 1, exportSchema = false)
public abstract class ReaderDataBase extends RoomDatabase {
    public abstract AyaDurationDao ayaDurationDao();

    // Volatile so the unlocked check in getReadersDatabase sees a fully built instance.
    private static volatile ReaderDataBase INSTANCE;

    // Only the first caller's application context is used, and queries are allowed on the main
    // thread.
    public static ReaderDataBase getReadersDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (ReaderDataBase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            ReaderDataBase.class, "readers.sqlite")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
