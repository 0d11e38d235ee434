/*
 * Builds the SQLite layer behind AlloDatabase: it opens the database through a RoomOpenHelper at
 * schema version 20, creates, drops and validates fifteen tables, reports their changes to an
 * InvalidationTracker, and hands out one DAO object per accessor. RoomOpenHelper drives the inner
 * delegate: createAllTables for a new file, onValidateSchema to compare the file with the expected
 * layout, dropAllTables on a destructive migration, and onOpen once the database is ready. The
 * same fifteen table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a table added or renamed in one place must
 * change in all of them. DAO accessors build their implementation lazily and share one lock, this
 * instance.
 */
package allo.ua.data.room.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.repository2.BasketDao;
import app.repository2.BoughtOnCreditDao;
import app.repository2.BoughtOnCreditDaoImpl;
import app.repository2.CacheDao;
import app.repository2.CartBasketDaoImpl;
import app.repository2.CatalogDao;
import app.repository2.CatalogDao2;
import app.repository2.ComparisonDao;
import app.repository2.ComparisonDao2;
import app.repository2.EmptyCacheDao;
import app.repository2.FavoriteDao;
import app.repository2.FavoriteDaoImpl;
import app.repository2.FeedbackDaoImpl;
import app.repository2.FeedbackTypesCache;
import app.repository2.NotificationDao;
import app.repository2.NotificationDao_Impl;
import app.repository2.PortalBannersDao;
import app.repository2.PortalBannersDao_Impl;
import app.repository2.PortalDao;
import app.repository2.PortalDao_Impl;
import app.repository2.PreorderDao;
import app.repository2.PreorderDaoImpl;
import app.repository2.ProductSetDao;
import app.repository2.ProductSetDaoImpl;
import app.repository2.ReviewLikeDao;
import app.repository2.ReviewLikeDaoImpl;
import app.repository2.SearchHistoryDao;
import app.repository2.SearchHistoryDaoImpl;
import app.repository2.ViewedProductDao;
import app.repository2.ViewedProductDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlloDatabase_Impl extends AlloDatabase {
  // Cached DAO for search_history, filled by searchHistoryDao(); volatile so a thread that reads a
  // non-null value outside the lock also sees the fully built object.
  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile ViewedProductDao _viewedProductDao;

  private volatile BasketDao _basketDao;

  private volatile FavoriteDao _favoriteDao;

  private volatile PreorderDao _preorderDao;

  // Holds a NotificationDao_Impl once notificationDao() has run; like every DAO field here it is
  // written only inside the synchronized block of its accessor.
  private volatile NotificationDao _notificationDao;

  // Typed as ComparisonDao but filled with a ComparisonDao2, the same class
  // getRequiredTypeConverters uses for this interface.
  private volatile ComparisonDao _comparisonDao;

  // Holds a FeedbackDaoImpl; the accessor is feedbackTypesCache() and the table it matches is
  // feedback_table.
  private volatile FeedbackTypesCache _feedbackTypesCache;

  private volatile BoughtOnCreditDao _boughtOnCreditDao;

  // Filled with a CatalogDao2 by catalogDao(), matching the CatalogDao entry in
  // getRequiredTypeConverters.
  private volatile CatalogDao _catalogDao;

  private volatile PortalDao _portalDao;

  private volatile PortalBannersDao _portalBannersDao;

  private volatile ProductSetDao _productSetDao;

  private volatile ReviewLikeDao _reviewLikeDao;

  // Called by the base class to get the open helper; all schema work happens in the delegate
  // callbacks wired in here rather than at construction time.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 20 is the schema version the delegate describes; the two strings after the delegate
    // are the identity hashes RoomOpenHelper checks against room_master_table, and the first one
    // must match the value inserted at the end of createAllTables, otherwise opening the file is
    // treated as a schema mismatch.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20) {
      // Creates every table and index on a fresh or wiped file; IF NOT EXISTS lets it run over
      // tables that already exist without error.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // id is AUTOINCREMENT, so SQLite never reuses an id of a deleted row; title, date and
        // language are NOT NULL, matching the true flags in the validation for this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `date` INTEGER NOT NULL, `language` TEXT NOT NULL)");
        // The unique index on title allows at most one history row per title; an insert of a
        // duplicate title hits the unique constraint, so the DAO's conflict strategy decides
        // whether it replaces, is ignored or fails.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_title` ON `search_history` (`title`)");
        // userID has no NOT NULL, so it is the only nullable column of viewed_product; the
        // validation entry for it passes false for notNull, and both must change together.
        db.execSQL("CREATE TABLE IF NOT EXISTS `viewed_product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `userID` TEXT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_viewed_product_productId` ON `viewed_product` (`productId`)");
        // cart_basket has no index besides its primary key; cart_id and the TEXT columns such as
        // items, basket_errors and products may be null, while summary, the totals and
        // product_count may not.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cart_basket` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cart_id` INTEGER, `items` TEXT, `summary` INTEGER NOT NULL, `total_amount` INTEGER NOT NULL, `total_discount` INTEGER NOT NULL, `basket_errors` TEXT, `basket_error` TEXT, `basket_ui` TEXT, `product_count` INTEGER NOT NULL, `products` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_table_productId` ON `favorite_table` (`productId`)");
        // allo_cyratec is keyed by a TEXT column, phone, rather than an integer id, so two rows
        // with the same phone collide on the primary key as well as on the unique index created
        // next.
        db.execSQL("CREATE TABLE IF NOT EXISTS `allo_cyratec` (`phone` TEXT NOT NULL, `active` TEXT NOT NULL, `inactive` TEXT NOT NULL, `activeLong` INTEGER NOT NULL, `inactiveLong` INTEGER NOT NULL, `uId` TEXT NOT NULL, `statusResId` INTEGER NOT NULL, PRIMARY KEY(`phone`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_allo_cyratec_phone` ON `allo_cyratec` (`phone`)");
        // dbId is both the autoincrement primary key and the column of a unique index, and the
        // validation below expects exactly that index to exist on the file.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` TEXT, `isViewed` INTEGER NOT NULL, `title` TEXT, `message` TEXT, `timestampDate` INTEGER NOT NULL, `contentType` TEXT, `filters` TEXT, `imageUrl` TEXT, `extras` TEXT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_notification_dbId` ON `notification` (`dbId`)");
        // Here productId itself is the AUTOINCREMENT primary key, so a row inserted with a
        // productId of 0 or null receives the next generated value rather than a product's id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `comparison_table` (`productId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `position` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `name` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_comparison_table_productId` ON `comparison_table` (`productId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feedback_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `success` INTEGER NOT NULL, `feedbackTypes` TEXT NOT NULL)");
        // preorder_table holds only productId, declared as a plain primary key without
        // AUTOINCREMENT; inserting the same productId twice conflicts instead of adding a second
        // row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `preorder_table` (`productId` INTEGER NOT NULL, PRIMARY KEY(`productId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_preorder_table_productId` ON `preorder_table` (`productId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `bought_on_credit_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_bought_on_credit_table_productId` ON `bought_on_credit_table` (`productId`)");
        // catalog_table is the widest table with 20 columns; its validation map below is sized 20
        // and must list every one of them, with notNull true exactly where NOT NULL appears here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `catalog_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deepLink` TEXT, `parentId` INTEGER NOT NULL, `menuItemId` INTEGER NOT NULL, `name` TEXT, `imageOriginal` TEXT, `isPromo` INTEGER NOT NULL, `showUnderline` INTEGER NOT NULL, `position` INTEGER NOT NULL, `level` INTEGER NOT NULL, `maxLevel` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `type` TEXT, `url` TEXT, `imageMobile` TEXT, `columnNumber` TEXT, `bannerImageLink` TEXT, `bannerImageAlt` TEXT, `filtered` INTEGER NOT NULL, `banner` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `portal_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `items` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_portal_table_categoryId` ON `portal_table` (`categoryId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `portal_banners_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `total` INTEGER NOT NULL, `items` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_portal_banners_table_categoryId` ON `portal_banners_table` (`categoryId`)");
        // product_set_table has no unique index, so the same mainProductId and subProductId pair
        // may appear in several rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `product_set_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mainProductId` INTEGER NOT NULL, `packageId` INTEGER NOT NULL, `subProductId` INTEGER NOT NULL, `subProduct` TEXT NOT NULL, `productSetCategoryIndex` INTEGER NOT NULL)");
        // review_like_table stores id pairs with no uniqueness apart from the autoincrement id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `review_like_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentItemId` INTEGER NOT NULL, `childItemId` INTEGER NOT NULL)");
        // room_master_table is the bookkeeping table in which RoomOpenHelper keeps the identity
        // hash; it is created after the entity tables and is never dropped by dropAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id 42 keeps a single row, so rerunning this method
        // overwrites the stored hash instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8fb9d61fdf555509888ce2d6dca0e208')");
      }

      // Drops the fifteen entity tables, then tells every registered callback about the
      // destructive migration; RoomOpenHelper follows this with createAllTables to rebuild an
      // empty schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drop order mirrors creation order; it does not matter here because no table declares a
        // foreign key, as the empty foreign-key sets in the validation show.
        db.execSQL("DROP TABLE IF EXISTS `search_history`");
        db.execSQL("DROP TABLE IF EXISTS `viewed_product`");
        db.execSQL("DROP TABLE IF EXISTS `cart_basket`");
        db.execSQL("DROP TABLE IF EXISTS `favorite_table`");
        db.execSQL("DROP TABLE IF EXISTS `allo_cyratec`");
        db.execSQL("DROP TABLE IF EXISTS `notification`");
        db.execSQL("DROP TABLE IF EXISTS `comparison_table`");
        db.execSQL("DROP TABLE IF EXISTS `feedback_table`");
        db.execSQL("DROP TABLE IF EXISTS `preorder_table`");
        db.execSQL("DROP TABLE IF EXISTS `bought_on_credit_table`");
        db.execSQL("DROP TABLE IF EXISTS `catalog_table`");
        db.execSQL("DROP TABLE IF EXISTS `portal_table`");
        db.execSQL("DROP TABLE IF EXISTS `portal_banners_table`");
        db.execSQL("DROP TABLE IF EXISTS `product_set_table`");
        db.execSQL("DROP TABLE IF EXISTS `review_like_table`");
        // mCallbacks may be null when no callbacks were added to the builder; the null check
        // guards the loop, and the size is read once before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs only after the tables of a new file exist, so user callbacks see the full schema; it
      // passes the same db handle the delegate received.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs each time the file is opened, after creation or migration work is done.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is stored before anything else so that the base class and the tracker below
        // can use the open connection during the callbacks that follow.
        mDatabase = db;
        // Starts the invalidation tracker on this connection before user onOpen callbacks run, so
        // writes made from those callbacks already reach table observers.
        internalInitInvalidationTracker(db);
        // User onOpen callbacks run last, in the order they were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Called before migrations run on an older file.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's full-text-search sync triggers so a migration can alter tables without
        // them firing; the shadow-table map in createInvalidationTracker is empty, so this schema
        // declares no such tables itself.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs restoring after a migration here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Compares each table on the file with the layout this class expects, in the same order as
      // createAllTables, and returns a failing result at the first table that differs, so only one
      // mismatch is reported per check.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The map is sized to the table's column count, 4 here; the key is the column name and
        // must equal the name passed inside the Column.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, SQL type affinity, notNull, primary-key position and default
        // value; for example id has notNull true and position 1, meaning it is the first and only
        // primary-key column, while every other column has 0.
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set means the file must have no foreign keys on this table; an extra foreign
        // key on the file makes equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        // The index is expected by name, uniqueness, column list and sort order; if the file
        // lacked index_search_history_title, TableInfo.read would return an index set without it
        // and the table would fail validation.
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(1);
        _indicesSearchHistory.add(new TableInfo.Index("index_search_history_title", true, Arrays.asList("title"), Arrays.asList("ASC")));
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        // TableInfo.read inspects the actual table on the file through SQLite metadata, giving a
        // value comparable with the expected one built above.
        final TableInfo _existingSearchHistory = TableInfo.read(db, "search_history");
        // equals covers name, columns, foreign keys and indices; any one of them differing sends
        // the method to the failure branch.
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          // The message names the table and its model class, then prints the expected and found
          // layouts so the exact difference can be seen in the failure report.
          return new RoomOpenHelper.ValidationResult(false, "search_history(allo.ua.data.room.model.SearchHistoryModel).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsViewedProduct = new HashMap<String, TableInfo.Column>(4);
        _columnsViewedProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewedProduct.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewedProduct.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // userID is expected nullable, matching the missing NOT NULL in its CREATE statement;
        // declaring it notNull here while the file still allows null would fail validation on
        // every open.
        _columnsViewedProduct.put("userID", new TableInfo.Column("userID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysViewedProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesViewedProduct = new HashSet<TableInfo.Index>(1);
        _indicesViewedProduct.add(new TableInfo.Index("index_viewed_product_productId", true, Arrays.asList("productId"), Arrays.asList("ASC")));
        final TableInfo _infoViewedProduct = new TableInfo("viewed_product", _columnsViewedProduct, _foreignKeysViewedProduct, _indicesViewedProduct);
        final TableInfo _existingViewedProduct = TableInfo.read(db, "viewed_product");
        if (!_infoViewedProduct.equals(_existingViewedProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "viewed_product(allo.ua.data.room.model.ViewedProduct).\n"
                  + " Expected:\n" + _infoViewedProduct + "\n"
                  + " Found:\n" + _existingViewedProduct);
        }
        // Eleven columns and, a few lines below, an empty index set; the file must have no index
        // on cart_basket other than the primary key for equals to pass.
        final HashMap<String, TableInfo.Column> _columnsCartBasket = new HashMap<String, TableInfo.Column>(11);
        _columnsCartBasket.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // cart_id and the TEXT columns of this table are expected nullable, while summary,
        // total_amount, total_discount and product_count are expected NOT NULL.
        _columnsCartBasket.put("cart_id", new TableInfo.Column("cart_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartBasket.put("items", new TableInfo.Column("items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartBasket.put("summary", new TableInfo.Column("summary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartBasket.put("total_amount", new TableInfo.Column("total_amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartBasket.put("total_discount", new TableInfo.Column("total_discount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartBasket.put("basket_errors", new TableInfo.Column("basket_errors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartBasket.put("basket_error", new TableInfo.Column("basket_error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartBasket.put("basket_ui", new TableInfo.Column("basket_ui", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartBasket.put("product_count", new TableInfo.Column("product_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartBasket.put("products", new TableInfo.Column("products", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCartBasket = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 0 is just the initial size; the set stays empty because cart_basket declares no
        // index.
        final HashSet<TableInfo.Index> _indicesCartBasket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartBasket = new TableInfo("cart_basket", _columnsCartBasket, _foreignKeysCartBasket, _indicesCartBasket);
        final TableInfo _existingCartBasket = TableInfo.read(db, "cart_basket");
        if (!_infoCartBasket.equals(_existingCartBasket)) {
          return new RoomOpenHelper.ValidationResult(false, "cart_basket(allo.ua.data.models.basket_cart.ResultBasket).\n"
                  + " Expected:\n" + _infoCartBasket + "\n"
                  + " Found:\n" + _existingCartBasket);
        }
        final HashMap<String, TableInfo.Column> _columnsFavorite = new HashMap<String, TableInfo.Column>(2);
        _columnsFavorite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorite = new HashSet<TableInfo.Index>(1);
        _indicesFavorite.add(new TableInfo.Index("index_favorite_table_productId", true, Arrays.asList("productId"), Arrays.asList("ASC")));
        final TableInfo _infoFavorite = new TableInfo("favorite_table", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
        final TableInfo _existingFavorite = TableInfo.read(db, "favorite_table");
        if (!_infoFavorite.equals(_existingFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_table(allo.ua.data.room.model.FavoriteModel).\n"
                  + " Expected:\n" + _infoFavorite + "\n"
                  + " Found:\n" + _existingFavorite);
        }
        // Expected layout for allo_cyratec; the local names use TelsaRo, the model class named in
        // the message below.
        final HashMap<String, TableInfo.Column> _columnsTelsaRo = new HashMap<String, TableInfo.Column>(7);
        // phone is the TEXT primary key at position 1, so a file where phone were not a key would
        // fail here even if every column matched.
        _columnsTelsaRo.put("phone", new TableInfo.Column("phone", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelsaRo.put("active", new TableInfo.Column("active", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelsaRo.put("inactive", new TableInfo.Column("inactive", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelsaRo.put("activeLong", new TableInfo.Column("activeLong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelsaRo.put("inactiveLong", new TableInfo.Column("inactiveLong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelsaRo.put("uId", new TableInfo.Column("uId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelsaRo.put("statusResId", new TableInfo.Column("statusResId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTelsaRo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTelsaRo = new HashSet<TableInfo.Index>(1);
        _indicesTelsaRo.add(new TableInfo.Index("index_allo_cyratec_phone", true, Arrays.asList("phone"), Arrays.asList("ASC")));
        final TableInfo _infoTelsaRo = new TableInfo("allo_cyratec", _columnsTelsaRo, _foreignKeysTelsaRo, _indicesTelsaRo);
        final TableInfo _existingTelsaRo = TableInfo.read(db, "allo_cyratec");
        if (!_infoTelsaRo.equals(_existingTelsaRo)) {
          return new RoomOpenHelper.ValidationResult(false, "allo_cyratec(allo.ua.data.room.model.TelsaRo).\n"
                  + " Expected:\n" + _infoTelsaRo + "\n"
                  + " Found:\n" + _existingTelsaRo);
        }
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(10);
        // dbId is the notification table's primary key; the unique index added below on the same
        // column is also part of the expected layout.
        _columnsNotification.put("dbId", new TableInfo.Column("dbId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("isViewed", new TableInfo.Column("isViewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("timestampDate", new TableInfo.Column("timestampDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("filters", new TableInfo.Column("filters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("extras", new TableInfo.Column("extras", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(1);
        // Like every index entry in this method, the index is unique and sorted ASC on a single
        // column.
        _indicesNotification.add(new TableInfo.Index("index_notification_dbId", true, Arrays.asList("dbId"), Arrays.asList("ASC")));
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(db, "notification");
        if (!_infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "notification(allo.ua.data.room.model.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        final HashMap<String, TableInfo.Column> _columnsComparison = new HashMap<String, TableInfo.Column>(4);
        // In comparison_table the primary key at position 1 is productId, not an id column.
        _columnsComparison.put("productId", new TableInfo.Column("productId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComparison.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComparison.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComparison.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComparison = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComparison = new HashSet<TableInfo.Index>(1);
        _indicesComparison.add(new TableInfo.Index("index_comparison_table_productId", true, Arrays.asList("productId"), Arrays.asList("ASC")));
        final TableInfo _infoComparison = new TableInfo("comparison_table", _columnsComparison, _foreignKeysComparison, _indicesComparison);
        final TableInfo _existingComparison = TableInfo.read(db, "comparison_table");
        if (!_infoComparison.equals(_existingComparison)) {
          return new RoomOpenHelper.ValidationResult(false, "comparison_table(allo.ua.data.room.model.ComparisonProduct).\n"
                  + " Expected:\n" + _infoComparison + "\n"
                  + " Found:\n" + _existingComparison);
        }
        final HashMap<String, TableInfo.Column> _columnsFeedback = new HashMap<String, TableInfo.Column>(3);
        _columnsFeedback.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedback.put("success", new TableInfo.Column("success", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedback.put("feedbackTypes", new TableInfo.Column("feedbackTypes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedback = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedback = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedback = new TableInfo("feedback_table", _columnsFeedback, _foreignKeysFeedback, _indicesFeedback);
        final TableInfo _existingFeedback = TableInfo.read(db, "feedback_table");
        if (!_infoFeedback.equals(_existingFeedback)) {
          return new RoomOpenHelper.ValidationResult(false, "feedback_table(allo.ua.data.models.FeedbackTypesResponse).\n"
                  + " Expected:\n" + _infoFeedback + "\n"
                  + " Found:\n" + _existingFeedback);
        }
        final HashMap<String, TableInfo.Column> _columnsPreorder = new HashMap<String, TableInfo.Column>(1);
        // preorder_table expects a single column, productId, as primary key; a capacity of 1
        // matches that count.
        _columnsPreorder.put("productId", new TableInfo.Column("productId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreorder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreorder = new HashSet<TableInfo.Index>(1);
        _indicesPreorder.add(new TableInfo.Index("index_preorder_table_productId", true, Arrays.asList("productId"), Arrays.asList("ASC")));
        final TableInfo _infoPreorder = new TableInfo("preorder_table", _columnsPreorder, _foreignKeysPreorder, _indicesPreorder);
        final TableInfo _existingPreorder = TableInfo.read(db, "preorder_table");
        if (!_infoPreorder.equals(_existingPreorder)) {
          return new RoomOpenHelper.ValidationResult(false, "preorder_table(allo.ua.data.room.model.PreorderModel).\n"
                  + " Expected:\n" + _infoPreorder + "\n"
                  + " Found:\n" + _existingPreorder);
        }
        final HashMap<String, TableInfo.Column> _columnsBoughtOnCredit = new HashMap<String, TableInfo.Column>(2);
        _columnsBoughtOnCredit.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtOnCredit.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoughtOnCredit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoughtOnCredit = new HashSet<TableInfo.Index>(1);
        _indicesBoughtOnCredit.add(new TableInfo.Index("index_bought_on_credit_table_productId", true, Arrays.asList("productId"), Arrays.asList("ASC")));
        final TableInfo _infoBoughtOnCredit = new TableInfo("bought_on_credit_table", _columnsBoughtOnCredit, _foreignKeysBoughtOnCredit, _indicesBoughtOnCredit);
        final TableInfo _existingBoughtOnCredit = TableInfo.read(db, "bought_on_credit_table");
        if (!_infoBoughtOnCredit.equals(_existingBoughtOnCredit)) {
          return new RoomOpenHelper.ValidationResult(false, "bought_on_credit_table(allo.ua.data.room.model.BoughtOnCredit).\n"
                  + " Expected:\n" + _infoBoughtOnCredit + "\n"
                  + " Found:\n" + _existingBoughtOnCredit);
        }
        // Twenty entries, one for every catalog_table column; a column missing here but present on
        // the file, or the other way round, makes the maps unequal.
        final HashMap<String, TableInfo.Column> _columnsCatalog = new HashMap<String, TableInfo.Column>(20);
        _columnsCatalog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("deepLink", new TableInfo.Column("deepLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("menuItemId", new TableInfo.Column("menuItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("imageOriginal", new TableInfo.Column("imageOriginal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("isPromo", new TableInfo.Column("isPromo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("showUnderline", new TableInfo.Column("showUnderline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("maxLevel", new TableInfo.Column("maxLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("imageMobile", new TableInfo.Column("imageMobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // columnNumber is expected as nullable TEXT even though its name suggests a number,
        // because that is how the CREATE statement declares it.
        _columnsCatalog.put("columnNumber", new TableInfo.Column("columnNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("bannerImageLink", new TableInfo.Column("bannerImageLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("bannerImageAlt", new TableInfo.Column("bannerImageAlt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("filtered", new TableInfo.Column("filtered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalog.put("banner", new TableInfo.Column("banner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalog = new TableInfo("catalog_table", _columnsCatalog, _foreignKeysCatalog, _indicesCatalog);
        final TableInfo _existingCatalog = TableInfo.read(db, "catalog_table");
        if (!_infoCatalog.equals(_existingCatalog)) {
          return new RoomOpenHelper.ValidationResult(false, "catalog_table(allo.ua.data.room.model.CatalogModel).\n"
                  + " Expected:\n" + _infoCatalog + "\n"
                  + " Found:\n" + _existingCatalog);
        }
        final HashMap<String, TableInfo.Column> _columnsPortal = new HashMap<String, TableInfo.Column>(4);
        _columnsPortal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortal.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortal.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortal.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPortal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPortal = new HashSet<TableInfo.Index>(1);
        _indicesPortal.add(new TableInfo.Index("index_portal_table_categoryId", true, Arrays.asList("categoryId"), Arrays.asList("ASC")));
        final TableInfo _infoPortal = new TableInfo("portal_table", _columnsPortal, _foreignKeysPortal, _indicesPortal);
        final TableInfo _existingPortal = TableInfo.read(db, "portal_table");
        if (!_infoPortal.equals(_existingPortal)) {
          return new RoomOpenHelper.ValidationResult(false, "portal_table(allo.ua.data.models.portalCategory.PortalResult).\n"
                  + " Expected:\n" + _infoPortal + "\n"
                  + " Found:\n" + _existingPortal);
        }
        final HashMap<String, TableInfo.Column> _columnsPortalBanners = new HashMap<String, TableInfo.Column>(4);
        _columnsPortalBanners.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortalBanners.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortalBanners.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortalBanners.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPortalBanners = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPortalBanners = new HashSet<TableInfo.Index>(1);
        _indicesPortalBanners.add(new TableInfo.Index("index_portal_banners_table_categoryId", true, Arrays.asList("categoryId"), Arrays.asList("ASC")));
        final TableInfo _infoPortalBanners = new TableInfo("portal_banners_table", _columnsPortalBanners, _foreignKeysPortalBanners, _indicesPortalBanners);
        final TableInfo _existingPortalBanners = TableInfo.read(db, "portal_banners_table");
        if (!_infoPortalBanners.equals(_existingPortalBanners)) {
          return new RoomOpenHelper.ValidationResult(false, "portal_banners_table(allo.ua.data.models.portalCategory.PortalBannersResult).\n"
                  + " Expected:\n" + _infoPortalBanners + "\n"
                  + " Found:\n" + _existingPortalBanners);
        }
        final HashMap<String, TableInfo.Column> _columnsProductSet = new HashMap<String, TableInfo.Column>(6);
        _columnsProductSet.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductSet.put("mainProductId", new TableInfo.Column("mainProductId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductSet.put("packageId", new TableInfo.Column("packageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductSet.put("subProductId", new TableInfo.Column("subProductId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // subProduct is NOT NULL TEXT, unlike the INTEGER id columns around it.
        _columnsProductSet.put("subProduct", new TableInfo.Column("subProduct", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductSet.put("productSetCategoryIndex", new TableInfo.Column("productSetCategoryIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductSet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductSet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductSet = new TableInfo("product_set_table", _columnsProductSet, _foreignKeysProductSet, _indicesProductSet);
        final TableInfo _existingProductSet = TableInfo.read(db, "product_set_table");
        if (!_infoProductSet.equals(_existingProductSet)) {
          return new RoomOpenHelper.ValidationResult(false, "product_set_table(allo.ua.data.room.model.ProductSetModel).\n"
                  + " Expected:\n" + _infoProductSet + "\n"
                  + " Found:\n" + _existingProductSet);
        }
        // review_like_table is the last table checked; reaching it means the fourteen checks
        // before it all passed.
        final HashMap<String, TableInfo.Column> _columnsReviewLike = new HashMap<String, TableInfo.Column>(3);
        _columnsReviewLike.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewLike.put("parentItemId", new TableInfo.Column("parentItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewLike.put("childItemId", new TableInfo.Column("childItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReviewLike = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReviewLike = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReviewLike = new TableInfo("review_like_table", _columnsReviewLike, _foreignKeysReviewLike, _indicesReviewLike);
        final TableInfo _existingReviewLike = TableInfo.read(db, "review_like_table");
        if (!_infoReviewLike.equals(_existingReviewLike)) {
          return new RoomOpenHelper.ValidationResult(false, "review_like_table(allo.ua.data.room.model.ReviewLikeModel).\n"
                  + " Expected:\n" + _infoReviewLike + "\n"
                  + " Found:\n" + _existingReviewLike);
        }
        // Reached only when all fifteen tables matched; the null message signals success to
        // RoomOpenHelper.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8fb9d61fdf555509888ce2d6dca0e208", "60e014f3bfe283c61a43fae909b8bed9");
    // The configuration carries the context and file name from DatabaseConfiguration and registers
    // openHelper as the callback, which is how the delegate methods above get invoked.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
    // The factory from the configuration decides which SQLite implementation backs the helper;
    // this class only supplies the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that maps writes on the listed tables to observer notifications.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has a shadow table and no view depends on the tables, so
    // notifications are per table only.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tables named here are tracked; a new table created in createAllTables but left out of
    // this list would change without notifying observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_history","viewed_product","cart_basket","favorite_table","allo_cyratec","notification","comparison_table","feedback_table","preorder_table","bought_on_credit_table","catalog_table","portal_table","portal_banners_table","product_set_table","review_like_table");
  }

  // Deletes every row of the fifteen tables in one transaction, keeping the tables, indices and
  // room_master_table.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, checkpoint and VACUUM below can
    // take a long time.
    super.assertNotMainThread();
    // Opening the writable database here also runs any pending create or migration before the
    // deletes.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Opening the transaction through super rather than on _db lets the base class coordinate it
      // with the invalidation tracker.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `viewed_product`");
      _db.execSQL("DELETE FROM `cart_basket`");
      _db.execSQL("DELETE FROM `favorite_table`");
      _db.execSQL("DELETE FROM `allo_cyratec`");
      _db.execSQL("DELETE FROM `notification`");
      _db.execSQL("DELETE FROM `comparison_table`");
      _db.execSQL("DELETE FROM `feedback_table`");
      _db.execSQL("DELETE FROM `preorder_table`");
      _db.execSQL("DELETE FROM `bought_on_credit_table`");
      _db.execSQL("DELETE FROM `catalog_table`");
      _db.execSQL("DELETE FROM `portal_table`");
      _db.execSQL("DELETE FROM `portal_banners_table`");
      _db.execSQL("DELETE FROM `product_set_table`");
      _db.execSQL("DELETE FROM `review_like_table`");
      // Reached only if all fifteen deletes succeed; if any throws, this is skipped and
      // endTransaction rolls the whole batch back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether the deletes succeeded or not, so the transaction is always closed before the
      // cleanup below.
      super.endTransaction();
      // A full WAL checkpoint copies logged changes into the main file; the query's cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction,
      // such as one opened by a caller around this method, is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converters its implementation reports, so the base class
  // can check them against the converters configured for the database.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each entry pairs an interface with the class its accessor builds, for example
    // SearchHistoryDao with SearchHistoryDaoImpl.
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ViewedProductDao.class, ViewedProductDaoImpl.getRequiredConverters());
    // The map has fifteen entries but this class has fourteen DAO accessors; CacheDao appears only
    // here, paired with EmptyCacheDao.
    _typeConvertersMap.put(CacheDao.class, EmptyCacheDao.getRequiredConverters());
    _typeConvertersMap.put(BasketDao.class, CartBasketDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PreorderDao.class, PreorderDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    // ComparisonDao and CatalogDao are paired with ComparisonDao2 and CatalogDao2, the same
    // classes their accessors construct.
    _typeConvertersMap.put(ComparisonDao.class, ComparisonDao2.getRequiredConverters());
    _typeConvertersMap.put(FeedbackTypesCache.class, FeedbackDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BoughtOnCreditDao.class, BoughtOnCreditDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CatalogDao.class, CatalogDao2.getRequiredConverters());
    _typeConvertersMap.put(PortalDao.class, PortalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PortalBannersDao.class, PortalBannersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductSetDao.class, ProductSetDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReviewLikeDao.class, ReviewLikeDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set, so no auto-migration spec instances need to be supplied for this
  // database.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // The autoMigrationSpecs argument is not read, because no auto-migrations exist.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // An empty list: this class contributes no migration steps of its own.
    return Arrays.asList();
  }

  // Double-checked lazy creation: the unlocked read serves every call after the first, and the
  // lock is taken only while the field is still null.
  @Override
  public SearchHistoryDao searchHistoryDao() {
    // A non-null value here is complete because the field is volatile and written only after
    // construction finishes.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      // Every accessor locks on this same instance, so building one DAO briefly blocks callers of
      // the others that are also still unbuilt.
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // first check and acquiring the lock; without it two instances could be created.
        if(_searchHistoryDao == null) {
          // The implementation receives this database instance, so every SearchHistoryDaoImpl
          // handed out is tied to this database.
          _searchHistoryDao = new SearchHistoryDaoImpl(this);
        }
        // Returned inside the lock, so the caller gets the value this thread just saw or wrote.
        return _searchHistoryDao;
      }
    }
  }

  // Same lazy pattern as searchHistoryDao; at most one ViewedProductDaoImpl exists per database
  // instance.
  @Override
  public ViewedProductDao viewedProductDao() {
    if (_viewedProductDao != null) {
      return _viewedProductDao;
    } else {
      synchronized(this) {
        if(_viewedProductDao == null) {
          _viewedProductDao = new ViewedProductDaoImpl(this);
        }
        return _viewedProductDao;
      }
    }
  }

  // Returns a CartBasketDaoImpl typed as BasketDao, built once and then reused.
  @Override
  public BasketDao basketDao() {
    if (_basketDao != null) {
      return _basketDao;
    } else {
      synchronized(this) {
        if(_basketDao == null) {
          _basketDao = new CartBasketDaoImpl(this);
        }
        return _basketDao;
      }
    }
  }

  // Lazily builds the FavoriteDaoImpl used for favorite_table; later calls return the cached
  // object without locking.
  @Override
  public FavoriteDao favoriteDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDaoImpl(this);
        }
        return _favoriteDao;
      }
    }
  }

  // Builds the PreorderDaoImpl once; repeated calls from any thread return the same object.
  @Override
  public PreorderDao preorderDao() {
    if (_preorderDao != null) {
      return _preorderDao;
    } else {
      synchronized(this) {
        if(_preorderDao == null) {
          _preorderDao = new PreorderDaoImpl(this);
        }
        return _preorderDao;
      }
    }
  }

  // Returns the single NotificationDao_Impl of this database, created on first call under the
  // shared lock.
  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  // Lazily creates and caches the comparison DAO.
  @Override
  public ComparisonDao comparisonDao() {
    if (_comparisonDao != null) {
      return _comparisonDao;
    } else {
      synchronized(this) {
        if(_comparisonDao == null) {
          // The concrete class is ComparisonDao2, matching its entry in getRequiredTypeConverters.
          _comparisonDao = new ComparisonDao2(this);
        }
        return _comparisonDao;
      }
    }
  }

  // Accessor for the feedback DAO, typed as FeedbackTypesCache; follows the same check, lock,
  // recheck order.
  @Override
  public FeedbackTypesCache feedbackTypesCache() {
    if (_feedbackTypesCache != null) {
      return _feedbackTypesCache;
    } else {
      synchronized(this) {
        if(_feedbackTypesCache == null) {
          // FeedbackDaoImpl is the implementation stored for FeedbackTypesCache.
          _feedbackTypesCache = new FeedbackDaoImpl(this);
        }
        return _feedbackTypesCache;
      }
    }
  }

  // Builds the BoughtOnCreditDaoImpl once per database instance.
  @Override
  public BoughtOnCreditDao boughtOnCreditDao() {
    if (_boughtOnCreditDao != null) {
      return _boughtOnCreditDao;
    } else {
      synchronized(this) {
        if(_boughtOnCreditDao == null) {
          _boughtOnCreditDao = new BoughtOnCreditDaoImpl(this);
        }
        return _boughtOnCreditDao;
      }
    }
  }

  // Lazily creates the catalog DAO and returns the cached one afterwards.
  @Override
  public CatalogDao catalogDao() {
    if (_catalogDao != null) {
      return _catalogDao;
    } else {
      synchronized(this) {
        if(_catalogDao == null) {
          // CatalogDao2 is constructed here, the same class getRequiredTypeConverters lists for
          // CatalogDao.
          _catalogDao = new CatalogDao2(this);
        }
        return _catalogDao;
      }
    }
  }

  // Returns the single PortalDao_Impl, created the first time any thread asks for it.
  @Override
  public PortalDao portalDao() {
    if (_portalDao != null) {
      return _portalDao;
    } else {
      synchronized(this) {
        if(_portalDao == null) {
          _portalDao = new PortalDao_Impl(this);
        }
        return _portalDao;
      }
    }
  }

  // Lazily builds the PortalBannersDao_Impl and caches it in a volatile field.
  @Override
  public PortalBannersDao portalBannersDao() {
    if (_portalBannersDao != null) {
      return _portalBannersDao;
    } else {
      synchronized(this) {
        if(_portalBannersDao == null) {
          _portalBannersDao = new PortalBannersDao_Impl(this);
        }
        return _portalBannersDao;
      }
    }
  }

  // Creates the ProductSetDaoImpl on first use; the unlocked read handles every later call.
  @Override
  public ProductSetDao productSetDao() {
    if (_productSetDao != null) {
      return _productSetDao;
    } else {
      synchronized(this) {
        if(_productSetDao == null) {
          _productSetDao = new ProductSetDaoImpl(this);
        }
        return _productSetDao;
      }
    }
  }

  // Last DAO accessor; it follows the same lazy, double-checked pattern as the rest.
  @Override
  public ReviewLikeDao reviewLikeDao() {
    if (_reviewLikeDao != null) {
      return _reviewLikeDao;
    } else {
      synchronized(this) {
        if(_reviewLikeDao == null) {
          // Constructed at most once, since the null check is repeated under the lock before
          // assignment.
          _reviewLikeDao = new ReviewLikeDaoImpl(this);
        }
        return _reviewLikeDao;
      }
    }
  }
}
