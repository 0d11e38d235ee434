/*
 * Caches category landing pages through Room. save writes one PortalResult in a transaction,
 * turning its items list into JSON. getByCategory gives a Single that reads the row for a category
 * on each subscription and rebuilds the PortalResult, parsing items back from JSON.
 */
package app.repository2;

import allo.ua.data.models.portalCategory.PortalResult;
import allo.ua.data.room.converter.TypeRoomConverter;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to portal_table: one landing page per category (categoryId is unique, so saving a
 * category again replaces its row). items is stored as JSON through TypeRoomConverter.
 */
public final class PortalDao_Impl implements PortalDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PortalResult> __insertAdapterOfPortalResult;

  private final TypeRoomConverter __typeRoomConverter = new TypeRoomConverter();

  public PortalDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPortalResult = new EntityInsertionAdapter<PortalResult>(__db) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL so the database picks a key for the new row.
        return "INSERT OR REPLACE INTO `portal_table` (`id`,`categoryId`,`name`,`items`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PortalResult value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getCategoryId());
        // name and the items JSON go through bindString, which does not accept null, so both must
        // be non-null when saving.
        statement.bindString(3, value.getName());
        statement.bindString(4, __typeRoomConverter.portalListToJson((List) value.getItems()));
      }
    };
  }

  @Override
  public void save(final PortalResult model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, the transaction ends without being marked successful and nothing is
      // kept.
      __insertAdapterOfPortalResult.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<PortalResult> getByCategory(final int categoryId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM portal_table WHERE categoryId = ?", 1);
    // Bound once, so subscribing again to the returned Single reads the same category again and
    // picks up any row saved since.
    _statement.bindLong(1, categoryId);
    return Single.fromCallable(new Callable<PortalResult>() {
      @Override
      public PortalResult call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          // No stored row makes the Single fail, as Room's Rx queries do for an empty result.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          // Only the first matching row is mapped, with id, categoryId, name and the parsed items
          // in constructor order.
          return new PortalResult(_cursor.getLong(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfCategoryId),
              _cursor.getString(_cursorIndexOfName),
              (List) __typeRoomConverter.toListPortalModel(_cursor.getString(_cursorIndexOfItems)));
        } finally {
          // Closed whether mapping succeeds or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, since every subscription reuses the
        // statement.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
