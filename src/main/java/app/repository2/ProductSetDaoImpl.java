/*
 * Keeps product-set rows in product_set_table. Each row links a main product id, a package id, a
 * sub-product id, the sub-product itself stored as JSON through TypeRoomConverter, and a category
 * index. Writes go through one INSERT OR REPLACE adapter, an id-based delete adapter and two
 * reusable delete statements, each run in a transaction that commits only if no exception is
 * thrown. All readers share the same column-to-model mapping, and they come in three forms:
 * synchronous list or single-row calls, an RxJava Single, and a LiveData that requeries when the
 * table is invalidated. Synchronous methods run at once on the calling thread, while the Rx ones
 * do nothing until subscribed.
 */
package app.repository2;

import allo.ua.data.models.productCard.Product;
import allo.ua.data.room.converter.TypeRoomConverter;
import allo.ua.data.room.model.ProductSetModel;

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
import io.reactivex.rxjava3.core.Single;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ProductSetDaoImpl implements ProductSetDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ProductSetModel> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ProductSetModel> deletionAdapter;

  private final SharedSQLiteStatement deleteByProductIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * A single converter instance serves both directions: productToJson when binding the subProduct
   * column, and toProduct when reading it back.
   */
  private final TypeRoomConverter typeConverter = new TypeRoomConverter();

  public ProductSetDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ProductSetModel>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so the database assigns the id. For example, a model
        // built with id 0 is added as a new row, while one carrying an existing id such as 12
        // conflicts and, under OR REPLACE, overwrites that row.
        return "INSERT OR REPLACE INTO `product_set_table` (`id`,`mainProductId`,`packageId`,`subProductId`,`subProduct`,`productSetCategoryIndex`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProductSetModel entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getMainProductId());
        statement.bindLong(3, entity.getPackageId());
        statement.bindLong(4, entity.getSubProductId());
        final String _tmp = typeConverter.productToJson(entity.getSubProduct());
        // A null JSON string is bound as SQL NULL, because bindString does not accept a null
        // value.
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        statement.bindLong(6, entity.getProductSetCategoryIndex());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ProductSetModel>(database) {
      @Override
      public String createQuery() {
        // Rows are matched by id only, so the other fields of the model passed to delete play no
        // part.
        return "DELETE FROM `product_set_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProductSetModel entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.deleteByProductIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Both placeholders receive the same product id, so one call removes every set in which
        // that product is either the main product or the sub-product.
        final String _query = "DELETE FROM product_set_table WHERE mainProductId = ? OR subProductId = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product_set_table";
        return _query;
      }
    };
  }

  @Override
  public Completable upsert(final ProductSetModel set) {
    // The insert is deferred, so it runs on each subscription on whatever scheduler the subscriber
    // picks. It uses the same adapter as insert, and an exception rolls back the transaction and
    // arrives as onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(set);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    // The same delete as clear, but the work is wrapped in a Callable passed to Completable.fromCallable rather
    // than run within this method body.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired inside call, so each subscription takes it and hands it
        // back in its own finally block.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public void clear() {
    // This throws if called from within a suspending transaction. The shared statement is released
    // in finally even when the delete fails, so later acquires still work.
    database.assertNotSuspendingTransaction();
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
  public Single<List<ProductSetModel>> getAllSingle() {
    // The query is acquired outside the callable and released only in its finalize, so it stays
    // usable for every subscription to the Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM product_set_table", 0);
    return Single.fromCallable(new Callable<List<ProductSetModel>>() {
      @Override
      public List<ProductSetModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMainProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainProductId");
          final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
          final int _cursorIndexOfSubProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "subProductId");
          final int _cursorIndexOfSubProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "subProduct");
          final int _cursorIndexOfProductSetCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "productSetCategoryIndex");
          final List<ProductSetModel> _result = new ArrayList<ProductSetModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductSetModel _item;
            final int _tmpProductSetId;
            // Every numeric column is read with getInt to match the int fields that the
            // ProductSetModel constructor takes.
            _tmpProductSetId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpMainProductId;
            _tmpMainProductId = _cursor.getInt(_cursorIndexOfMainProductId);
            final int _tmpPackageId;
            _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
            final int _tmpSubProductId;
            _tmpSubProductId = _cursor.getInt(_cursorIndexOfSubProductId);
            final String _tmpSubProduct;
            // A NULL subProduct column is passed to toProduct as null, and the converter decides
            // what Product results.
            if (_cursor.isNull(_cursorIndexOfSubProduct)) {
              _tmpSubProduct = null;
            } else {
              _tmpSubProduct = _cursor.getString(_cursorIndexOfSubProduct);
            }
            final Product _tmpSubProduct_1;
            _tmpSubProduct_1 = typeConverter.toProduct(_tmpSubProduct);
            final int _tmpProductSetCategoryIndex;
            _tmpProductSetCategoryIndex = _cursor.getInt(_cursorIndexOfProductSetCategoryIndex);
            _item = new ProductSetModel(_tmpProductSetId,_tmpMainProductId,_tmpPackageId,_tmpSubProductId,_tmpSubProduct_1,_tmpProductSetCategoryIndex);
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
  public ProductSetModel getById(final int id) {
    // The id is matched against mainProductId, not the id column, and LIMIT 1 keeps a single
    // match. For example, with rows (id 3, main 7) and (id 4, main 7), getById(7) returns one of
    // them with no ORDER BY to choose which; getById(9) with no match returns null.
    final String _sql = "SELECT * FROM product_set_table WHERE mainProductId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMainProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainProductId");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
      final int _cursorIndexOfSubProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "subProductId");
      final int _cursorIndexOfSubProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "subProduct");
      final int _cursorIndexOfProductSetCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "productSetCategoryIndex");
      final ProductSetModel _result;
      if (_cursor.moveToFirst()) {
        final int _tmpProductSetId;
        _tmpProductSetId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpMainProductId;
        _tmpMainProductId = _cursor.getInt(_cursorIndexOfMainProductId);
        final int _tmpPackageId;
        _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
        final int _tmpSubProductId;
        _tmpSubProductId = _cursor.getInt(_cursorIndexOfSubProductId);
        final String _tmpSubProduct;
        if (_cursor.isNull(_cursorIndexOfSubProduct)) {
          _tmpSubProduct = null;
        } else {
          _tmpSubProduct = _cursor.getString(_cursorIndexOfSubProduct);
        }
        final Product _tmpSubProduct_1;
        _tmpSubProduct_1 = typeConverter.toProduct(_tmpSubProduct);
        final int _tmpProductSetCategoryIndex;
        _tmpProductSetCategoryIndex = _cursor.getInt(_cursorIndexOfProductSetCategoryIndex);
        _result = new ProductSetModel(_tmpProductSetId,_tmpMainProductId,_tmpPackageId,_tmpSubProductId,_tmpSubProduct_1,_tmpProductSetCategoryIndex);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // This query serves one call only, so it is released together with the cursor right after
      // reading, unlike the Single and LiveData readers.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProductSetModel> getAll() {
    final String _sql = "SELECT * FROM product_set_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMainProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainProductId");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
      final int _cursorIndexOfSubProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "subProductId");
      final int _cursorIndexOfSubProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "subProduct");
      final int _cursorIndexOfProductSetCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "productSetCategoryIndex");
      // An empty table produces an empty list, not null.
      final List<ProductSetModel> _result = new ArrayList<ProductSetModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductSetModel _item;
        final int _tmpProductSetId;
        _tmpProductSetId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpMainProductId;
        _tmpMainProductId = _cursor.getInt(_cursorIndexOfMainProductId);
        final int _tmpPackageId;
        _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
        final int _tmpSubProductId;
        _tmpSubProductId = _cursor.getInt(_cursorIndexOfSubProductId);
        final String _tmpSubProduct;
        if (_cursor.isNull(_cursorIndexOfSubProduct)) {
          _tmpSubProduct = null;
        } else {
          _tmpSubProduct = _cursor.getString(_cursorIndexOfSubProduct);
        }
        final Product _tmpSubProduct_1;
        _tmpSubProduct_1 = typeConverter.toProduct(_tmpSubProduct);
        final int _tmpProductSetCategoryIndex;
        _tmpProductSetCategoryIndex = _cursor.getInt(_cursorIndexOfProductSetCategoryIndex);
        _item = new ProductSetModel(_tmpProductSetId,_tmpMainProductId,_tmpPackageId,_tmpSubProductId,_tmpSubProduct_1,_tmpProductSetCategoryIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final ProductSetModel item) {
    // This is the synchronous counterpart of upsert: same adapter and same transaction, but it
    // runs immediately and first asserts it is not inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<ProductSetModel>> observeAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM product_set_table", 0);
    // The tracker runs the callable again after writes to product_set_table while the LiveData has
    // observers, and it discards nothing between runs, so the query is released only in finalize.
    return database.getInvalidationTracker().createLiveData(new String[] {"product_set_table"}, false, new Callable<List<ProductSetModel>>() {
      @Override
      public List<ProductSetModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMainProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainProductId");
          final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
          final int _cursorIndexOfSubProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "subProductId");
          final int _cursorIndexOfSubProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "subProduct");
          final int _cursorIndexOfProductSetCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "productSetCategoryIndex");
          final List<ProductSetModel> _result = new ArrayList<ProductSetModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductSetModel _item;
            final int _tmpProductSetId;
            _tmpProductSetId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpMainProductId;
            _tmpMainProductId = _cursor.getInt(_cursorIndexOfMainProductId);
            final int _tmpPackageId;
            _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
            final int _tmpSubProductId;
            _tmpSubProductId = _cursor.getInt(_cursorIndexOfSubProductId);
            final String _tmpSubProduct;
            if (_cursor.isNull(_cursorIndexOfSubProduct)) {
              _tmpSubProduct = null;
            } else {
              _tmpSubProduct = _cursor.getString(_cursorIndexOfSubProduct);
            }
            final Product _tmpSubProduct_1;
            _tmpSubProduct_1 = typeConverter.toProduct(_tmpSubProduct);
            final int _tmpProductSetCategoryIndex;
            _tmpProductSetCategoryIndex = _cursor.getInt(_cursorIndexOfProductSetCategoryIndex);
            _item = new ProductSetModel(_tmpProductSetId,_tmpMainProductId,_tmpPackageId,_tmpSubProductId,_tmpSubProduct_1,_tmpProductSetCategoryIndex);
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
  public void deleteById(final int id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByProductIdStatement.acquire();
    int _bindCount = 1;
    // The id is bound to position 1 and then position 2, matching the mainProductId and
    // subProductId placeholders. For example, deleteById(7) removes (main 7, sub 2) and (main 5,
    // sub 7) but keeps (main 5, sub 2).
    _stmt.bindLong(_bindCount, id);
    _bindCount++;
    _stmt.bindLong(_bindCount, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByProductIdStatement.release(_stmt);
    }
  }

  @Override
  public void delete(final ProductSetModel productSet) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle deletes the row whose id equals the model's id; if no row has that id, nothing
      // changes and no error is raised.
      deletionAdapter.handle(productSet);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * No converter classes are reported here; TypeRoomConverter is created directly as a field
   * instead.
   */
  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
