/*
 * Exercises the ORMLite-backed DatabaseManager under Robolectric: cities with shops, followed
 * products and the helper's upgrade path. Each test starts from cleared static singletons, so a
 * new helper and manager are built on the test's application context. setUp and tearDown both
 * clear them, so no database state leaks in from an earlier test or out to a later one. The
 * upgrade test calls the helper's onUpgrade directly and then checks that the same manager sees
 * empty tables.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import allo.ua.data.models.CityWhichContainsShop;
import allo.ua.data.ormDatabase.OrmDBHelper;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/** The ORMLite store of the app through DatabaseManager and OrmDBHelper. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    private Context context;
    private DatabaseManager manager;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The clear must come before getInstance: a helper or manager kept from an earlier test
        // would still point at that test's context and database file.
        reset();
        // As the Application does; callers then reach it through peekInstance.
        manager = DatabaseManager.getInstance(context);
    }

    @After
    public void tearDown() throws Exception {
        reset();
    }

    /** Helper and manager are process-wide singletons; each test opens its own file. */
    private static void reset() throws Exception {
        // OpenHelperManager keeps its own static helper reference, so it is nulled alongside the
        // two fields set to null by reflection, DatabaseHolder.helper and
        // DatabaseManager.instance.
        OpenHelperManager.setHelper(null);
        for (Class<?> type : Arrays.asList(DatabaseHolder.class, DatabaseManager.class)) {
            Field field = type.getDeclaredField(type == DatabaseHolder.class ? "helper" : "instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private static CityWhichContainsShop city(long id, String name) {
        return new CityWhichContainsShop(id, name);
    }

    @Test
    public void citiesWithShopsAreStoredAndMainOnesComeFirst() {
        assertTrue(manager.addCities(new ArrayList<>(Arrays.asList(city(9, "Lviv"), city(4, "Kyiv"))), true));
        assertTrue(manager.addCities(new ArrayList<>(Arrays.asList(city(12, "Dnipro"))), false));

        ArrayList<CityWhichContainsShop> main = manager.getMainCities();
        assertEquals(2, main.size());
        // Main cities come back with id 4 first although id 9 was added first; both the ids and
        // the names rise in that order, so this assert does not tell which one the sort uses.
        assertEquals(4, main.get(0).getCityId());
        assertEquals("Lviv", manager.getCityById(9).getName());
        assertEquals(1, manager.getNonMainCities().size());
    }

    @Test
    public void followedProductIsStoredOnce() {
        assertFalse(manager.isFollowingProduct(101));
        assertTrue(manager.addFollowProduct(101));
        // Adding the same product id a second time returns false, so a caller can tell a new
        // follow from a repeated one.
        assertFalse(manager.addFollowProduct(101));
        assertTrue(manager.isFollowingProduct(101));
    }

    @Test
    public void upgradeDropsAndRebuildsEveryTable() {
        manager.addCity(city(4, "Kyiv"));
        manager.addFollowProduct(101);

        OrmDBHelper helper = DatabaseHolder.getHelper(context);
        // The versions 51 and 52 only need to form an upgrade; the asserts below expect every
        // table to exist again but to hold no rows.
        helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 51, 52);

        assertNull(manager.getCityById(4));
        assertFalse(manager.isFollowingProduct(101));
        assertTrue(manager.addCity(city(4, "Kyiv")));
    }
}
