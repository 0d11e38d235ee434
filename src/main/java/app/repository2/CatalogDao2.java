/*
 * Stores and reads CatalogModel rows in catalog_table through Room. The constructor builds
 * reusable statement holders against one shared RoomDatabase. Write methods return RxJava
 * Completables whose SQL runs inside a transaction only when subscribed. Reads either produce a
 * Single holding the whole table or a LiveData that re-queries whenever catalog_table changes.
 * Both read paths look up column indices by name once per query, read string columns with null
 * checks, and turn stored integers back into booleans before building each CatalogModel.
 */
package app.repository2;

import allo.ua.data.room.model.CatalogModel;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Keeps only the database handle and the statement helpers built from it, so every result comes
 * from the table contents and no other state is held between calls.
 */
public final class CatalogDao2 implements CatalogDao {
    /**
     * Used both to open transactions and to run queries; the statement holders below are created
     * from this same instance, so their writes fall inside the transactions opened here.
     */
    private final RoomDatabase database;

    /**
     * Writes whole CatalogModel objects; its SQL text and column bindings are fixed in the
     * constructor and reused on every insert call.
     */
    private final EntityInsertionAdapter<CatalogModel> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<CatalogModel> deletionAdapter;

    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Compiled once and handed out through acquire and release, so repeated deleteAll calls reuse
     * the same statement instead of preparing new SQL each time.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only builds statement holders and runs no SQL here; the anonymous subclasses just supply
     * query text and binding code that Room uses later.
     */
    public CatalogDao2(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CatalogModel>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE replaces a conflicting row instead of failing the insert.
                // nullif(?, 0) sends the id as NULL when it is 0 and unchanged otherwise, so an id
                // of 0 becomes NULL and an id of 42 stays 42. The twenty placeholders are filled
                // by bind below in this same column order, so adding or reordering a column means
                // changing both places.
                return "INSERT OR REPLACE INTO `catalog_table` (`id`,`deepLink`,`parentId`,`menuItemId`,`name`,`imageOriginal`,`isPromo`,`showUnderline`,`position`,`level`,`maxLevel`,`categoryId`,`type`,`url`,`imageMobile`,`columnNumber`,`bannerImageLink`,`bannerImageAlt`,`filtered`,`banner`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement statement, CatalogModel value) {
                // Bind indices are 1-based and must follow the column list above; index 1 is the
                // id that nullif filters.
                statement.bindLong(1, value.getId());
                // Each nullable string column is bound as NULL when its getter returns null,
                // because bindString takes no null value; numeric getters are bound directly.
                if (value.getDeepLink() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDeepLink());
                }
                statement.bindLong(3, value.getParentId());
                statement.bindLong(4, value.getMenuItemId());
                if (value.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getName());
                }
                if (value.getImageOriginal() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getImageOriginal());
                }
                // isPromo and showUnderline are bound as plain numbers with no 0/1 conversion, so
                // whatever integer the model holds is stored as it is.
                statement.bindLong(7, value.isPromo());
                statement.bindLong(8, value.getShowUnderline());
                statement.bindLong(9, value.getPosition());
                statement.bindLong(10, value.getLevel());
                statement.bindLong(11, value.getMaxLevel());
                statement.bindLong(12, value.getCategoryId());
                if (value.getType() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getType());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getUrl());
                }
                if (value.getImageMobile() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getImageMobile());
                }
                if (value.getColumnNumber() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getColumnNumber());
                }
                if (value.getBannerImageLink() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getBannerImageLink());
                }
                if (value.getBannerImageAlt() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getBannerImageAlt());
                }
                // Booleans are stored as 1 for true and 0 for false; the readers turn any non-zero
                // value back into true.
                final int _tmp = value.getFiltered() ? 1 : 0;
                statement.bindLong(19, _tmp);
                final int _tmp_1 = value.getBanner() ? 1 : 0;
                statement.bindLong(20, _tmp_1);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CatalogModel>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `catalog_table` WHERE `id` = ?";
            }
            @Override
            public void bind(SupportSQLiteStatement statement, CatalogModel value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM catalog_table WHERE id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM catalog_table";
            }
        };
    }

    /**
     * Returns an empty list because every column maps straight to a long, int, String or boolean
     * without a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Completable deleteAll() {
        // Completable.fromCallable defers the delete until subscription and runs it again for each
        // new subscriber, on whatever thread the subscription uses.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The statement is acquired before the transaction so the finally block can
                // release it whether or not the delete throws; the release lets the next caller
                // reuse the compiled statement.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // Marking success before endTransaction is what commits the delete; if
                    // executeUpdateDelete throws, this line is skipped and endTransaction rolls
                    // back, leaving the table as it was.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
                // Void has no value, so null is returned; the Completable itself only signals
                // completion or the error thrown above.
                return null;
            }
        });
    }

    // Delegates to the interface's default implementation.
    @Override
    public Completable saveAll(List<CatalogModel> items) {
        // This instance is passed as the receiver, so any DAO method the shared body calls runs on
        // this class's implementations.
        return CatalogDao.DefaultImpls.saveAll(this, items);
    }

    @Override
    public Completable insertAll(final List<CatalogModel> items) {
        // All items go into one transaction. If the third of three items fails, the first two are
        // rolled back as well. An empty list still opens and commits an empty transaction.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                database.beginTransaction();
                try {
                    // The adapter binds and executes its INSERT OR REPLACE once per item in list
                    // order, so a later item that conflicts with an earlier one replaces it.
                    insertionAdapter.insert(items);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }


    @Override
    public Single<List<CatalogModel>> getAllSingle() {
        // The pooled query is acquired once, when the method is called rather than when the Single
        // is subscribed, and it has zero bound arguments.
        final String _sql = "SELECT * FROM catalog_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Single.fromCallable runs the query again on each subscription, so every subscriber gets
        // a fresh snapshot of the table.
        return Single.fromCallable(new Callable<List<CatalogModel>>() {
            @Override
            public List<CatalogModel> call() throws Exception {
                // The query runs on the subscribing thread. The cursor is closed in finally even
                // if mapping a row throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indices are resolved by column name once per query instead of assuming the
                    // SELECT * column order; a missing column throws here, before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "deepLink");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int _cursorIndexOfMenuItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuItemId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfImageOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "imageOriginal");
                    final int _cursorIndexOfIsPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isPromo");
                    final int _cursorIndexOfShowUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "showUnderline");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                    final int _cursorIndexOfMaxLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLevel");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfImageMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "imageMobile");
                    final int _cursorIndexOfColumnNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "columnNumber");
                    final int _cursorIndexOfBannerImageLink = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImageLink");
                    final int _cursorIndexOfBannerImageAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImageAlt");
                    final int _cursorIndexOfFiltered = CursorUtil.getColumnIndexOrThrow(_cursor, "filtered");
                    final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
                    // The list is presized to the row count. An empty table yields an empty list
                    // rather than null, so the Single always emits a list.
                    final List<CatalogModel> _result = new ArrayList<CatalogModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CatalogModel _item;
                        final long _tmpId;
                        // Only id is read as a long; the other numeric columns are read as int to
                        // match the CatalogModel constructor's parameter types.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpDeepLink;
                        // isNull is checked before getString, so a stored NULL reaches the model
                        // as an explicit null.
                        if (_cursor.isNull(_cursorIndexOfDeepLink)) {
                            _tmpDeepLink = null;
                        } else {
                            _tmpDeepLink = _cursor.getString(_cursorIndexOfDeepLink);
                        }
                        final int _tmpParentId;
                        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                        final int _tmpMenuItemId;
                        _tmpMenuItemId = _cursor.getInt(_cursorIndexOfMenuItemId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpImageOriginal;
                        if (_cursor.isNull(_cursorIndexOfImageOriginal)) {
                            _tmpImageOriginal = null;
                        } else {
                            _tmpImageOriginal = _cursor.getString(_cursorIndexOfImageOriginal);
                        }
                        final int _tmpIsPromo;
                        _tmpIsPromo = _cursor.getInt(_cursorIndexOfIsPromo);
                        final int _tmpShowUnderline;
                        _tmpShowUnderline = _cursor.getInt(_cursorIndexOfShowUnderline);
                        final int _tmpPosition;
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        final int _tmpLevel;
                        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                        final int _tmpMaxLevel;
                        _tmpMaxLevel = _cursor.getInt(_cursorIndexOfMaxLevel);
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final String _tmpImageMobile;
                        if (_cursor.isNull(_cursorIndexOfImageMobile)) {
                            _tmpImageMobile = null;
                        } else {
                            _tmpImageMobile = _cursor.getString(_cursorIndexOfImageMobile);
                        }
                        final String _tmpColumnNumber;
                        if (_cursor.isNull(_cursorIndexOfColumnNumber)) {
                            _tmpColumnNumber = null;
                        } else {
                            _tmpColumnNumber = _cursor.getString(_cursorIndexOfColumnNumber);
                        }
                        final String _tmpBannerImageLink;
                        if (_cursor.isNull(_cursorIndexOfBannerImageLink)) {
                            _tmpBannerImageLink = null;
                        } else {
                            _tmpBannerImageLink = _cursor.getString(_cursorIndexOfBannerImageLink);
                        }
                        final String _tmpBannerImageAlt;
                        if (_cursor.isNull(_cursorIndexOfBannerImageAlt)) {
                            _tmpBannerImageAlt = null;
                        } else {
                            _tmpBannerImageAlt = _cursor.getString(_cursorIndexOfBannerImageAlt);
                        }
                        final boolean _tmpFiltered;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFiltered);
                        // Any non-zero stored value reads as true, so 1 and 2 both become true and
                        // only 0 becomes false.
                        _tmpFiltered = _tmp != 0;
                        final boolean _tmpBanner;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfBanner);
                        _tmpBanner = _tmp_1 != 0;
                        // Arguments follow the constructor's parameter order, which matches the
                        // insert column list. Swapping two arguments of the same type would still
                        // compile but would put values in the wrong fields.
                        _item = new CatalogModel(_tmpId,_tmpDeepLink,_tmpParentId,_tmpMenuItemId,_tmpName,_tmpImageOriginal,_tmpIsPromo,_tmpShowUnderline,_tmpPosition,_tmpLevel,_tmpMaxLevel,_tmpCategoryId,_tmpType,_tmpUrl,_tmpImageMobile,_tmpColumnNumber,_tmpBannerImageLink,_tmpBannerImageAlt,_tmpFiltered,_tmpBanner);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is returned only when this callable is garbage-collected,
                // because the Single may be subscribed many times and each run reuses this same
                // statement.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<CatalogModel>> observeAll() {
        final String _sql = "SELECT * FROM catalog_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // While the LiveData has active observers, Room's invalidation tracker re-runs the
        // callable whenever catalog_table is written. The false argument means the query is not
        // wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"catalog_table"}, false, new Callable<List<CatalogModel>>() {
            @Override
            public List<CatalogModel> call() throws Exception {
                // Runs on Room's background query executor, not on the observer's thread, each
                // time the LiveData refreshes.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "deepLink");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int _cursorIndexOfMenuItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuItemId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfImageOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "imageOriginal");
                    final int _cursorIndexOfIsPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "isPromo");
                    final int _cursorIndexOfShowUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "showUnderline");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                    final int _cursorIndexOfMaxLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLevel");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfImageMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "imageMobile");
                    final int _cursorIndexOfColumnNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "columnNumber");
                    final int _cursorIndexOfBannerImageLink = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImageLink");
                    final int _cursorIndexOfBannerImageAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImageAlt");
                    final int _cursorIndexOfFiltered = CursorUtil.getColumnIndexOrThrow(_cursor, "filtered");
                    final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
                    // The mapping below repeats getAllSingle's row-to-model conversion, so a
                    // column change has to be made in both readers and in the insertion binding.
                    final List<CatalogModel> _result = new ArrayList<CatalogModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CatalogModel _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpDeepLink;
                        if (_cursor.isNull(_cursorIndexOfDeepLink)) {
                            _tmpDeepLink = null;
                        } else {
                            _tmpDeepLink = _cursor.getString(_cursorIndexOfDeepLink);
                        }
                        final int _tmpParentId;
                        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                        final int _tmpMenuItemId;
                        _tmpMenuItemId = _cursor.getInt(_cursorIndexOfMenuItemId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpImageOriginal;
                        if (_cursor.isNull(_cursorIndexOfImageOriginal)) {
                            _tmpImageOriginal = null;
                        } else {
                            _tmpImageOriginal = _cursor.getString(_cursorIndexOfImageOriginal);
                        }
                        final int _tmpIsPromo;
                        _tmpIsPromo = _cursor.getInt(_cursorIndexOfIsPromo);
                        final int _tmpShowUnderline;
                        _tmpShowUnderline = _cursor.getInt(_cursorIndexOfShowUnderline);
                        final int _tmpPosition;
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        final int _tmpLevel;
                        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                        final int _tmpMaxLevel;
                        _tmpMaxLevel = _cursor.getInt(_cursorIndexOfMaxLevel);
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final String _tmpImageMobile;
                        if (_cursor.isNull(_cursorIndexOfImageMobile)) {
                            _tmpImageMobile = null;
                        } else {
                            _tmpImageMobile = _cursor.getString(_cursorIndexOfImageMobile);
                        }
                        final String _tmpColumnNumber;
                        if (_cursor.isNull(_cursorIndexOfColumnNumber)) {
                            _tmpColumnNumber = null;
                        } else {
                            _tmpColumnNumber = _cursor.getString(_cursorIndexOfColumnNumber);
                        }
                        final String _tmpBannerImageLink;
                        if (_cursor.isNull(_cursorIndexOfBannerImageLink)) {
                            _tmpBannerImageLink = null;
                        } else {
                            _tmpBannerImageLink = _cursor.getString(_cursorIndexOfBannerImageLink);
                        }
                        final String _tmpBannerImageAlt;
                        if (_cursor.isNull(_cursorIndexOfBannerImageAlt)) {
                            _tmpBannerImageAlt = null;
                        } else {
                            _tmpBannerImageAlt = _cursor.getString(_cursorIndexOfBannerImageAlt);
                        }
                        final boolean _tmpFiltered;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFiltered);
                        _tmpFiltered = _tmp != 0;
                        final boolean _tmpBanner;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfBanner);
                        _tmpBanner = _tmp_1 != 0;
                        _item = new CatalogModel(_tmpId,_tmpDeepLink,_tmpParentId,_tmpMenuItemId,_tmpName,_tmpImageOriginal,_tmpIsPromo,_tmpShowUnderline,_tmpPosition,_tmpLevel,_tmpMaxLevel,_tmpCategoryId,_tmpType,_tmpUrl,_tmpImageMobile,_tmpColumnNumber,_tmpBannerImageLink,_tmpBannerImageAlt,_tmpFiltered,_tmpBanner);
                        _result.add(_item);
                    }
                    // Each refresh builds a new list, so observers receive a fresh object rather
                    // than a mutated earlier one.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released only on collection, because the LiveData may run this callable again on
                // every table change.
                _statement.release();
            }
        });
    }
}
