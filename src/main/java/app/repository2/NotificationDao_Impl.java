/*
 * Implements the notification DAO over Room with plain SQL. One insertion adapter and four shared
 * statements are built once in the constructor and reused by every call. Writes either run at once
 * on the calling thread inside a transaction or, for insert and deleteAll, are wrapped in
 * Completables that do the work on subscription. Reads share readAll, which maps each cursor row
 * to a Notification and turns the stored extras JSON back through the converter. They are offered
 * as one-shot Singles or as LiveData that re-runs the query when the notification table changes.
 */
package app.repository2;

import allo.ua.data.room.converter.TypeRoomConverter;
import allo.ua.data.room.model.Notification;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to the notification table, newest first. extras is stored as JSON through
 * TypeRoomConverter.
 */
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Notification> __insertAdapterOfNotification;

  /**
   * Converts extras between the model and the JSON string in the extras column: in bind on the way
   * in and in readAll on the way out.
   */
  private final TypeRoomConverter __typeRoomConverter = new TypeRoomConverter();

  /**
   * Each shared statement is compiled once and lent out by acquire. Every use must give it back
   * through release, which execute does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReadStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a notification id of 0 into NULL so the database assigns the key of a new
        // row. A row that clashes on a unique key is replaced rather than failing.
        return "INSERT OR REPLACE INTO `notification` (`dbId`,`eventId`,`isViewed`,`title`,`message`,`timestampDate`,`contentType`,`filters`,`imageUrl`,`extras`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Notification value) {
        // The bind indexes 1 to 10 follow the column order of the INSERT above, so a new column
        // must be added to both in the same place.
        statement.bindLong(1, value.getNotificationId());
        bindNullable(statement, 2, value.getEventId());
        // Booleans are stored as 1 or 0 and read back with any nonzero value meaning viewed.
        statement.bindLong(3, value.isViewed() ? 1 : 0);
        bindNullable(statement, 4, value.getTitle());
        bindNullable(statement, 5, value.getMessage());
        statement.bindLong(6, value.getDate());
        bindNullable(statement, 7, value.getContentType());
        bindNullable(statement, 8, value.getFilters());
        bindNullable(statement, 9, value.getImageUrl());
        bindNullable(statement, 10, __typeRoomConverter.dorsalinPushExtrasToJson(value.getExtras()));
      }
    };
    this.__preparedStmtOfUpdateReadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE notification SET isViewed = ? WHERE dbId = ?";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM notification WHERE dbId = ?";
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM notification WHERE eventId = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM notification";
      }
    };
  }

  /**
   * bindString does not accept null, so a missing text value is bound as SQL NULL instead.
   */
  private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public void insertAll(final List<? extends Notification> notifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction. If any insert throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back the whole batch.
      __insertAdapterOfNotification.insert(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable insert(final Notification notification) {
    // Nothing is written until the Completable is subscribed, and each subscription inserts again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfNotification.insert(notification);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void updateReadStatus(final boolean isViewed, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadStatus.acquire();
    _stmt.bindLong(1, isViewed ? 1 : 0);
    _stmt.bindLong(2, id);
    execute(_stmt, __preparedStmtOfUpdateReadStatus);
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    execute(_stmt, __preparedStmtOfDeleteById);
  }

  @Override
  public void deleteByType(final String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    // type is matched against eventId, and bindString requires a non-null type.
    _stmt.bindString(1, type);
    execute(_stmt, __preparedStmtOfDeleteByType);
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired at subscription rather than when deleteAll is called, so an
        // unsubscribed Completable holds nothing.
        execute(__preparedStmtOfDeleteAll.acquire(), __preparedStmtOfDeleteAll);
        return null;
      }
    });
  }

  /**
   * Runs one shared statement in its own transaction and always releases it, even when the update
   * throws, so the next acquire can reuse it.
   */
  private void execute(final SupportSQLiteStatement _stmt, final SharedSQLiteStatement _shared) {
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      _shared.release(_stmt);
    }
  }

  @Override
  public Single<List<Notification>> getAllSingle() {
    // The query is built once per getAllSingle call and reused by every subscription. It is
    // released only when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification ORDER BY timestampDate DESC", 0);
    return Single.fromCallable(new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() throws Exception {
        return readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Notification> getLatest() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification ORDER BY timestampDate DESC LIMIT ?", 1);
    // LIMIT is bound to 1, so readAll returns at most the newest row.
    _statement.bindLong(1, 1);
    return Single.fromCallable(new Callable<Notification>() {
      @Override
      public Notification call() throws Exception {
        final List<Notification> _list = readAll(_statement);
        // On an empty table the callable returns null, which Single.fromCallable reports as an
        // error rather than a success.
        return _list.isEmpty() ? null : _list.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Notification>> observeAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification ORDER BY timestampDate DESC", 0);
    return observe(_statement);
  }

  @Override
  public LiveData<List<Notification>> observeUnread() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification WHERE isViewed = ? ORDER BY timestampDate DESC", 1);
    // Binding 0 to isViewed picks the unread rows, since isViewed is stored as 1 or 0.
    _statement.bindLong(1, 0);
    return observe(_statement);
  }

  private LiveData<List<Notification>> observe(final RoomSQLiteQuery _statement) {
    // While the LiveData has active observers, it re-runs readAll on Room's query executor
    // whenever the notification table is written. The false argument keeps the query outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notification"}, false, new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() throws Exception {
        return readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<Notification> readAll(final RoomSQLiteQuery _statement) {
    // Column indexes are looked up by name once per query, so the column order of SELECT * does
    // not matter; a missing column throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTimestampDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampDate");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "filters");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Notification _item = new Notification();
        _item.setNotificationId(_cursor.getInt(_cursorIndexOfDbId));
        _item.setEventId(_cursor.getString(_cursorIndexOfEventId));
        _item.setViewed(_cursor.getInt(_cursorIndexOfIsViewed) != 0);
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
        _item.setDate(_cursor.getLong(_cursorIndexOfTimestampDate));
        _item.setContentType(_cursor.getString(_cursorIndexOfContentType));
        _item.setFilters(_cursor.getString(_cursorIndexOfFilters));
        _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
        // A NULL extras column leaves the model's extras as constructed instead of parsing a null
        // string.
        if (!_cursor.isNull(_cursorIndexOfExtras)) {
          _item.setExtras(__typeRoomConverter.toDorsalinPushExtras(_cursor.getString(_cursorIndexOfExtras)));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
