/*
 * Exercises AlloDatabase's DAOs, each test on a new instance. setUp and tearDown null the private
 * static instance field by reflection, so getDatabase builds a new database instead of returning
 * the last test's one. Tests insert through the DAOs and read back, checking order and
 * replacement, a basket row with its item list, and an old version-19 file opened at version 20.
 */
package allo.ua.data.room.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import allo.ua.data.models.basket_cart.ResultBasket;
import allo.ua.data.room.model.FavoriteModel;
import allo.ua.data.room.model.SearchHistoryModel;
import allo.ua.data.room.model.ViewedProduct;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The Room database of the app, opened the way the app opens it (AlloDatabase.getDatabase). */
@RunWith(RobolectricTestRunner.class)
public class AlloDatabaseTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        resetInstance();
    }

    @After
    public void tearDown() throws Exception {
        // Closed before the reference is cleared, so the database this test used releases its
        // file. If the test never opened one, getDatabase creates it here only to close it.
        AlloDatabase.Companion.getDatabase(context).close();
        resetInstance();
    }

    /** The database is a process-wide singleton; each test opens its own file. */
    private static void resetInstance() throws Exception {
        // The field is declared on AlloDatabase itself; passing null as the target object is how a
        // static field is set by reflection.
        Field field = AlloDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    private AlloDatabase db() {
        return AlloDatabase.Companion.getDatabase(context);
    }

    @Test
    public void viewedProductIsStoredAndViewingAgainMovesItUp() {
        db().viewedProductDao().insert(new ViewedProduct(42, 1_000L, "7")).blockingAwait();
        db().viewedProductDao().insert(new ViewedProduct(43, 2_000L, "7")).blockingAwait();
        // Product 42 is viewed again at 3_000. The assertions expect one row for it, ahead of 43
        // at 2_000, so a repeat replaces the row and the list runs newest first.
        db().viewedProductDao().insert(new ViewedProduct(42, 3_000L, "7")).blockingAwait();

        List<ViewedProduct> viewed = db().viewedProductDao().getAllSingle().blockingGet();
        assertEquals(2, viewed.size());
        assertEquals(42L, viewed.get(0).getProductId());
        assertEquals(3_000L, viewed.get(0).getViewedAt());
        assertEquals("7", viewed.get(0).getUserID());
    }

    @Test
    public void favouriteIsStoredReadAndRemoved() {
        db().favoriteDao().insert(new FavoriteModel(0L, 15L));

        assertNotNull(db().favoriteDao().getById(15L));
        assertEquals(15L, db().favoriteDao().getAllSingle().blockingGet().get(0).getProductId());
        db().favoriteDao().deleteById(15L);
        assertNull(db().favoriteDao().getById(15L));
    }

    @Test
    public void searchHistoryIsObservedNewestFirst() throws Exception {
        db().searchHistoryDao().insert(new SearchHistoryModel(0L, "phone", 1_000L, "uk")).blockingAwait();
        db().searchHistoryDao().insert(new SearchHistoryModel(0L, "laptop", 2_000L, "uk")).blockingAwait();

        // observeAll gives LiveData, which Room fills off the main thread and posts to it, so the
        // value is awaited by polling the looper.
        List<SearchHistoryModel> history = awaitValue(db().searchHistoryDao().observeAll());
        assertEquals(2, history.size());
        // laptop, saved at 2_000, must come before phone at 1_000.
        assertEquals("laptop", history.get(0).getQuery());
    }

    @Test
    public void cartBasketRowIsStoredAndReadBack() {
        ResultBasket basket = new ResultBasket();
        basket.setCartId(555L);
        basket.setSummary_qty(3);
        basket.setTotalAmount(12_999L);
        // An empty list, not null; reading back an empty list shows the items column keeps an
        // empty list as empty.
        basket.setItems(new ArrayList<>());
        db().basketDao().insert(basket);

        List<ResultBasket> rows = db().basketDao().getAll();
        assertEquals(1, rows.size());
        assertEquals(Long.valueOf(555L), rows.get(0).getCartId());
        assertEquals(3, rows.get(0).getSummary_qty());
        assertEquals(12_999L, rows.get(0).getTotalAmount());
        assertTrue(rows.get(0).getItems().isEmpty());
    }

    @Test
    public void olderSchemaIsRebuiltOnOpen() {
        // The file is written with raw SQLite at the path the database uses, before any
        // getDatabase call, since resetInstance left no instance open.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("allo_database"), null);
        old.execSQL("CREATE TABLE search_history (id INTEGER PRIMARY KEY, title TEXT)");
        old.execSQL("INSERT INTO search_history (title) VALUES ('old query')");
        // Version 19 with a search_history table whose columns differ from the entity's.
        old.setVersion(19);
        old.close();

        // This first DAO call makes Room open the old file and bring it to the current version.
        db().viewedProductDao().insert(new ViewedProduct(7, 1L, null)).blockingAwait();

        assertEquals(1, db().viewedProductDao().getAll().size());
        Cursor cursor = db().getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM search_history");
        assertTrue(cursor.moveToFirst());
        // The old row is gone, so the table was rebuilt rather than carried over.
        assertEquals(0, cursor.getInt(0));
        cursor.close();
        assertEquals(20, db().getOpenHelper().getReadableDatabase().getVersion());
    }

    private static <T> T awaitValue(LiveData<T> liveData) throws InterruptedException {
        final Object[] holder = new Object[1];
        Observer<T> observer = value -> holder[0] = value;
        liveData.observeForever(observer);
        // Polls up to 500 times with 10 ms sleeps, about 5 s, and stops at the first non-null
        // value. A LiveData that emits null first is treated as not yet answered.
        for (int i = 0; i < 500 && holder[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Removed so the observer does not stay attached after the helper returns.
        liveData.removeObserver(observer);
        @SuppressWarnings("unchecked") T value = (T) holder[0];
        assertNotNull("no value observed", value);
        return value;
    }
}
