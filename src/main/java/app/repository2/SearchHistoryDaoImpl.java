/*
 * Keeps the search query history in Room. insert writes a query with its date and language, delete
 * removes one entry by id, deleteAll empties the table, and deleteLimit trims it to the
 * HISTORY_LIMIT newest entries by date. None of these writes does anything until its Completable
 * is subscribed. observeAll gives LiveData of all entries, newest first, which is read again after
 * writes to the table.
 */
package app.repository2;

import allo.ua.data.room.model.SearchHistoryModel;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to search_history. Writes are Completables that run on subscription, each in its own
 * transaction.
 */
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  /**
   * How many newest queries deleteLimit keeps.
   */
  private static final int HISTORY_LIMIT = 10;

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistoryModel> __insertAdapterOfSearchHistoryModel;

  private final EntityDeletionOrUpdateAdapter<SearchHistoryModel> __deletionAdapterOfSearchHistoryModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLimit;

  public SearchHistoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSearchHistoryModel = new EntityInsertionAdapter<SearchHistoryModel>(__db) {
      @Override
      public String createQuery() {
        // title is unique: searching the same text again replaces the old row with a new date.
        return "INSERT OR REPLACE INTO `search_history` (`id`,`title`,`date`,`language`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchHistoryModel value) {
        // An id of 0 is bound here, and the INSERT's nullif turns it into NULL so the database
        // assigns the key.
        statement.bindLong(1, value.getId());
        // query is bound to title, alongside date and language. bindString does not accept null,
        // so query and language must be set.
        statement.bindString(2, value.getQuery());
        statement.bindLong(3, value.getDate());
        statement.bindString(4, value.getLanguage());
      }
    };
    this.__deletionAdapterOfSearchHistoryModel = new EntityDeletionOrUpdateAdapter<SearchHistoryModel>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used, so a model whose id is 0 or matches no row deletes nothing.
        return "DELETE FROM `search_history` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchHistoryModel value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM search_history";
      }
    };
    this.__preparedStmtOfDeleteLimit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the rows whose ids are among the newest by date, up to the bound limit, and
        // deletes all the others. With 13 rows and a limit of 10, the 3 oldest go.
        return "DELETE FROM search_history WHERE id NOT IN (SELECT id FROM search_history ORDER BY date DESC LIMIT ?)";
      }
    };
  }

  @Override
  public Completable insert(final SearchHistoryModel searchHistory) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Each subscription runs its own transaction, and a throwing insert leaves the table as it
        // was.
        __db.beginTransaction();
        try {
          __insertAdapterOfSearchHistoryModel.insert(searchHistory);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final SearchHistoryModel searchHistory) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the model's id into the DELETE, and a missing row is not an error.
          __deletionAdapterOfSearchHistoryModel.handle(searchHistory);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired at subscription, so each run borrows the shared statement and gives it back in
        // finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteLimit() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLimit.acquire();
        // Bound before the transaction starts. With HISTORY_LIMIT rows or fewer, nothing is
        // deleted.
        _stmt.bindLong(1, HISTORY_LIMIT);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteLimit.release(_stmt);
        }
      }
    });
  }

  @Override
  public LiveData<List<SearchHistoryModel>> observeAll() {
    final String _sql = "SELECT * FROM search_history ORDER BY date DESC";
    // Acquired once per observeAll call and shared by every re-run of the LiveData query; it is
    // released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While the LiveData is observed, it queries again on Room's query executor whenever
    // search_history is written. The false argument keeps the read outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"search_history"}, false, new Callable<List<SearchHistoryModel>>() {
      @Override
      public List<SearchHistoryModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // An empty table gives an empty list.
          final List<SearchHistoryModel> _result = new ArrayList<SearchHistoryModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchHistoryModel _item = new SearchHistoryModel(_cursor.getLong(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfTitle), _cursor.getLong(_cursorIndexOfDate),
                _cursor.getString(_cursorIndexOfLanguage));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed even if reading a row throws, so every refresh frees its cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
