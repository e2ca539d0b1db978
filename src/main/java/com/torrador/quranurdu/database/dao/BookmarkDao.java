/*
 * Declares the Bookmark table operations as Room annotations; BookmarkDao_Impl carries out each
 * query and entity operation.
 */
package com.torrador.quranurdu.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.torrador.quranurdu.database.model.Bookmark;

import java.util.List;

@Dao
public interface BookmarkDao {

        @Query("SELECT * FROM Bookmark")
        List<Bookmark> getAllBookmarks();

        /**
         * Returns the first bookmark on the page, or null when the page has none.
         */
        @Query("SELECT * FROM Bookmark where PgNo=:page limit 1")
        Bookmark getBookmarkByPage(int page);


        /**
         * REPLACE overwrites a bookmark with a conflicting key instead of failing.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertBookmarks(com.torrador.quranurdu.database.model.Bookmark... Bookmarkes);

        @Delete
        void deleteBookmarks(com.torrador.quranurdu.database.model.Bookmark ... Bookmarkes);

        @Update
        void updateBookmarks(com.torrador.quranurdu.database.model.Bookmark... BookmarkesC);

        //Removes every row from the table
        @Query("DELETE FROM Bookmark")
        public void deleteAll();
}
