/*
 * Stores and reads preorder rows in preorder_table, where each row holds only a product id. An
 * insert runs through a prepared INSERT OR REPLACE adapter inside a transaction, but only once the
 * returned Completable is subscribed. observeAll returns a LiveData whose query runs again
 * whenever the invalidation tracker reports a change to the table.
 */
package app.repository2;

import allo.ua.data.room.model.PreorderModel;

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

public final class PreorderDaoImpl implements PreorderDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<PreorderModel> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<PreorderModel> deletionAdapter;

  private final SharedSQLiteStatement deleteByProductIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public PreorderDaoImpl(RoomDatabase database) {
    this.database = database;
    // Only productId is bound; under OR REPLACE, a row that conflicts on a unique or primary key
    // is replaced instead of raising an error.
    this.insertionAdapter = new EntityInsertionAdapter<PreorderModel>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `preorder_table` (`productId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PreorderModel entity) {
        statement.bindLong(1, entity.getProductId());
      }
    };
    // The delete matches on productId alone, so no other state of the entity passed in is
    // consulted.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PreorderModel>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `preorder_table` WHERE `productId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PreorderModel entity) {
        statement.bindLong(1, entity.getProductId());
      }
    };
    this.deleteByProductIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM preorder_table WHERE productId = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM preorder_table";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final PreorderModel model) {
    // Nothing runs until subscription, and each subscription inserts again. An adapter exception
    // skips setTransactionSuccessful, so endTransaction rolls the insert back and the error
    // reaches the subscriber.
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

  @Override
  public LiveData<List<PreorderModel>> observeAll() {
    // The query is acquired once and shared by every rerun of the callable below, which is why it
    // is released in finalize and not after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM preorder_table", 0);
    // The table name tells the tracker which writes should trigger a fresh read while the LiveData
    // is observed; false means the read is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"preorder_table"}, false, new Callable<List<PreorderModel>>() {
      @Override
      public List<PreorderModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          // Capacity is presized to the row count; an empty table yields an empty list, never
          // null.
          final List<PreorderModel> _result = new ArrayList<PreorderModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            final PreorderModel _item = new PreorderModel(_tmpProductId);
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

  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
