/*
 * Carries out the Bookmark operations against the Room database. Statement adapters built once in
 * the constructor write bookmarks inside a transaction. Each read takes a pooled RoomSQLiteQuery,
 * maps rows by column name and frees the cursor and query in finally. Insert, delete and update
 * each accept several bookmarks and apply them in one transaction. deleteAll reuses one shared
 * compiled statement across calls.
 */
package com.torrador.quranurdu.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrador.quranurdu.database.model.Bookmark;

import java.util.ArrayList;
import java.util.List;

public final class BookmarkDao_Impl implements BookmarkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBookmark;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBookmark;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBookmark;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BookmarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bookmark_Id of 0 into NULL, so a new Bookmark with id 0 is written
        // without an explicit id. An id of 4 is bound as 4 and, under OR REPLACE, overwrites a row
        // it conflicts with.
        return "INSERT OR REPLACE INTO `Bookmark`(`bookmark_Id`,`AyaId`,`PgNo`,`BookmarkType`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookmark value) {
        stmt.bindLong(1, value.bookmark_Id);
        // The Java field AyaID is written to the column AyaId; the reads below map that column
        // back to the same field.
        stmt.bindLong(2, value.AyaID);
        stmt.bindLong(3, value.PgNo);
        if (value.BookmarkType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.BookmarkType);
        }
      }
    };
    // Deletes by bookmark_Id alone; the page, aya and type of the passed Bookmark are not
    // compared.
    this.__deletionAdapterOfBookmark = new EntityDeletionOrUpdateAdapter<Bookmark>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Bookmark` WHERE `bookmark_Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookmark value) {
        stmt.bindLong(1, value.bookmark_Id);
      }
    };
    this.__updateAdapterOfBookmark = new EntityDeletionOrUpdateAdapter<Bookmark>(__db) {
      @Override
      public String createQuery() {
        // The id is bound both as the new value and as the WHERE key, so an update rewrites AyaId,
        // PgNo and BookmarkType of that row and never changes its id.
        return "UPDATE OR ABORT `Bookmark` SET `bookmark_Id` = ?,`AyaId` = ?,`PgNo` = ?,`BookmarkType` = ? WHERE `bookmark_Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookmark value) {
        stmt.bindLong(1, value.bookmark_Id);
        stmt.bindLong(2, value.AyaID);
        stmt.bindLong(3, value.PgNo);
        if (value.BookmarkType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.BookmarkType);
        }
        stmt.bindLong(5, value.bookmark_Id);
      }
    };
    // Compiled once and reused by each deleteAll call; each acquire must be paired with a release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Bookmark";
        return _query;
      }
    };
  }

  @Override
  public void insertBookmarks(final Bookmark... Bookmarkes) {
    __db.beginTransaction();
    try {
      // Every bookmark of the call is inserted in one transaction; a throw skips
      // setTransactionSuccessful, so endTransaction rolls all of them back.
      __insertionAdapterOfBookmark.insert(Bookmarkes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBookmarks(final Bookmark... Bookmarkes) {
    __db.beginTransaction();
    try {
      // handleMultiple deletes each bookmark by its id within this one transaction, so a failure
      // partway also undoes the earlier deletes.
      __deletionAdapterOfBookmark.handleMultiple(Bookmarkes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBookmarks(final Bookmark... BookmarkesC) {
    __db.beginTransaction();
    try {
      // Each bookmark is updated by its id; an OR ABORT failure on any one rolls back the whole
      // call.
      __updateAdapterOfBookmark.handleMultiple(BookmarkesC);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Bookmark> getAllBookmarks() {
    final String _sql = "SELECT * FROM Bookmark";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfBookmarkId = _cursor.getColumnIndexOrThrow("bookmark_Id");
      final int _cursorIndexOfAyaID = _cursor.getColumnIndexOrThrow("AyaId");
      final int _cursorIndexOfPgNo = _cursor.getColumnIndexOrThrow("PgNo");
      final int _cursorIndexOfBookmarkType = _cursor.getColumnIndexOrThrow("BookmarkType");
      // Every row becomes a Bookmark, with no all-NULL check.
      final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Bookmark _item;
        _item = new Bookmark();
        _item.bookmark_Id = _cursor.getInt(_cursorIndexOfBookmarkId);
        _item.AyaID = _cursor.getInt(_cursorIndexOfAyaID);
        _item.PgNo = _cursor.getInt(_cursorIndexOfPgNo);
        _item.BookmarkType = _cursor.getString(_cursorIndexOfBookmarkType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
        _statement.release();
    }
  }

  @Override
  public Bookmark getBookmarkByPage(int pageNo) {
    // Only the first bookmark on the page is read because of limit 1.
    final String _sql = "SELECT * FROM Bookmark where PgNo=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfBookmarkId = _cursor.getColumnIndexOrThrow("bookmark_Id");
      final int _cursorIndexOfAyaID = _cursor.getColumnIndexOrThrow("AyaId");
      final int _cursorIndexOfPgNo = _cursor.getColumnIndexOrThrow("PgNo");
      final int _cursorIndexOfBookmarkType = _cursor.getColumnIndexOrThrow("BookmarkType");
      final Bookmark _result;
      // No matching row gives null, not an empty Bookmark.
      if(_cursor.moveToFirst()) {
        _result = new Bookmark();
        _result.bookmark_Id = _cursor.getInt(_cursorIndexOfBookmarkId);
        _result.AyaID = _cursor.getInt(_cursorIndexOfAyaID);
        _result.PgNo = _cursor.getInt(_cursorIndexOfPgNo);
        _result.BookmarkType = _cursor.getString(_cursorIndexOfBookmarkType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the pooled query returned on
      // every path.
      _cursor.close();
        _statement.release();
    }
  }
}
