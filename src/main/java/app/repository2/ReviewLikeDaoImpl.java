/*
 * Keeps review-like rows in review_like_table, each pairing a parent item id with a child item id
 * under its own generated id. Inserts go through an INSERT OR REPLACE adapter behind a deferred
 * Completable. setLike runs a reusable delete filtered on both ids, and clear empties the table,
 * each in a transaction that commits only if no exception is thrown. Reads come either as a
 * one-off list or as a LiveData that queries again whenever the table is invalidated.
 */
package app.repository2;

import allo.ua.data.room.model.ReviewLikeModel;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.rxjava3.core.Completable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ReviewLikeDaoImpl implements ReviewLikeDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ReviewLikeModel> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ReviewLikeModel> deletionAdapter;

  private final SharedSQLiteStatement deleteByParentAndChildStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public ReviewLikeDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ReviewLikeModel>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so a new row gets a database-assigned id. A non-zero
        // id that already exists conflicts and is replaced under OR REPLACE.
        return "INSERT OR REPLACE INTO `review_like_table` (`id`,`parentItemId`,`childItemId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ReviewLikeModel entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getParentItemId());
        statement.bindLong(3, entity.getChildItemId());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ReviewLikeModel>(database) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone; parentItemId and childItemId are not checked.
        return "DELETE FROM `review_like_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ReviewLikeModel entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.deleteByParentAndChildStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Both conditions must hold. For example, with rows (parent 1, child 2) and (parent 1,
        // child 3), arguments 1 and 2 remove only the first row.
        final String _query = "DELETE FROM review_like_table WHERE parentItemId = ? AND childItemId = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM review_like_table";
        return _query;
      }
    };
  }

  @Override
  public void setLike(final int parentItemId, final int childItemId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByParentAndChildStatement.acquire();
    // Order matters: the parent id fills the first placeholder and the child id the second, so
    // swapped arguments would target the pair (child, parent) instead.
    _stmt.bindLong(1, parentItemId);
    _stmt.bindLong(2, childItemId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByParentAndChildStatement.release(_stmt);
    }
  }

  @Override
  public void clear() {
    database.assertNotSuspendingTransaction();
    // The single shared delete-all statement is acquired per call and released in finally, even if
    // the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<ReviewLikeModel> getAll() {
    final String _sql = "SELECT * FROM review_like_table";
    // The query is used once and released with the cursor in finally; an empty table returns an
    // empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentItemId");
      final int _cursorIndexOfChildItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "childItemId");
      final List<ReviewLikeModel> _result = new ArrayList<ReviewLikeModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReviewLikeModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpParentItemId;
        _tmpParentItemId = _cursor.getInt(_cursorIndexOfParentItemId);
        final int _tmpChildItemId;
        _tmpChildItemId = _cursor.getInt(_cursorIndexOfChildItemId);
        _item = new ReviewLikeModel(_tmpId,_tmpParentItemId,_tmpChildItemId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ReviewLikeModel>> observeAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM review_like_table", 0);
    // Writes to review_like_table make the tracker rerun the callable while the LiveData is
    // observed, reusing the same query, which is released only in finalize.
    return database.getInvalidationTracker().createLiveData(new String[] {"review_like_table"}, false, new Callable<List<ReviewLikeModel>>() {
      @Override
      public List<ReviewLikeModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentItemId");
          final int _cursorIndexOfChildItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "childItemId");
          final List<ReviewLikeModel> _result = new ArrayList<ReviewLikeModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReviewLikeModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpParentItemId;
            _tmpParentItemId = _cursor.getInt(_cursorIndexOfParentItemId);
            final int _tmpChildItemId;
            _tmpChildItemId = _cursor.getInt(_cursorIndexOfChildItemId);
            _item = new ReviewLikeModel(_tmpId,_tmpParentItemId,_tmpChildItemId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable insert(final ReviewLikeModel model) {
    // Nothing is written until subscription, and every subscription inserts again; a failure rolls
    // back the transaction and is reported through onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(model);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
