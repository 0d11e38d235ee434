/*
 * Stores and reads cached portal banners per category through Room. save writes one
 * PortalBannersResult in a transaction, converting its items list to a JSON string. getByCategory
 * returns a Single that, on each subscription, reads the row for a category id and rebuilds the
 * model, parsing items back from JSON.
 */
package app.repository2;

import allo.ua.data.models.portalCategory.PortalBannersResult;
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
 * Room access to portal_banners_table: the banners of one category (categoryId is unique, so saving a
 * category again replaces its row). items is stored as JSON through TypeRoomConverter.
 */
public final class PortalBannersDao_Impl implements PortalBannersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PortalBannersResult> __insertAdapterOfPortalBannersResult;

  private final TypeRoomConverter __typeRoomConverter = new TypeRoomConverter();

  public PortalBannersDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPortalBannersResult = new EntityInsertionAdapter<PortalBannersResult>(__db) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL so the database assigns the key.
        return "INSERT OR REPLACE INTO `portal_banners_table` (`id`,`categoryId`,`total`,`items`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PortalBannersResult value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getCategoryId());
        statement.bindLong(3, value.getTotal());
        // bindString does not accept null, so items must convert to a non-null JSON string. The
        // raw List cast only changes the static type passed to the converter.
        statement.bindString(4, __typeRoomConverter.bannerListToJson((List) value.getItems()));
      }
    };
  }

  @Override
  public void save(final PortalBannersResult models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A throwing insert skips setTransactionSuccessful, so endTransaction rolls the write back.
      __insertAdapterOfPortalBannersResult.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<PortalBannersResult> getByCategory(final int categoryId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM portal_banners_table WHERE categoryId = ?", 1);
    // The category id is bound when getByCategory is called, and each subscription reruns the same
    // statement with that id.
    _statement.bindLong(1, categoryId);
    return Single.fromCallable(new Callable<PortalBannersResult>() {
      @Override
      public PortalBannersResult call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          // No stored row makes the Single fail, as Room's Rx queries do for an empty result.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          // Only the first matching row becomes a model; any further rows are ignored.
          return new PortalBannersResult(_cursor.getLong(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfCategoryId),
              _cursor.getInt(_cursorIndexOfTotal),
              (List) __typeRoomConverter.toListPortalBannerModel(_cursor.getString(_cursorIndexOfItems)));
        } finally {
          // Closed even when parsing the items JSON throws, so the error reaches the Single
          // without leaving the cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement outlives single subscriptions and is released only when the callable is
        // finalized.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
