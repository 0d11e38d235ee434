/*
 * Caches feedback-type responses in feedback_table, turning each response's feedback type list
 * into a string column through TypeRoomConverter on write and back on read. clear and save return
 * RxJava Completables that touch the database only on subscription, each inside its own
 * transaction. get reads synchronously on the calling thread and returns the first row, or null
 * when the table is empty.
 */
package app.repository2;

import allo.ua.data.models.FeedbackTypesResponse;
import allo.ua.data.room.converter.TypeRoomConverter;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.rxjava3.core.Completable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class FeedbackDaoImpl implements FeedbackTypesCache {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FeedbackTypesResponse> __insertAdapterOfFeedbackTypesResponse;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * One converter instance serves both the insert binding and get(), so writes and reads use the
   * same string mapping.
   */
  private final TypeRoomConverter __typeRoomConverter = new TypeRoomConverter();

  public FeedbackDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFeedbackTypesResponse = new EntityInsertionAdapter<FeedbackTypesResponse>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL, and OR REPLACE overwrites a row that clashes on a
        // unique key instead of failing.
        return "INSERT OR REPLACE INTO `feedback_table` (`id`,`success`,`feedbackTypes`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FeedbackTypesResponse value) {
        statement.bindLong(1, value.getId());
        final int _tmp;
        // SQLite has no boolean type, so success is stored as 1 or 0. get() reads any nonzero
        // value back as true.
        _tmp = value.getSuccess() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final String _tmp_1;
        _tmp_1 = __typeRoomConverter.feedbackListToJson(value.getFeedbackTypes());
        // A null converter result is bound as SQL NULL because bindString does not accept null.
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feedback_table";
        return _query;
      }
    };
  }

  @Override
  public Completable clear() {
    // Acquiring the statement and deleting happen on each subscription. The statement returns to
    // the pool in finally even when the delete throws.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable save(final FeedbackTypesResponse response) {
    // The response reference is captured now but inserted only on subscription, so its state at
    // that moment is what gets written.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfFeedbackTypesResponse.insert(response);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public FeedbackTypesResponse get() {
    final String _sql = "SELECT * FROM feedback_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      final int _cursorIndexOfFeedbackTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackTypes");
      final FeedbackTypesResponse _result;
      // Only the first row is read, however many were saved, and an empty table yields null.
      if (_cursor.moveToFirst()) {
        _result = new FeedbackTypesResponse();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final boolean _tmpSuccess;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSuccess);
        _tmpSuccess = _tmp != 0;
        _result.setSuccess(_tmpSuccess);
        final String _tmpStr;
        // A NULL column passes null to the converter, matching the null binding on insert.
        if (_cursor.isNull(_cursorIndexOfFeedbackTypes)) {
          _tmpStr = null;
        } else {
          _tmpStr = _cursor.getString(_cursorIndexOfFeedbackTypes);
        }
        _result.setFeedbackTypes(__typeRoomConverter.toFeedbackList(_tmpStr));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty even though this class calls TypeRoomConverter directly through its own
   * field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
