/*
 * Stores baskets as rows of cart_basket and rebuilds them on read. Scalar fields map to integer
 * columns, while list and error fields pass through TypeRoomConverter as JSON text in both
 * directions. Blocking methods run on the caller's thread. Rx methods do their work only when
 * subscribed. LiveData methods re-run their query whenever cart_basket changes. Writes go through
 * an insert-or-replace adapter or a shared DELETE statement, and each write is wrapped in a
 * transaction that commits only if every step completes. Lookups by id match the cart_id column,
 * not the row id.
 */
package app.repository2;

import allo.ua.data.models.basket_cart.ResultBasket;
import allo.ua.data.room.converter.TypeRoomConverter;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

public final class CartBasketDaoImpl implements BasketDao {
  private final RoomDatabase database;

  /**
   * One converter instance serves both insert binding and every read. The write and read methods
   * are paired per column. basketListToJson and toListBasket handle items and basket_ui.
   * basketErrorListToJson and toListBasketError handle basket_errors. toBasketErrorJson and
   * toBasketError handle basket_error. simpleProductListToJson and toListSimpleProductBasket
   * handle products. Changing one side of a pair without the other breaks reading stored rows.
   */
  private final TypeRoomConverter converter = new TypeRoomConverter();

  /**
   * This adapter is shared by insert and insertRx, so both write with the same replace-on-conflict
   * statement and the same column binding.
   */
  private final EntityInsertionAdapter<ResultBasket> __insertAdapterOfResultBasket;

  /**
   * This adapter binds only the entity's id. Other field values of the basket passed in play no
   * part in choosing the row to remove.
   */
  private final EntityDeletionOrUpdateAdapter<ResultBasket> __deletionAdapterOfResultBasket;

  /**
   * This is one compiled DELETE without a WHERE clause, shared by clearAll and clear. Each caller
   * acquires it and must release it when done.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public CartBasketDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.__insertAdapterOfResultBasket = new EntityInsertionAdapter<ResultBasket>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The 11 placeholders follow the column list in order, and bind below must fill them in
        // that same order. nullif turns an id of 0 into NULL, so a new basket built with id 0 gets
        // the table's NULL-id handling. A basket with an existing nonzero id replaces that whole
        // row. For example, inserting a basket with id 3 twice leaves one row with the second
        // basket's values.
        return "INSERT OR REPLACE INTO `cart_basket` (`id`,`cart_id`,`items`,`summary`,`total_amount`,`total_discount`,`basket_errors`,`basket_error`,`basket_ui`,`product_count`,`products`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final ResultBasket entity) {
        statement.bindLong(1, entity.getId());
        // cartId is a nullable Long, so null is bound as SQL NULL rather than a number. Because
        // the lookups compare cart_id = ?, and NULL never equals a value in SQL, a basket stored
        // with a null cart id is never returned by getById, findByIdRx or observeById.
        if (entity.getCartId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCartId());
        }
        // The converter's JSON text is stored as is. A null result becomes a NULL column, and
        // reads hand that null back to toListBasket.
        final String _tmp = converter.basketListToJson(entity.getItems());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // The getter named summary_qty writes to the column called summary. The reads below use
        // the same pairing.
        statement.bindLong(4, entity.getSummary_qty());
        statement.bindLong(5, entity.getTotalAmount());
        statement.bindLong(6, entity.getTotalDiscount());
        final String _tmp_1 = converter.basketErrorListToJson(entity.getErrors());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        final String _tmp_2 = converter.toBasketErrorJson(entity.getError());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        // The UI item list goes into the basket_ui column through the same list converter used for
        // items.
        final String _tmp_3 = converter.basketListToJson(entity.getItemsUi());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        statement.bindLong(10, entity.getProductCount());
        // The simple product list is stored in the column named products.
        final String _tmp_4 = converter.simpleProductListToJson(entity.getSimpleItems());
        if (_tmp_4 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_4);
        }
      }
    };
    this.__deletionAdapterOfResultBasket = new EntityDeletionOrUpdateAdapter<ResultBasket>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `cart_basket` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final ResultBasket entity) {
        // This is the only placeholder in the DELETE above, so only the row whose id equals the
        // entity's id is affected.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause, this removes every basket row at once, whatever its id or cart_id.
        final String _query = "DELETE FROM cart_basket";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable clearAll() {
    // Nothing runs until the Completable is subscribed, and each new subscription runs the delete
    // again on the subscriber's thread. Unlike clear, this path does not call
    // assertNotSuspendingTransaction before starting.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          // Returning null completes the Completable. If executeUpdateDelete throws, the finally
          // still ends the transaction without committing, and the error reaches the subscriber.
          return null;
        } finally {
          // The order matters: ending the transaction before releasing the statement means the
          // shared statement goes back only after the delete is committed or rolled back.
          database.endTransaction();
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public void clear() {
    // This is a blocking twin of clearAll. It uses the same shared statement and commit rule but
    // runs right away on the calling thread.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public List<ResultBasket> getAll() {
    // All baskets are read in table order, which this query does not fix. An empty table yields an
    // empty list.
    final String _sql = "SELECT * FROM cart_basket";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a name is missing, so renaming a column requires updating these strings and the ones in
      // the other queries.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
      final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
      final int _cursorIndexOfSummaryQty = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
      final int _cursorIndexOfTotalDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_discount");
      final int _cursorIndexOfErrors = CursorUtil.getColumnIndexOrThrow(_cursor, "basket_errors");
      final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "basket_error");
      final int _cursorIndexOfItemsUi = CursorUtil.getColumnIndexOrThrow(_cursor, "basket_ui");
      final int _cursorIndexOfProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "product_count");
      final int _cursorIndexOfSimpleItems = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
      final List<ResultBasket> _result = new ArrayList<ResultBasket>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ResultBasket _item;
        _item = new ResultBasket();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmpCartId;
        // getLong cannot report NULL, so this check keeps a missing cart id as null on the basket
        // instead of turning it into a number.
        if (_cursor.isNull(_cursorIndexOfCartId)) {
          _tmpCartId = null;
        } else {
          _tmpCartId = _cursor.getLong(_cursorIndexOfCartId);
        }
        _item.setCartId(_tmpCartId);
        final String _tmp;
        // Every JSON column gets the same NULL check. A NULL cell reaches the converter as null,
        // which mirrors how the insert binding stores a null converter result.
        if (_cursor.isNull(_cursorIndexOfItems)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfItems);
        }
        _item.setItems(converter.toListBasket(_tmp));
        final int _tmpSummary_qty;
        // The column summary is read into summary_qty, the reverse of the bind step in the
        // insertion adapter.
        _tmpSummary_qty = _cursor.getInt(_cursorIndexOfSummaryQty);
        _item.setSummary_qty(_tmpSummary_qty);
        final long _tmpTotalAmount;
        _tmpTotalAmount = _cursor.getLong(_cursorIndexOfTotalAmount);
        _item.setTotalAmount(_tmpTotalAmount);
        final long _tmpTotalDiscount;
        _tmpTotalDiscount = _cursor.getLong(_cursorIndexOfTotalDiscount);
        _item.setTotalDiscount(_tmpTotalDiscount);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfErrors)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfErrors);
        }
        _item.setErrors(converter.toListBasketError(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfError)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfError);
        }
        _item.setError(converter.toBasketError(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfItemsUi)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfItemsUi);
        }
        // basket_ui is decoded with the same converter as items, matching how it was written.
        _item.setItemsUi(converter.toListBasket(_tmp_3));
        final int _tmpProductCount;
        _tmpProductCount = _cursor.getInt(_cursorIndexOfProductCount);
        _item.setProductCount(_tmpProductCount);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSimpleItems)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSimpleItems);
        }
        // The products column fills the simple items list, the reverse of simpleProductListToJson
        // in the insert binding.
        _item.setSimpleItems(converter.toListSimpleProductBasket(_tmp_4));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ResultBasket getById(final long id) {
    // This matches cart_id, not the row id. Only the first row is used, and with no ORDER BY,
    // which row comes first is not fixed when several rows share a cart_id.
    final String _sql = "SELECT * FROM cart_basket WHERE cart_id = ?";
    // The pooled query is acquired with one argument slot. The id fills slot 1 before the query
    // runs on the calling thread.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
      final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
      final int _cursorIndexOfSummaryQty = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
      final int _cursorIndexOfTotalDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_discount");
      final int _cursorIndexOfErrors = CursorUtil.getColumnIndexOrThrow(_cursor, "basket_errors");
      final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "basket_error");
      final int _cursorIndexOfItemsUi = CursorUtil.getColumnIndexOrThrow(_cursor, "basket_ui");
      final int _cursorIndexOfProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "product_count");
      final int _cursorIndexOfSimpleItems = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
      final ResultBasket _result;
      if (_cursor.moveToFirst()) {
        final ResultBasket _tmpResultBasket;
        _tmpResultBasket = new ResultBasket();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _tmpResultBasket.setId(_tmpId);
        final Long _tmpCartId;
        if (_cursor.isNull(_cursorIndexOfCartId)) {
          _tmpCartId = null;
        } else {
          _tmpCartId = _cursor.getLong(_cursorIndexOfCartId);
        }
        _tmpResultBasket.setCartId(_tmpCartId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfItems)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfItems);
        }
        _tmpResultBasket.setItems(converter.toListBasket(_tmp));
        final int _tmpSummary_qty;
        _tmpSummary_qty = _cursor.getInt(_cursorIndexOfSummaryQty);
        _tmpResultBasket.setSummary_qty(_tmpSummary_qty);
        final long _tmpTotalAmount;
        _tmpTotalAmount = _cursor.getLong(_cursorIndexOfTotalAmount);
        _tmpResultBasket.setTotalAmount(_tmpTotalAmount);
        final long _tmpTotalDiscount;
        _tmpTotalDiscount = _cursor.getLong(_cursorIndexOfTotalDiscount);
        _tmpResultBasket.setTotalDiscount(_tmpTotalDiscount);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfErrors)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfErrors);
        }
        _tmpResultBasket.setErrors(converter.toListBasketError(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfError)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfError);
        }
        _tmpResultBasket.setError(converter.toBasketError(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfItemsUi)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfItemsUi);
        }
        _tmpResultBasket.setItemsUi(converter.toListBasket(_tmp_3));
        final int _tmpProductCount;
        _tmpProductCount = _cursor.getInt(_cursorIndexOfProductCount);
        _tmpResultBasket.setProductCount(_tmpProductCount);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSimpleItems)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSimpleItems);
        }
        _tmpResultBasket.setSimpleItems(converter.toListSimpleProductBasket(_tmp_4));
        _result = _tmpResultBasket;
      } else {
        // When no row has this cart_id, the method returns null. For example, getById(42) on a
        // table with no cart_id of 42 returns null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ResultBasket>> observeAll() {
    final String _sql = "SELECT * FROM cart_basket";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the cart_basket table. It recomputes its value by re-running the
    // callable when that table changes while the LiveData is observed. The false argument means
    // the callable is not wrapped in a transaction. The statement is acquired once here and reused
    // by every run.
    return database.getInvalidationTracker().createLiveData(new String[] {"cart_basket"}, false, new Callable<List<ResultBasket>>() {
      @Override
      @Nullable
      public List<ResultBasket> call() throws Exception {
        // The query runs when the LiveData computes a value, not on the thread that called
        // observeAll, so this method itself never touches the database.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final int _cursorIndexOfSummaryQty = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
          final int _cursorIndexOfTotalDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_discount");
          final int _cursorIndexOfErrors = CursorUtil.getColumnIndexOrThrow(_cursor, "basket_errors");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "basket_error");
          final int _cursorIndexOfItemsUi = CursorUtil.getColumnIndexOrThrow(_cursor, "basket_ui");
          final int _cursorIndexOfProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "product_count");
          final int _cursorIndexOfSimpleItems = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
          final List<ResultBasket> _result = new ArrayList<ResultBasket>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ResultBasket _item;
            _item = new ResultBasket();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Long _tmpCartId;
            if (_cursor.isNull(_cursorIndexOfCartId)) {
              _tmpCartId = null;
            } else {
              _tmpCartId = _cursor.getLong(_cursorIndexOfCartId);
            }
            _item.setCartId(_tmpCartId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfItems)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfItems);
            }
            _item.setItems(converter.toListBasket(_tmp));
            final int _tmpSummary_qty;
            _tmpSummary_qty = _cursor.getInt(_cursorIndexOfSummaryQty);
            _item.setSummary_qty(_tmpSummary_qty);
            final long _tmpTotalAmount;
            _tmpTotalAmount = _cursor.getLong(_cursorIndexOfTotalAmount);
            _item.setTotalAmount(_tmpTotalAmount);
            final long _tmpTotalDiscount;
            _tmpTotalDiscount = _cursor.getLong(_cursorIndexOfTotalDiscount);
            _item.setTotalDiscount(_tmpTotalDiscount);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfErrors)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfErrors);
            }
            _item.setErrors(converter.toListBasketError(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfError)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfError);
            }
            _item.setError(converter.toBasketError(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfItemsUi)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfItemsUi);
            }
            _item.setItemsUi(converter.toListBasket(_tmp_3));
            final int _tmpProductCount;
            _tmpProductCount = _cursor.getInt(_cursorIndexOfProductCount);
            _item.setProductCount(_tmpProductCount);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSimpleItems)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSimpleItems);
            }
            _item.setSimpleItems(converter.toListSimpleProductBasket(_tmp_4));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay usable for later
          // recomputations.
          _cursor.close();
        }
      }

      // The query object is returned to the pool once this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final ResultBasket cart) {
    // This is a blocking insert on the caller's thread. Because of OR REPLACE, it overwrites any
    // row with the same nonzero id.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertAdapterOfResultBasket.insert(cart);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Completable insertRx(final ResultBasket cart) {
    // The write is deferred to subscription. The cart reference is captured now but its getters
    // are read only when the insert runs, so changes made to the object before subscribing are
    // what get stored. Each subscription inserts again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          __insertAdapterOfResultBasket.insert(cart);
          database.setTransactionSuccessful();
          // Returning null completes the Completable. A failure skips setTransactionSuccessful, so
          // the finally rolls the insert back.
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<ResultBasket> findByIdRx(final long id) {
    // The id is bound when findByIdRx is called, not when it is subscribed. Every subscription
    // re-runs the query with that same id.
    final String _sql = "SELECT * FROM cart_basket WHERE cart_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Maybe.fromCallable treats a null result as empty, so a missing basket completes the Maybe
    // without a value instead of signalling an error.
    return Maybe.fromCallable(new Callable<ResultBasket>() {
      @Override
      @Nullable
      public ResultBasket call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final int _cursorIndexOfSummaryQty = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
          final int _cursorIndexOfTotalDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_discount");
          final int _cursorIndexOfErrors = CursorUtil.getColumnIndexOrThrow(_cursor, "basket_errors");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "basket_error");
          final int _cursorIndexOfItemsUi = CursorUtil.getColumnIndexOrThrow(_cursor, "basket_ui");
          final int _cursorIndexOfProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "product_count");
          final int _cursorIndexOfSimpleItems = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
          final ResultBasket _result;
          if (_cursor.moveToFirst()) {
            final ResultBasket _tmpResultBasket;
            _tmpResultBasket = new ResultBasket();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _tmpResultBasket.setId(_tmpId);
            final Long _tmpCartId;
            if (_cursor.isNull(_cursorIndexOfCartId)) {
              _tmpCartId = null;
            } else {
              _tmpCartId = _cursor.getLong(_cursorIndexOfCartId);
            }
            _tmpResultBasket.setCartId(_tmpCartId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfItems)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfItems);
            }
            _tmpResultBasket.setItems(converter.toListBasket(_tmp));
            final int _tmpSummary_qty;
            _tmpSummary_qty = _cursor.getInt(_cursorIndexOfSummaryQty);
            _tmpResultBasket.setSummary_qty(_tmpSummary_qty);
            final long _tmpTotalAmount;
            _tmpTotalAmount = _cursor.getLong(_cursorIndexOfTotalAmount);
            _tmpResultBasket.setTotalAmount(_tmpTotalAmount);
            final long _tmpTotalDiscount;
            _tmpTotalDiscount = _cursor.getLong(_cursorIndexOfTotalDiscount);
            _tmpResultBasket.setTotalDiscount(_tmpTotalDiscount);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfErrors)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfErrors);
            }
            _tmpResultBasket.setErrors(converter.toListBasketError(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfError)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfError);
            }
            _tmpResultBasket.setError(converter.toBasketError(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfItemsUi)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfItemsUi);
            }
            _tmpResultBasket.setItemsUi(converter.toListBasket(_tmp_3));
            final int _tmpProductCount;
            _tmpProductCount = _cursor.getInt(_cursorIndexOfProductCount);
            _tmpResultBasket.setProductCount(_tmpProductCount);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSimpleItems)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSimpleItems);
            }
            _tmpResultBasket.setSimpleItems(converter.toListSimpleProductBasket(_tmp_4));
            _result = _tmpResultBasket;
          } else {
            // No row with this cart_id makes the Maybe complete empty.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the bound statement is kept so later
          // subscriptions can reuse it.
          _cursor.close();
        }
      }

      // The query object is returned to the pool once this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<ResultBasket> observeById(final long id) {
    // This is the LiveData form of getById. It matches cart_id, and only the first matching row
    // becomes the value.
    final String _sql = "SELECT * FROM cart_basket WHERE cart_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Any change to cart_basket re-runs the query, including changes to rows with other cart ids.
    // Observers may therefore receive a new but equal basket.
    return database.getInvalidationTracker().createLiveData(new String[] {"cart_basket"}, false, new Callable<ResultBasket>() {
      @Override
      @Nullable
      public ResultBasket call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final int _cursorIndexOfSummaryQty = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
          final int _cursorIndexOfTotalDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_discount");
          final int _cursorIndexOfErrors = CursorUtil.getColumnIndexOrThrow(_cursor, "basket_errors");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "basket_error");
          final int _cursorIndexOfItemsUi = CursorUtil.getColumnIndexOrThrow(_cursor, "basket_ui");
          final int _cursorIndexOfProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "product_count");
          final int _cursorIndexOfSimpleItems = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
          final ResultBasket _result;
          if (_cursor.moveToFirst()) {
            final ResultBasket _tmpResultBasket;
            _tmpResultBasket = new ResultBasket();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _tmpResultBasket.setId(_tmpId);
            final Long _tmpCartId;
            if (_cursor.isNull(_cursorIndexOfCartId)) {
              _tmpCartId = null;
            } else {
              _tmpCartId = _cursor.getLong(_cursorIndexOfCartId);
            }
            _tmpResultBasket.setCartId(_tmpCartId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfItems)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfItems);
            }
            _tmpResultBasket.setItems(converter.toListBasket(_tmp));
            final int _tmpSummary_qty;
            _tmpSummary_qty = _cursor.getInt(_cursorIndexOfSummaryQty);
            _tmpResultBasket.setSummary_qty(_tmpSummary_qty);
            final long _tmpTotalAmount;
            _tmpTotalAmount = _cursor.getLong(_cursorIndexOfTotalAmount);
            _tmpResultBasket.setTotalAmount(_tmpTotalAmount);
            final long _tmpTotalDiscount;
            _tmpTotalDiscount = _cursor.getLong(_cursorIndexOfTotalDiscount);
            _tmpResultBasket.setTotalDiscount(_tmpTotalDiscount);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfErrors)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfErrors);
            }
            _tmpResultBasket.setErrors(converter.toListBasketError(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfError)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfError);
            }
            _tmpResultBasket.setError(converter.toBasketError(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfItemsUi)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfItemsUi);
            }
            _tmpResultBasket.setItemsUi(converter.toListBasket(_tmp_3));
            final int _tmpProductCount;
            _tmpProductCount = _cursor.getInt(_cursorIndexOfProductCount);
            _tmpResultBasket.setProductCount(_tmpProductCount);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSimpleItems)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSimpleItems);
            }
            _tmpResultBasket.setSimpleItems(converter.toListSimpleProductBasket(_tmp_4));
            _result = _tmpResultBasket;
          } else {
            // With no matching row, the LiveData value becomes null. Observers must handle null,
            // for example after clearAll empties the table.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is returned to the pool once this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
