/*
 * Keeps one process-wide DatabaseManager that reads and writes the app's local ORMLite tables:
 * categories, right-menu items, awaited and followed products, shop cities, the cashless user,
 * timestamps, card numbers and review tab positions. getInstance builds it once. Its constructor
 * fetches each Dao from the helper cached by DatabaseHolder, so only the Context of the first call
 * is used. The data methods catch SQLException, log it, and return a neutral result such as false,
 * null, an empty list or a default object.
 */
package app.database;

import allo.ua.AlloApplication;
import allo.ua.data.models.AwaitProduct;
import allo.ua.data.models.CashlessUser;
import allo.ua.data.models.Category;
import allo.ua.data.models.CityWhichContainsShop;
import allo.ua.data.models.FollowProduct;
import allo.ua.data.models.menu.rightMenu.RightMenuItem;
import allo.ua.data.models.review_and_questions.DBReviewAndQuestionTabPosition;
import allo.ua.ui.activities.splash.models.GeneralTimestampModel;
import allo.ua.ui.fishka.model.FishkaCardNum;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.prefs.AppPrefs;

import badges.ReviewTab;

import legalentity.LegalEntityInfo;

import physicalentity.PhysicalEntityInfo;

public class DatabaseManager {
    public static final String logTag = "b";


    /**
     * Every table is keyed by Integer, which findCityById and getTabItemCode rely on when they
     * call queryForId.
     */
    private Dao<Category, Integer> categoryDao = null;
    private Dao<RightMenuItem, Integer> rightMenuItemDao = null;
    private Dao<AwaitProduct, Integer> awaitProductDao = null;
    private Dao<CityWhichContainsShop, Integer> cityDao = null;
    private Dao<FollowProduct, Integer> followProductDao = null;
    private Dao<CashlessUser, Integer> cashlessUserDao = null;
    private Dao<GeneralTimestampModel, Integer> timestampDao = null;
    private Dao<FishkaCardNum, Integer> fishkaCardNumDao = null;
    private Dao<DBReviewAndQuestionTabPosition, Integer> tabPositionDao = null;

    private DatabaseManager(Context context) {
        initDaos(context);
    }

    /**
     * Set by the first getInstance call and never reassigned in this class.
     */
    private static DatabaseManager instance;

    /**
     * Only the first call's context builds the Daos; the contexts of later calls are ignored.
     */
    public static DatabaseManager getInstance(Context context) {
        if (null == instance) {
            instance = new DatabaseManager(context);
        }

        return instance;
    }

    // May be null until getInstance(Context) has been called.
    public static DatabaseManager peekInstance() {
        return instance;
    }

    /**
     * Asks DatabaseHolder for the helper once per Dao, but after its first call it returns the
     * same cached helper, so all nine Daos come from one OrmDBHelper.
     */
    private void initDaos(Context context) {
        try {
            categoryDao = DatabaseHolder.getHelper(context).getCategoryDao();
            rightMenuItemDao = DatabaseHolder.getHelper(context).getRightMenuItemDao();
            awaitProductDao = DatabaseHolder.getHelper(context).getAwaitProductDao();
            cityDao = DatabaseHolder.getHelper(context).getCityWhichContainsShopDao();
            followProductDao = DatabaseHolder.getHelper(context).getFollowProductDao();
            cashlessUserDao = DatabaseHolder.getHelper(context).getCashlessUserDao();
            timestampDao = DatabaseHolder.getHelper(context).getGeneralTimestampModelDao();
            fishkaCardNumDao = DatabaseHolder.getHelper(context).getFishkaCardNumDao();
            tabPositionDao = DatabaseHolder.getHelper(context).getReviewAndQuestionTabPositionDao();
        } catch (SQLException e) {
            // The exception is only logged and the constructor still returns, so getInstance
            // stores a manager whose Dao fields stay null from the failing one onward.
            LogUtil.logMessageWithTagAndThrowable(logTag, "init", e);
        }
    }

    @Deprecated
    public boolean clearCategories() {
        try {
            categoryDao.deleteBuilder().delete();
            return true;
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "removeAllCategory", e);
            return false;
        }
    }

    /**
     * Deletes the product's rows for every user, not only the current one. Returns true only when
     * at least one row was deleted, so an id that was never awaited gives false.
     */
    public boolean removeAwaitProduct(int productId) {
        try {
            DeleteBuilder<AwaitProduct, Integer> builder = awaitProductDao.deleteBuilder();
            builder.where().eq("product_id", productId);
            return awaitProductDao.delete(builder.prepare()) != 0;
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "addAwaitProduct", e);
            return false;
        }
    }

    /**
     * Rows with is_main true are kept; returns true even when no row matched.
     */
    public boolean removeNonMainCities() {
        DeleteBuilder<CityWhichContainsShop, Integer> builder = cityDao.deleteBuilder();
        try {
            builder.where().eq("is_main", false);
            cityDao.delete(builder.prepare());
            return true;
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "removeCities", e);
            return false;
        }
    }

    @Deprecated
    public boolean clearRightMenuItems() {
        try {
            rightMenuItemDao.deleteBuilder().delete();
            return true;
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "removeAllCategory", e);
            return false;
        }
    }

    /**
     * Replaces the older catalogue's menu stored for the language: every item, children included,
     * is a row of its own, with its language and level (1 at the top) set.
     */
    public boolean addRightMenuItems(List<RightMenuItem> items, String language) {
        try {
            DeleteBuilder<RightMenuItem, Integer> builder = rightMenuItemDao.deleteBuilder();
            // Only this language's rows are removed, so menus saved for other languages stay. The
            // value is bound through SelectArg instead of being placed in the SQL text.
            builder.where().eq("language", new SelectArg(language));
            builder.delete();
            // The delete and the inserts are separate statements. If an insert fails, this
            // language keeps only the rows created so far and false is returned.
            addRightMenuTree(items, language, 1);
            return true;
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "addRightMenuItems", e);
            return false;
        }
    }

    /**
     * Children are stored before their parent because the recursive call comes first: for a top
     * item A with child B, B is created at level 2 and then A at level 1. getChildren() is
     * iterated with no null check, so each item needs a list, empty for a leaf.
     */
    private void addRightMenuTree(List<RightMenuItem> items, String language, int level) throws SQLException {
        for (RightMenuItem item : items) {
            item.setLanguage(language);
            item.setLevel(level);
            addRightMenuTree(item.getChildren(), language, level + 1);
            rightMenuItemDao.create(item);
        }
    }

    /**
     * Returns the first row matching both the menu item id and the language, or null when none
     * matches or the query fails.
     */
    public RightMenuItem getRightMenuItem(int id, String language) {
        try {
            return rightMenuItemDao.queryBuilder().where().eq("menuitem_id", new SelectArg(id))
                    .and().eq("language", new SelectArg(language)).queryForFirst();
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "getRightMenuItem", e);
            return null;
        }
    }

    /**
     * Empties the timestamp table; getTimestamp then falls back to a new GeneralTimestampModel.
     */
    public boolean clearTimestamps() {

        try {
            timestampDao.deleteBuilder().delete();
            return true;
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "notification deleted", e);
            return false;
        }
    }

    /**
     * Called only from clearAll; once the rows are gone, getTabItemCode answers ReviewTab.ALL for
     * every review.
     */
    private boolean clearTabPositions() {
        try {
            tabPositionDao.deleteBuilder().delete();
            return true;
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "notification deleted", e);
            return false;
        }
    }

    /**
     * The table holds one user at most, so any stored user, legal or physical, is deleted before
     * the new one is created. If create fails, the table is left empty and false is returned.
     */
    public boolean saveLegalUser(LegalEntityInfo legalUser) {
        try {
            cashlessUserDao.deleteBuilder().delete();
            cashlessUserDao.create(new CashlessUser(legalUser));
            return true;
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "legal user saving", e);
            return false;
        }
    }

    /**
     * Follows the same one-row rule as saveLegalUser, so saving a physical user replaces a stored
     * legal one.
     */
    public boolean savePhysicalUser(PhysicalEntityInfo user) {
        try {
            cashlessUserDao.deleteBuilder().delete();
            CashlessUser cashlessUser = new CashlessUser(user);
            cashlessUserDao.create(cashlessUser);
            return true;
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "physical user saving", e);
            return false;
        }
    }

    /**
     * An empty or null email is replaced by AppPrefs defaultId as text, which is the key
     * clearAwaitProductsForUser deletes by. No duplicate check is made, so two calls store two
     * rows, and failures are only logged.
     */
    public void addAwaitProduct(String userEmail, int productId) {
        if (TextUtils.isEmpty(userEmail)) {
            userEmail = String.valueOf(AppPrefs.getInstance().defaultId);
        }
        try {
            AwaitProduct awaitProduct = new AwaitProduct(userEmail, productId);
            awaitProductDao.create(awaitProduct);
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "addAwaitProduct", e);
        }

    }

    /**
     * Replaces the stored categories with the given trees: every category, children included, is a
     * row of its own, so getCategoryById finds any of them.
     */
    public boolean addCategories(List<Category> categories) {
        // The result of clearing is ignored, so if the delete fails the new trees are added on top
        // of the old rows.
        clearCategories();
        try {
            addCategoryTree(categories);
            return true;
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "addCategories: ", e);
            return false;
        }
    }

    /**
     * Parents are created before their children, the reverse of addRightMenuTree: for A with child
     * B, A is stored first, then B. A null sub-category list marks a leaf.
     */
    private void addCategoryTree(List<Category> categories) throws SQLException {
        for (Category category : categories) {
            categoryDao.create(category);
            if (category.getSubCategoriesList() != null) {
                addCategoryTree(category.getSubCategoriesList());
            }
        }
    }

    /**
     * Every city gets the isMain flag before any write. createOrUpdate matches by id, so a stored
     * city is overwritten, flag included, and can move between the main and non-main lists. If one
     * write fails, the cities before it stay written and false is returned.
     */
    public boolean addCities(ArrayList<CityWhichContainsShop> cities, boolean isMain) {
        for (CityWhichContainsShop city : cities) {
            city.setMainCity(isMain);
        }
        try {
            for (CityWhichContainsShop city : cities) {
                cityDao.createOrUpdate(city);
            }
            return true;
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "addCities: ", e);
            return false;
        }
    }

    /**
     * True when the row was either created or updated; false on SQLException.
     */
    public boolean addCity(CityWhichContainsShop city) {
        boolean result = false;
        try {
            Dao.CreateOrUpdateStatus status = cityDao.createOrUpdate(city);
            if (status.isCreated() || status.isUpdated()) {
                result = true;
            }
        } catch (SQLException e) {
            result = false;
            LogUtil.logMessageWithTagAndThrowable(logTag, "addCities: ", e);
        }
        return result;
    }

    /**
     * Returns false both when the product is already followed and when create fails.
     * isFollowingProduct answers false on a query error, so a create is still attempted in that
     * case.
     */
    public boolean addFollowProduct(int productId) {

        if (!isFollowingProduct(productId)) {
            FollowProduct followProduct = new FollowProduct(productId);
            try {
                followProductDao.create(followProduct);
                return true;
            } catch (SQLException e) {
                LogUtil.logMessageWithTagAndThrowable(logTag, "add product to follow", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Creates the card only when no stored row has the same num_card, so adding a number twice
     * keeps one row; errors are only logged.
     */
    public void addFishkaCardNum(FishkaCardNum fishkaCardNum) {
        try {
            List<FishkaCardNum> listById = fishkaCardNumDao.queryForEq("num_card", fishkaCardNum.getCardNumber());
            if ((listById == null) || (listById.isEmpty())) {
                fishkaCardNumDao.create(fishkaCardNum);
            }
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "addNewFishkaCardNum", e);
        }
    }

    /**
     * createOrUpdate overwrites a row with the same id instead of adding one; getTabItemCode reads
     * rows back with queryForId(reviewId).
     */
    public void addTabPosition(int reviewId, ReviewTab tabItemCode) {
        DBReviewAndQuestionTabPosition dbReviewAndQuestionTabPosition = new DBReviewAndQuestionTabPosition(reviewId, tabItemCode);
        try {
            tabPositionDao.createOrUpdate(dbReviewAndQuestionTabPosition);
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "addTabPosition", e);
        }
    }

    @Deprecated
    public void clearAll() {
        peekInstance().clearCategories();
        peekInstance().removeNonMainCities();
        peekInstance().clearTimestamps();
        peekInstance().clearRightMenuItems();
        peekInstance().clearTabPositions();
    }

    /**
     * Removes awaited products stored under AppPrefs defaultId, the key addAwaitProduct uses when
     * no email is given; rows stored under a real email are kept.
     */
    public void clearAwaitProductsForUser() {
        try {
            DeleteBuilder<AwaitProduct, Integer> builder = awaitProductDao.deleteBuilder();
            builder.where().eq("user_email", AppPrefs.getInstance().defaultId);
            awaitProductDao.delete(builder.prepare());
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "addAwaitProduct", e);
        }
    }

    /**
     * Deletes every stored user, after which getLegalUser and getPhysicalUser return null.
     */
    public boolean removeCashlessUser() {
        try {
            cashlessUserDao.deleteBuilder().delete();
            return true;
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "physical user saving", e);
            return false;
        }
    }

    /**
     * Returns an empty list, not null, when the query fails.
     */
    public List<FishkaCardNum> getAllFishkaCardNums() {
        try {
            return fishkaCardNumDao.queryForAll();
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "getAllFishkaCardNum", e);
            return new ArrayList<>();
        }
    }

    @Deprecated
    public Category getCategoryById(int id) {
        Category category = null;
        try {
            QueryBuilder<Category, Integer> builder = categoryDao.queryBuilder();
            category = builder.where().eq("category_id", id).queryForFirst();

        } catch (SQLException exp) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "getCategoryById", exp);
        }
        return category;
    }

    /**
     * Matches the city_id column, while findCityById uses the primary key.
     */
    public CityWhichContainsShop getCityById(long id) {
        CityWhichContainsShop city = null;
        try {
            QueryBuilder<CityWhichContainsShop, Integer> builder = cityDao.queryBuilder();
            city = builder.where().eq("city_id", id).queryForFirst();
            // Every lookup also queries the whole city table just to log it.
            LogUtil.logInfo(cityDao.queryBuilder().query().toString());

        } catch (SQLException exp) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "getCityById", exp);
        }
        return city;
    }

    public CityWhichContainsShop getCityByName(String cityName) {
        CityWhichContainsShop city = null;
        try {
            QueryBuilder<CityWhichContainsShop, Integer> builder = cityDao.queryBuilder();

            // The column searched is whichever of name_ua and name Utils.pickLocalizedText returns
            // for the application, so cityName must match the text stored in that column. The
            // first match, or null, is returned.
            city = builder.where().eq(Utils.pickLocalizedText(AlloApplication.getInstance(), "name_ua", "name"), cityName).queryForFirst();

        } catch (SQLException exp) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "getCityByName", exp);
        }
        return city;
    }

    /**
     * Reads only the first stored user. Returns null when the table is empty, when the query
     * fails, or when getLegalEntity returns null.
     */
    public LegalEntityInfo getLegalUser() {
        try {
            List<CashlessUser> listUsers = cashlessUserDao.queryForAll();
            if (listUsers != null && !listUsers.isEmpty()) {
                return listUsers.get(0).getLegalEntity();
            }
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "physical user saving", e);
        }
        return null;

    }

    public ArrayList<CityWhichContainsShop> getMainCities() {
        List<CityWhichContainsShop> cities = new ArrayList<>();
        try {
            cities = cityDao.queryBuilder().where().eq("is_main", true).query();
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "getMainCitiesSync", e);
        }
        // Moves any city whose id is 4 to index 0 and leaves the others in order. With ids [1, 4,
        // 7], the loop removes 4 at i = 1 and inserts it first, giving [4, 1, 7]. After a query
        // error the loop runs over the empty list.
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getCityId() == 4) {
                CityWhichContainsShop c = cities.get(i);
                cities.remove(c);
                cities.add(0, c);
            }
        }
        return (ArrayList<CityWhichContainsShop>) cities;
    }

    /**
     * Returns an empty list on error; unlike getMainCities, no reordering is done.
     */
    public ArrayList<CityWhichContainsShop> getNonMainCities() {
        List<CityWhichContainsShop> cities = new ArrayList<>();
        try {
            cities = cityDao.queryBuilder().where().eq("is_main", false).query();
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "getMainCitiesSync", e);
        }

        return (ArrayList<CityWhichContainsShop>) cities;
    }

    public PhysicalEntityInfo getPhysicalUser() {
        try {
            List<CashlessUser> listUsers = cashlessUserDao.queryForAll();
            if (listUsers != null && !listUsers.isEmpty()) {
                return listUsers.get(0).getPhysicalEntity();
            }
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "physical user saving", e);
        }
        return null;
    }

    /**
     * ReviewTab.ALL is returned when no row is saved for the review or the read fails.
     */
    public ReviewTab getTabItemCode(int reviewId) {
        ReviewTab tabItemCode = ReviewTab.ALL;
        try {
            DBReviewAndQuestionTabPosition reviewTabPosition = tabPositionDao.queryForId(reviewId);
            if (reviewTabPosition != null) {
                tabItemCode = reviewTabPosition.getTabItemCode();
            }
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "getTabItemCode", e);
        }
        return tabItemCode;
    }

    /**
     * Failures go to Firebase Crashlytics instead of LogUtil. Only the first row counts; an empty
     * table or an error gives a new GeneralTimestampModel.
     */
    public GeneralTimestampModel getTimestamp() {
        List<GeneralTimestampModel> timestampList = new ArrayList<>();
        try {
            timestampList = timestampDao.queryForAll();
        } catch (SQLException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return new GeneralTimestampModel();
        }
        if (timestampList.size() != 0) {
            return timestampList.get(0);
        } else {
            return new GeneralTimestampModel();
        }
    }

    /**
     * Looks up by primary key, unlike getCityById. The int cast keeps the low 32 bits of id, so a
     * value above Integer.MAX_VALUE wraps to a different key.
     */
    public CityWhichContainsShop findCityById(long id) {
        CityWhichContainsShop city = null;
        try {
            city = cityDao.queryForId((int) id);
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "isCitiesExist", e);
        }
        return city;
    }

    /**
     * True when any user awaits the product; all matching rows are loaded just to test whether one
     * exists.
     */
    public boolean isProductAwaited(int productId) {
        boolean result = false;
        try {
            QueryBuilder<AwaitProduct, Integer> builder = awaitProductDao.queryBuilder();
            Where<AwaitProduct, Integer> whereExp = builder.where().eq("product_id", productId);
            List<AwaitProduct> resultProducts = whereExp.query();
            if (resultProducts.size() != 0) {
                result = true;
            }
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "isProductAwaited", e);
        }
        return result;
    }

    /**
     * An empty userEmail falls back to the defaultId key used by addAwaitProduct.
     */
    public boolean isProductAwaitedByUser(String userEmail, int productId) {
        if (TextUtils.isEmpty(userEmail)) {
            userEmail = String.valueOf(AppPrefs.getInstance().defaultId);
        }
        boolean result = false;
        try {

            // Both the user key and the product id must match the same row.
            Where<AwaitProduct, Integer> whereResult = awaitProductDao.queryBuilder()
                    .where()
                    .eq("user_email", userEmail)
                    .and()
                    .eq("product_id", productId);
            if (whereResult.query().size() != 0) {
                result = true;
            }
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "isProductAwaited", e);
        }
        return result;
    }

    /**
     * Checks the follow_price_product_id column; false when no row matches or the query fails.
     */
    public boolean isFollowingProduct(int id) {
        boolean result = false;
        try {
            QueryBuilder<FollowProduct, Integer> builder = followProductDao.queryBuilder();
            Where<FollowProduct, Integer> followProductIntegerWhere = builder.where().eq("follow_price_product_id", id);
            List<FollowProduct> resultProducts = followProductIntegerWhere.query();
            if (resultProducts.size() != 0) {
                result = true;
            }
        } catch (SQLException e) {
            LogUtil.logMessageWithTagAndThrowable(logTag, "is product in follow: ", e);
        }
        return result;
    }
}
