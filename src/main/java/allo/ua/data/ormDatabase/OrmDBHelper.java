/*
 * Opens the app's local SQLite database through ORMLite and owns both its table set and access to
 * the DAOs. Android calls onConfigure first to switch on write-ahead logging. It then calls
 * onCreate on a fresh file, or onUpgrade when the stored version is lower than DATABASE_VERSION.
 * onUpgrade drops every table and re-runs onCreate, so any version bump clears all stored rows.
 * Callers reach tables through the getters, each of which builds its DAO on first use and returns
 * that same stored instance on later calls.
 */
package allo.ua.data.ormDatabase;

import allo.ua.data.models.AwaitProduct;
import allo.ua.data.models.Banner;
import allo.ua.data.models.CashlessUser;
import allo.ua.data.models.Category;
import allo.ua.data.models.CityWhichContainsShop;
import allo.ua.data.models.ComparisonProduct;
import allo.ua.data.models.FollowProduct;
import allo.ua.data.models.NotificationCenterMessage;
import allo.ua.data.models.menu.rightMenu.RightMenuItem;
import allo.ua.data.models.review_and_questions.DBReviewAndQuestionTabPosition;
import allo.ua.ui.activities.splash.models.GeneralTimestampModel;
import allo.ua.ui.fishka.model.FishkaCardNum;
import allo.ua.ui.shopsInMap.models.MapShop;
import allo.ua.utils.LogModel;
import allo.ua.utils.LogUtil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class OrmDBHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Raising this number makes the next open run onUpgrade, which wipes and rebuilds every table;
     * a device holding version 51 loses its rows when it first opens the database at 52.
     */
    private static final int DATABASE_VERSION = 52;
    /**
     * The file is looked up under the app's database directory, so changing the name opens a fresh
     * empty database and leaves the old file in place.
     */
    private static final String DATABASE_NAME = "allo_orm.db";

    /**
     * The cached DAOs start as null and are filled only by their getters; each one is tied to this
     * helper's connection source.
     */
    private Dao<Category, Integer> categoryDao;
    private Dao<RightMenuItem, Integer> rightMenuItemDao;
    private Dao<ComparisonProduct, Integer> comparisonProductDao = null;
    private Dao<AwaitProduct, Integer> awaitProductDao = null;
    private Dao<CityWhichContainsShop, Integer> cityWhichContainsShopDao = null;
    private Dao<MapShop, Integer> mapShopDao = null;
    private Dao<FollowProduct, Integer> followProductDao = null;
    private Dao<NotificationCenterMessage, Integer> notificationCenterMessageDao = null;
    private Dao<LogModel, Integer> logModelDao = null;
    private Dao<CashlessUser, Integer> cashlessUserDao = null;
    private Dao<GeneralTimestampModel, Integer> generalTimestampModelDao = null;
    private Dao<FishkaCardNum, Integer> fishkaCardNumDao = null;
    private Dao<DBReviewAndQuestionTabPosition, Integer> reviewAndQuestionTabPositionDao = null;


    public OrmDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // WAL has to be set here because onCreate and onUpgrade run inside a transaction, where
        // the journal mode cannot change; it lets reads go on while a write is in progress.
        db.enableWriteAheadLogging();
        super.onConfigure(db);
    }

    /**
     * This is called when the database is first created. Usually you should call createTable statements here to create
     * the tables that will store your data.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // Tables are created in this order. If one throws, the remaining ones are skipped.
        try {
            TableUtils.createTable(connectionSource, Category.class);
            TableUtils.createTable(connectionSource, RightMenuItem.class);
            TableUtils.createTable(connectionSource, ComparisonProduct.class);
            TableUtils.createTable(connectionSource, AwaitProduct.class);
            TableUtils.createTable(connectionSource, CityWhichContainsShop.class);
            TableUtils.createTable(connectionSource, MapShop.class);
            TableUtils.createTable(connectionSource, FollowProduct.class);
            TableUtils.createTable(connectionSource, NotificationCenterMessage.class);
            TableUtils.createTable(connectionSource, CashlessUser.class);
            TableUtils.createTable(connectionSource, LogModel.class);
            TableUtils.createTable(connectionSource, GeneralTimestampModel.class);
            TableUtils.createTable(connectionSource, FishkaCardNum.class);
            TableUtils.createTable(connectionSource, DBReviewAndQuestionTabPosition.class);


            Log.i(getClass().getName(), "TABLE CREATED");
        } catch (SQLException e) {
            // The exception is only logged, not rethrown, so Android still records the new version
            // and onCreate will not run again for this file even if the schema is partial.
            LogUtil.logMessageWithTagAndThrowable("OrmDBHelper.class", "addNewFishkaCardNum", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Each drop passes true so that a table that does not exist, for example one never created
        // after a failed onCreate, is skipped instead of throwing.
        try {
            TableUtils.dropTable(connectionSource, Category.class, true);
            TableUtils.dropTable(connectionSource, RightMenuItem.class, true);
            TableUtils.dropTable(connectionSource, Banner.class, true);
            TableUtils.dropTable(connectionSource, ComparisonProduct.class, true);
            TableUtils.dropTable(connectionSource, AwaitProduct.class, true);
            TableUtils.dropTable(connectionSource, CityWhichContainsShop.class, true);
            TableUtils.dropTable(connectionSource, MapShop.class, true);
            TableUtils.dropTable(connectionSource, FollowProduct.class, true);
            TableUtils.dropTable(connectionSource, NotificationCenterMessage.class, true);
            TableUtils.dropTable(connectionSource, CashlessUser.class, true);
            TableUtils.dropTable(connectionSource, LogModel.class, true);
            TableUtils.dropTable(connectionSource, GeneralTimestampModel.class, true);
            TableUtils.dropTable(connectionSource, FishkaCardNum.class, true);
            TableUtils.dropTable(connectionSource, DBReviewAndQuestionTabPosition.class, true);

            Log.i(getClass().getName(), "TABLE DROPPED");
            // Rebuilding through onCreate keeps the table list in one place; oldVersion and
            // newVersion are never consulted, so every upgrade path ends in the same empty schema.
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            // If any drop fails, control jumps here and onCreate is skipped, so the tables stay in
            // whatever state the drops left them.
            Log.e("###", e.getMessage(), e);
        }
    }

    /**
     * Lazy getter: the first call asks ORMLite's getDao for a DAO and stores it in the field, and
     * later calls return that stored one. If creation throws SQLException, nothing is stored and
     * the next call tries again.
     */
    public Dao<Category, Integer> getCategoryDao() throws SQLException {
        if (categoryDao == null) {
            categoryDao = getDao(Category.class);
        }
        return categoryDao;
    }

    /**
     * Same lazy pattern as getCategoryDao, for the right-menu items table.
     */
    public Dao<RightMenuItem, Integer> getRightMenuItemDao() throws SQLException {
        if (rightMenuItemDao == null) {
            rightMenuItemDao = getDao(RightMenuItem.class);
        }
        return rightMenuItemDao;
    }


    /**
     * Each getter below repeats that pattern for its own entity class and field.
     */
    public Dao<AwaitProduct, Integer> getAwaitProductDao() throws SQLException {
        if (awaitProductDao == null) {
            awaitProductDao = getDao(AwaitProduct.class);
        }
        return awaitProductDao;
    }


    public Dao<CityWhichContainsShop, Integer> getCityWhichContainsShopDao() throws SQLException {
        if (cityWhichContainsShopDao == null) {
            cityWhichContainsShopDao = getDao(CityWhichContainsShop.class);
        }
        return cityWhichContainsShopDao;
    }


    public Dao<FollowProduct, Integer> getFollowProductDao() throws SQLException {
        if (followProductDao == null) {
            followProductDao = getDao(FollowProduct.class);
        }
        return followProductDao;
    }

    public Dao<CashlessUser, Integer> getCashlessUserDao() throws SQLException {
        if (cashlessUserDao == null) {
            cashlessUserDao = getDao(CashlessUser.class);
        }
        return cashlessUserDao;
    }

    public Dao<LogModel, Integer> getLogModelDao() throws SQLException {
        if (logModelDao == null) {
            logModelDao = getDao(LogModel.class);
        }
        return logModelDao;
    }

    public Dao<FishkaCardNum, Integer> getFishkaCardNumDao() throws SQLException {
        if (fishkaCardNumDao == null) {
            fishkaCardNumDao = getDao(FishkaCardNum.class);
        }
        return fishkaCardNumDao;
    }

    public Dao<DBReviewAndQuestionTabPosition, Integer> getReviewAndQuestionTabPositionDao() throws SQLException {
        if (reviewAndQuestionTabPositionDao == null) {
            reviewAndQuestionTabPositionDao = getDao(DBReviewAndQuestionTabPosition.class);
        }
        return reviewAndQuestionTabPositionDao;
    }

    /**
     * This is the last getter. Entities whose DAO field has no getter here can only be reached
     * through getDao directly.
     */
    public Dao<GeneralTimestampModel, Integer> getGeneralTimestampModelDao() throws SQLException {
        if (generalTimestampModelDao == null) {
            generalTimestampModelDao = getDao(GeneralTimestampModel.class);
        }
        return generalTimestampModelDao;
    }


}
