/*
 * Keeps products chosen for comparison in comparison_table, keyed by product and category ids.
 * Writes go through one insert adapter or one of two shared delete statements, each inside a
 * begin, success, end transaction so that a failure rolls back. Reads bind their ids into a pooled
 * RoomSQLiteQuery, fill a ComparisonProduct through its setters for each cursor row, and release
 * the query in finally. observeAll instead hands its query to the invalidation tracker, which
 * re-runs it whenever the table changes while it is observed.
 */
package app.repository2;

import allo.ua.data.room.model.ComparisonProduct;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

/**
 * Room data-access implementation for comparison_table. Every method here except insert and
 * observeAll runs its SQL on the calling thread.
 */
public final class ComparisonDao2 implements ComparisonDao {
    private final RoomDatabase database;

    /**
     * Holds the INSERT OR REPLACE statement and its binding for ComparisonProduct; both insertAll
     * and insert write through it.
     */
    private final EntityInsertionAdapter<ComparisonProduct> insertionAdapter;

    /**
     * Removes the one row matching a product and category pair; swapPositions executes it.
     */
    private final SharedSQLiteStatement deleteByProductAndCategoryStatement;

    /**
     * Removes every row of one category; deleteById executes it.
     */
    private final SharedSQLiteStatement deleteByCategoryStatement;

    /**
     * Only builds statement holders; no SQL runs until a method below uses them.
     */
    public ComparisonDao2(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ComparisonProduct>(database) {
            @Override
            public String createQuery() {
                // productId goes through nullif, so a productId of 0 is sent as NULL and any other
                // value is sent as given. A row that conflicts with an existing one replaces it.
                return "INSERT OR REPLACE INTO `comparison_table` (`productId`,`position`,`categoryId`,`name`) VALUES (nullif(?, 0),?,?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement statement, ComparisonProduct value) {
                statement.bindLong(1, value.getProductId());
                statement.bindLong(2, value.getPosition());
                statement.bindLong(3, value.getCategoryId());
                // A null name is bound as NULL, because bindString takes no null value.
                if (value.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getName());
                }
            }
        };
        this.deleteByProductAndCategoryStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM comparison_table WHERE productId = ? AND categoryId = ?";
            }
        };
        this.deleteByCategoryStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM comparison_table WHERE categoryId = ?";
            }
        };
    }

    /**
     * Empty because every column is an int or a String, which need no type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<ComparisonProduct> products) {
        // Room throws here if this blocking call is made from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All products commit together; if one insert throws, endTransaction rolls back the
            // ones already written.
            insertionAdapter.insert(products);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteById(int categoryId) {
        database.assertNotSuspendingTransaction();
        // The argument is bound as the categoryId, so every product in that category is removed.
        // For example, deleteById(7) clears all rows with categoryId 7 and leaves other categories
        // untouched.
        final SupportSQLiteStatement _stmt = deleteByCategoryStatement.acquire();
        int _argIndex = 1;
        // The statement is bound before beginTransaction and released in finally, so a delete that
        // throws still returns it for reuse.
        _stmt.bindLong(_argIndex, categoryId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByCategoryStatement.release(_stmt);
        }
    }

    @Override
    public LiveData<List<ComparisonProduct>> observeAll() {
        final String _sql = "SELECT * FROM comparison_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // While observed, the invalidation tracker re-runs this query after any write to
        // comparison_table. The query is released in finalize because the LiveData may run it many
        // times.
        return database.getInvalidationTracker().createLiveData(new String[] {"comparison_table"}, false, new Callable<List<ComparisonProduct>>() {
            @Override
            public List<ComparisonProduct> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    // Presized to the row count; a table with no rows yields an empty list rather
                    // than null.
                    final List<ComparisonProduct> _result = new ArrayList<ComparisonProduct>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ComparisonProduct _item;
                        // Rows are built with the no-argument constructor and setters, while the
                        // insert path reads values back through the getters.
                        _item = new ComparisonProduct();
                        final int _tmpProductId;
                        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                        _item.setProductId(_tmpProductId);
                        final int _tmpPosition;
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        _item.setPosition(_tmpPosition);
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        _item.setCategoryId(_tmpCategoryId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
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
    public List<ComparisonProduct> getAll() {
        final String _sql = "SELECT * FROM comparison_table";
        // The query has no ORDER BY, so rows come back in whatever order SQLite returns them;
        // getAllSync is the sorted variant.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final List<ComparisonProduct> _result = new ArrayList<ComparisonProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ComparisonProduct _item;
                _item = new ComparisonProduct();
                final int _tmpProductId;
                _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                _item.setProductId(_tmpProductId);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                _item.setCategoryId(_tmpCategoryId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query is released right after the cursor is closed, because this method
            // runs the query only once.
            _statement.release();
        }
    }

    @Override
    public Completable insert(final ComparisonProduct product) {
        // The insert is deferred until subscription and runs again for each subscriber, each time
        // in its own single-row transaction.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(product);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public ComparisonProduct getByIds(int productId, int categoryId) {
        final String _sql = "SELECT * FROM comparison_table WHERE productId = ? AND categoryId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Placeholders are filled in order: productId at index 1 and categoryId at index 2.
        _statement.bindLong(_argIndex, productId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, categoryId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final ComparisonProduct _result;
            // Only the first matching row is read. When nothing matches, null is returned, so
            // callers must handle null.
            if (_cursor.moveToFirst()) {
                _result = new ComparisonProduct();
                final int _tmpProductId;
                _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                _result.setProductId(_tmpProductId);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                _result.setCategoryId(_tmpCategoryId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ComparisonProduct> getAllSync() {
        // ORDER BY position DESC returns the highest position first, so positions 1, 3 and 2 come
        // back as 3, 2, 1.
        final String _sql = "SELECT * FROM comparison_table ORDER BY position DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final List<ComparisonProduct> _result = new ArrayList<ComparisonProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ComparisonProduct _item;
                _item = new ComparisonProduct();
                final int _tmpProductId;
                _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                _item.setProductId(_tmpProductId);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                _item.setCategoryId(_tmpCategoryId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void swapPositions(int productId, int categoryId) {
        database.assertNotSuspendingTransaction();
        // Runs the product-and-category DELETE: it removes the row whose productId and categoryId
        // both match and updates no position values. With no match, nothing changes.
        final SupportSQLiteStatement _stmt = deleteByProductAndCategoryStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, categoryId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByProductAndCategoryStatement.release(_stmt);
        }
    }

    @Override
    public List<ComparisonProduct> getByCategory(int categoryId) {
        // Returns every row for one category in unspecified order; a category with no rows gives
        // an empty list.
        final String _sql = "SELECT * FROM comparison_table WHERE categoryId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, categoryId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final List<ComparisonProduct> _result = new ArrayList<ComparisonProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ComparisonProduct _item;
                _item = new ComparisonProduct();
                final int _tmpProductId;
                _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                _item.setProductId(_tmpProductId);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                _item.setCategoryId(_tmpCategoryId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
