/*
 * Implements ActivityFeedDao over a Room database for the activity_feed table. The constructor
 * prepares three reusable statements: an insert-or-replace adapter, a path update limited to
 * YouTube rows, and a full-table delete. Each write runs inside a transaction that commits only
 * when setTransactionSuccessful is reached, so an exception rolls it back. getAllActivities
 * returns a Flow that reruns its query whenever Room reports a change to activity_feed, mapping
 * each row to an ActivityFeedEntity, newest timestampMillis first. deleteAndInsert runs the
 * interface's default implementation inside one transaction.
 */
package com.sollanor.pnphub.screens.database.activityFeed;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class ActivityFeedDao_Impl implements ActivityFeedDao {
  /**
   * Owns every statement and transaction below; all methods share it.
   */
  private final RoomDatabase __db;

  /**
   * Binds an entity's fifteen properties to the INSERT placeholders in column order.
   */
  private final EntityInsertionAdapter<ActivityFeedEntity> __insertionAdapterOfActivityFeedEntity;

  /**
   * Shared UPDATE statement: acquire it before binding and release it afterwards, as updatePath
   * does.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePath;

  /**
   * Shared DELETE statement, used the same acquire/release way by clearAllData.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAllData;

  public ActivityFeedDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityFeedEntity = new EntityInsertionAdapter<ActivityFeedEntity>(__db) {
      @Override
      protected String createQuery() {
        // On a conflict the existing row is replaced instead of the insert failing. nullif(?, 0)
        // stores NULL for a recordId of 0: for example, recordId 0 is written as NULL, while 42
        // stays 42.
        return "INSERT OR REPLACE INTO `activity_feed` (`recordId`,`type`,`reason`,`user`,`keyword`,`category`,`site`,`icon`,`path`,`timestampSecs`,`timestampMillis`,`hostname`,`kind`,`profileId`,`aiChatId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final ActivityFeedEntity entity) {
        // recordId is always bound as a long; a value of 0 becomes NULL through the nullif in the
        // query.
        statement.bindLong(1, entity.getRecordId());
        // Each nullable column is checked first, so an absent value is stored as SQL NULL rather
        // than passed to bindString.
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getReason() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getReason());
        }
        if (entity.getUser() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUser());
        }
        if (entity.getKeyword() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getKeyword());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCategory());
        }
        if (entity.getSite() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSite());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIcon());
        }
        if (entity.getPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPath());
        }
        // Both timestamps are primitives and are always bound, never NULL.
        statement.bindLong(10, entity.getTimestampSecs());
        statement.bindLong(11, entity.getTimestampMillis());
        if (entity.getHostname() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getHostname());
        }
        if (entity.getKind() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getKind());
        }
        // profileId is a boxed number, bound as a long only when present.
        if (entity.getProfileId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getProfileId());
        }
        if (entity.getAiChatId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getAiChatId());
        }
      }
    };
    // Placeholder 1 is the new path and placeholder 2 is matched against site; only rows whose
    // type is exactly 'YouTube' change.
    this.__preparedStmtOfUpdatePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE activity_feed SET path = ? WHERE site = ? and type = 'YouTube'";
        return _query;
      }
    };
    // Removes every row but leaves the table itself in place.
    this.__preparedStmtOfClearAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM activity_feed";
        return _query;
      }
    };
  }

  /**
   * Rejects being called inside a suspending transaction, then inserts the single entity in its
   * own transaction.
   */
  @Override
  public void addActivity(final ActivityFeedEntity activity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivityFeedEntity.insert(activity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is inserted in one transaction, so a failure partway through rolls back every
   * row; an empty list commits with nothing written.
   */
  @Override
  public void addAll(final List<ActivityFeedEntity> activities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivityFeedEntity.insert(activities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike the other writes, this skips assertNotSuspendingTransaction. The delete and inserts
   * done by the default implementation share this transaction, so they commit or roll back
   * together.
   */
  @Override
  public void deleteAndInsert(final List<ActivityFeedEntity> activities) {
    __db.beginTransaction();
    try {
      ActivityFeedDao.DefaultImpls.deleteAndInsert(ActivityFeedDao_Impl.this, activities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds path to the first placeholder and youTubeTitle to the second, which is matched against
   * the site column; this is the reverse of the parameter order.
   */
  @Override
  public void updatePath(final String youTubeTitle, final String path) {
    __db.assertNotSuspendingTransaction();
    // The outer finally releases the shared statement even if the transaction throws, so a later
    // call can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePath.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, path);
    _argIndex = 2;
    _stmt.bindString(_argIndex, youTubeTitle);
    try {
      __db.beginTransaction();
      try {
        // The count of changed rows is discarded; updating zero rows is not treated as an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePath.release(_stmt);
    }
  }

  /**
   * Same acquire, transaction and release pattern as updatePath, with nothing to bind.
   */
  @Override
  public void clearAllData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllData.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAllData.release(_stmt);
    }
  }

  /**
   * The query object is acquired once when the Flow is built and is reused on every rerun until
   * the Callable is finalized.
   */
  @Override
  public Flow<List<ActivityFeedEntity>> getAllActivities() {
    final String _sql = "SELECT * FROM activity_feed ORDER BY timestampMillis DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction; the table array names activity_feed
    // as the table whose changes trigger a re-query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"activity_feed"}, new Callable<List<ActivityFeedEntity>>() {
      @Override
      public List<ActivityFeedEntity> call() throws Exception {
        // Each run opens a fresh cursor and closes it in finally, even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run; if a column is missing, this throws
          // instead of reading the wrong column.
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfTimestampSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampSecs");
          final int _cursorIndexOfTimestampMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampMillis");
          final int _cursorIndexOfHostname = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfAiChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "aiChatId");
          // Sized to the row count; an empty table yields an empty list, never null.
          final List<ActivityFeedEntity> _result = new ArrayList<ActivityFeedEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ActivityFeedEntity _item;
            final int _tmpRecordId;
            // recordId and both timestamps are read with no null check, unlike the nullable
            // columns.
            _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            final String _tmpKeyword;
            if (_cursor.isNull(_cursorIndexOfKeyword)) {
              _tmpKeyword = null;
            } else {
              _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpSite;
            if (_cursor.isNull(_cursorIndexOfSite)) {
              _tmpSite = null;
            } else {
              _tmpSite = _cursor.getString(_cursorIndexOfSite);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final long _tmpTimestampSecs;
            _tmpTimestampSecs = _cursor.getLong(_cursorIndexOfTimestampSecs);
            final long _tmpTimestampMillis;
            _tmpTimestampMillis = _cursor.getLong(_cursorIndexOfTimestampMillis);
            final String _tmpHostname;
            if (_cursor.isNull(_cursorIndexOfHostname)) {
              _tmpHostname = null;
            } else {
              _tmpHostname = _cursor.getString(_cursorIndexOfHostname);
            }
            final String _tmpKind;
            if (_cursor.isNull(_cursorIndexOfKind)) {
              _tmpKind = null;
            } else {
              _tmpKind = _cursor.getString(_cursorIndexOfKind);
            }
            // Read back with getInt into an Integer, although the insert binds profileId as a
            // long.
            final Integer _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
            }
            final String _tmpAiChatId;
            if (_cursor.isNull(_cursorIndexOfAiChatId)) {
              _tmpAiChatId = null;
            } else {
              _tmpAiChatId = _cursor.getString(_cursorIndexOfAiChatId);
            }
            // The arguments are positional and must follow the order of ActivityFeedEntity's
            // constructor parameters.
            _item = new ActivityFeedEntity(_tmpRecordId,_tmpType,_tmpReason,_tmpUser,_tmpKeyword,_tmpCategory,_tmpSite,_tmpIcon,_tmpPath,_tmpTimestampSecs,_tmpTimestampMillis,_tmpHostname,_tmpKind,_tmpProfileId,_tmpAiChatId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the shared query to Room only when this Callable is finalized, which ties its
      // lifetime to the Flow.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, because every column maps to a string, a long or an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
