/*
 * Declares the Room database over the Aya, Sora, Juza, Bookmark and Note tables, stored in the
 * file "Urdu.db", and hands out one shared instance per process. Callers obtain it from
 * getAppDatabase and reach each table through the DAO accessors, which Room's concrete subclass
 * implements.
 */
package com.torrador.quranurdu.database.manager;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.torrador.quranurdu.database.dao.AjazaDao;
import com.torrador.quranurdu.database.dao.AyatDao;
import com.torrador.quranurdu.database.dao.AyatNotesDao;
import com.torrador.quranurdu.database.dao.BookmarkDao;
import com.torrador.quranurdu.database.dao.NoteDao;
import com.torrador.quranurdu.database.dao.SoraDao;
import com.torrador.quranurdu.database.model.Aya;
import com.torrador.quranurdu.database.model.Bookmark;
import com.torrador.quranurdu.database.model.Juza;
import com.torrador.quranurdu.database.model.Note;
import com.torrador.quranurdu.database.model.Sora;

/**
 * The entity list fixes the set of tables Room checks when it opens the file, so a new entity
 * class has to be added here as well.
 */
@Database(entities = {Aya.class, Sora.class, Juza.class, Bookmark.class, Note.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract AyatDao quranDao();

    public abstract SoraDao soraDao();

    public abstract AjazaDao ajazaDao();

    public abstract AyatNotesDao ayatNotesDao();

    public abstract BookmarkDao bookmarkDao();

    public abstract NoteDao noteDao();

    // Volatile so that the unlocked null check in getAppDatabase sees a fully built instance that
    // another thread published inside the synchronized block.
    private static volatile AppDatabase INSTANCE;

    // Only the first call builds the database, and later calls ignore their context. The
    // application context is stored so the singleton never keeps an Activity alive.
    // allowMainThreadQueries lets DAO calls run on the UI thread.
    public static AppDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "Urdu.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
