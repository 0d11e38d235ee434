/*
 * Stores and reads rows of bought_on_credit_table through a Room database. Inserts replace any row
 * that has the same key. Deletes remove every row that matches a product id. getAll turns each row
 * into a BoughtOnCredit. Each write runs in its own transaction on the caller's thread. The delete
 * reuses one shared prepared statement, which is acquired and released around each call.
 */
package app.repository2;

import allo.ua.data.room.model.BoughtOnCredit;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

public final class BoughtOnCreditDaoImpl implements BoughtOnCreditDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<BoughtOnCredit> __insertAdapterOfBoughtOnCredit;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public BoughtOnCreditDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.__insertAdapterOfBoughtOnCredit = new EntityInsertionAdapter<BoughtOnCredit>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of an id of 0, so the table's own rule for a NULL id
        // applies. OR REPLACE makes an entity whose id already exists overwrite that row instead
        // of failing.
        return "INSERT OR REPLACE INTO `bought_on_credit_table` (`id`,`productId`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final BoughtOnCredit entity) {
        // The bind positions 1 and 2 must follow the column order (`id`,`productId`) in the query
        // above.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getProductId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This filters on productId, not on the row id. For example, deleteById(7) removes every
        // row whose productId is 7, and removes nothing if no row has it.
        final String _query = "DELETE FROM bought_on_credit_table WHERE productId = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteById(final long productId) {
    database.assertNotSuspendingTransaction();
    // The shared statement is compiled once and handed out per call. It must be released
    // afterwards, which the finally block below does even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, productId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // If this line is not reached, endTransaction rolls the delete back instead of committing
      // it.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void insert(final BoughtOnCredit boughtOnCredit) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertAdapterOfBoughtOnCredit.insert(boughtOnCredit);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<BoughtOnCredit> getAll() {
    final String _sql = "SELECT * FROM bought_on_credit_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      // The list is sized from the row count. An empty table yields an empty list, not null.
      final List<BoughtOnCredit> _result = new ArrayList<BoughtOnCredit>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BoughtOnCredit _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        _item = new BoughtOnCredit(_tmpId,_tmpProductId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when column
      // lookup or mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
