/*
 * Reads and writes viewed_product rows for the ViewedProductDao interface through Room. The two
 * insert methods build their statements through one shared EntityInsertionAdapter, inside a
 * transaction, and do nothing until the returned Completable is subscribed. The three read methods
 * run the same ordered query through readAll: getAll runs it at once on the calling thread,
 * getAllSingle runs it on each subscription, and observeAll runs it again whenever the table
 * changes while the LiveData has observers.
 */
package app.repository2;

import allo.ua.data.room.model.ViewedProduct;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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
 * Room access to viewed_product, newest view first. productId is unique, so viewing a product
 * again replaces its row.
 */
public final class ViewedProductDaoImpl implements ViewedProductDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ViewedProduct> __insertAdapterOfViewedProduct;

  public ViewedProductDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles its statement against __db and binds one ViewedProduct at a time;
    // insert and insertAll share it.
    this.__insertAdapterOfViewedProduct = new EntityInsertionAdapter<ViewedProduct>(__db) {
      @Override
      public String createQuery() {
        // nullif writes NULL in place of an id of 0, so the row's id comes from the table; any
        // other id, say 7, is written as is. OR REPLACE deletes any row that clashes on a unique
        // column and then inserts the new one.
        return "INSERT OR REPLACE INTO `viewed_product` (`id`,`productId`,`date`,`userID`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ViewedProduct value) {
        // The binding order follows the column list above, and date takes the value of
        // getViewedAt.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getProductId());
        statement.bindLong(3, value.getViewedAt());
        // A null userID is bound as SQL NULL, and readAll turns NULL back into null.
        if (value.getUserID() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUserID());
        }
      }
    };
  }

  @Override
  public Completable insert(final ViewedProduct viewedProduct) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls back
        // and the Completable fails with that exception.
        __db.beginTransaction();
        try {
          __insertAdapterOfViewedProduct.insert(viewedProduct);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertAll(final List<ViewedProduct> viewedProducts) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Every row is written in one transaction, so a failure partway through rolls back the
          // rows already written.
          __insertAdapterOfViewedProduct.insert(viewedProducts);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public List<ViewedProduct> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM viewed_product ORDER BY date DESC", 0);
    // Room throws here if this blocking read is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    try {
      return readAll(_statement);
    } finally {
      // readAll has already copied every row into the list, so the statement can be released
      // before the list is returned.
      _statement.release();
    }
  }

  @Override
  public Single<List<ViewedProduct>> getAllSingle() {
    // The statement is acquired when the Single is built, but the query only runs on subscription,
    // and again on each new subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM viewed_product ORDER BY date DESC", 0);
    return Single.fromCallable(new Callable<List<ViewedProduct>>() {
      @Override
      public List<ViewedProduct> call() throws Exception {
        return readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ViewedProduct>> observeAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM viewed_product ORDER BY date DESC", 0);
    // false means the query does not run inside a transaction, and only changes to viewed_product
    // make Room run it again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"viewed_product"}, false, new Callable<List<ViewedProduct>>() {
      @Override
      public List<ViewedProduct> call() throws Exception {
        return readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<ViewedProduct> readAll(final RoomSQLiteQuery _statement) {
    // The cursor reads the whole result; no cancellation signal is passed, so the query can't be
    // stopped once it starts.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, and a missing column throws instead
      // of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      // The list is sized to the row count, so an empty table gives an empty list, not null.
      final List<ViewedProduct> _result = new ArrayList<ViewedProduct>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpUserID = _cursor.isNull(_cursorIndexOfUserID) ? null : _cursor.getString(_cursorIndexOfUserID);
        _result.add(new ViewedProduct(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfProductId),
            _cursor.getLong(_cursorIndexOfDate), _tmpUserID));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Every column maps to a long or a String, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
