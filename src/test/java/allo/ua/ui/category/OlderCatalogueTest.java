/*
 * Robolectric tests that drive the category screens inside a MainActivity built before each test,
 * against a ShopServer started per test. Each test adds a fragment with addFragment, polls with
 * waitFor until its views and adapter are ready, then finds rows by their visible text after
 * forcing a layout. The first test follows a click from the top list into the expandable
 * subcategory list, and then through two link intents to a product list. The second opens the
 * subcategory screen by id and checks the restart path for an id that is not in the stored menu.
 */
package allo.ua.ui.category;

import static allo.ua.ui.Screens.find;
import static allo.ua.ui.Screens.top;
import static allo.ua.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.activities.splash.SplashActivity;
import allo.ua.ui.products.ProductListCategoryFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.repository.CatalogRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ShopServer;

/**
 * The older catalogue (nothing in the app opens it), opened in the main screen as the app opens a
 * screen, against the stand-in server's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OlderCatalogueTest {
    private ShopServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        server = Screens.startServer();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        // The activity is taken down before the server is stopped, the reverse of the order in
        // setUp.
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void theTopCategoriesOpenTheirSubcategoriesAndALeafItsProductList() throws Exception {
        CategoriesFragment categories = CategoriesFragment.newInstance(0);
        main.addFragment(categories, true);
        // getView() is null until the fragment's view exists, so the lambda returns null and keeps
        // waitForView polling instead of letting requireView throw.
        RecyclerView list = waitForView(() -> categories.getView() == null ? null : categories.requireView().findViewById(R.id.categoriesListView));
        // Both checks are needed because the adapter may be set before its items have loaded.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        Screens.screen(main, "older-catalogue-1-categories");
        assertNotNull(row(list, "Laptops and computers"));
        assertNotNull(row(list, "TV and audio"));

        // A category with children opens them.
        row(list, "Smartphones and phones").performClick();
        // Checking for a view as well as a fragment matters, since the fragment can be on top
        // before its view is created.
        waitFor(() -> top(main, CategoriesWithSubcategoriesFragment.class) != null && top(main, CategoriesWithSubcategoriesFragment.class).getView() != null);
        ExpandableListView groups = top(main, CategoriesWithSubcategoriesFragment.class).requireView().findViewById(R.id.expList);
        Screens.screen(main, "older-catalogue-2-subcategories");
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        View phones = row(groups, "Smartphones");
        assertNotNull(row(groups, "Phone cases"));

        // A leaf opens its link in the main screen: the shop's address, which the server turns into
        // the category's app link.
        groups.performItemClick(phones, groups.indexOfChild(phones), groups.getItemIdAtPosition(groups.indexOfChild(phones)));
        Intent shopLink = shadowOf(main).getNextStartedActivity();
        assertEquals("https://shop.example/c/11", shopLink.getDataString());
        // Feeding the shop link back in lets MainActivity handle it, and the app link it produces
        // shows up as the next started activity, which is fed back in turn.
        controller.newIntent(shopLink);
        // A one-element array lets the lambda store the intent it polls for, because lambdas can
        // only capture effectively final locals.
        Intent[] appLink = new Intent[1];
        waitFor(() -> (appLink[0] = shadowOf(main).getNextStartedActivity()) != null);
        controller.newIntent(appLink[0]);
        waitFor(() -> top(main, ProductListCategoryFragment.class) != null);
        // 11 is the id that ends the shop link checked above.
        assertEquals(11, main.getTopFragment().getArguments().getInt("category_id"));
    }

    @Test
    public void openedByIdTheSubcategoriesComeFromTheStoredMenuAndAnUnknownOneRestartsTheApp() throws Exception {
        // The list's load stores the menu of the app's language.
        CategoriesFragment categories = CategoriesFragment.newInstance(0);
        main.addFragment(categories, true);
        RecyclerView list = waitForView(() -> categories.getView() == null ? null : categories.requireView().findViewById(R.id.categoriesListView));
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        // These subcategories are read from the menu that the list load above stored, so that load
        // has to finish first.
        CategoriesWithSubcategoriesFragment laptops = byId(2);
        ExpandableListView groups = laptops.requireView().findViewById(R.id.expList);
        assertEquals(1, groups.getExpandableListAdapter().getGroupCount());
        assertNotNull(row(groups, "Laptops"));

        // No such category: the stored menu is dropped and the app starts again.
        byId(99);
        assertEquals(main.getString(R.string.app_rerror_need_restart), ShadowToast.getTextOfLatestToast());
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Menu item 2 was found earlier, so its absence now shows that the stored menu was
        // dropped.
        assertNull(CatalogRepository.INSTANCE.getMenuItem(2, "uk"));
    }

    /**
     * Only the parent id is passed as an argument, and the method returns once the view exists, so
     * callers can inspect the result or its side effects.
     */
    private CategoriesWithSubcategoriesFragment byId(int id) throws InterruptedException {
        CategoriesWithSubcategoriesFragment fragment = new CategoriesWithSubcategoriesFragment();
        Bundle args = new Bundle();
        args.putInt("PARENT_CATEGORY_ID_PARAM", id);
        fragment.setArguments(args);
        main.addFragment(fragment, true);
        waitFor(() -> fragment.getView() != null);
        return fragment;
    }

    private interface Lookup<T> {
        T get();
    }

    /**
     * The lookup runs twice, once in the poll and once for the result, so a lookup that turns null
     * in between returns null.
     */
    private static <T> T waitForView(Lookup<T> lookup) throws InterruptedException {
        waitFor(() -> lookup.get() != null);
        return lookup.get();
    }

    /** The list's row that shows the text, once the list is laid out, or null. */
    private View row(android.view.ViewGroup list, String text) {
        // Rows only become children after measure and layout, so every search lays out first and
        // looks only at the rows that are attached.
        layout();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // contentEquals compares CharSequence content, so styled or spanned text matches as
            // well as a plain String.
            if (find(child, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())) != null) return child;
        }
        return null;
    }

    private void layout() {
        // Exact 480 by 800 specs give the same layout whatever the window's default size is.
        View decor = main.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }
}
