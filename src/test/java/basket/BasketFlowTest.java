/*
 * Drives the basket tab of MainActivity under Robolectric against a ShopServer. Products are added
 * through ApiManager, the tab is selected, and then its RecyclerView rows and the CartRepository
 * totals are checked after a plus, a typed quantity, a delete and a gift line. Another test checks
 * that the tab survives recreation. The tests wait by pumping the main looper with await or idle
 * while real time passes. setUp resets the cart id to AppPrefs.defaultId, and tearDown resets
 * ApiManager and stops the server.
 */
package basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.basket_cart.ResultBasket;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.basket.button.ButtonBasketView;
import allo.ua.ui.basket.view.BasketProductItemView;
import allo.ua.utils.CustomFormatter;
import allo.ua.utils.bottomNavBar.BottomNavigationItem;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.cart.CartRepository;
import app.gift2.GiftChooseDialog;
import app.prefs.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import stubs.server.ShopServer;

/**
 * The basket tab against the stand-in server: two products in the cart, the case's plus raises
 * its quantity and the total follows (as does one typed in, once its field is left), its delete
 * removes the line; the cart repository keeps the stored basket in step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1200dp")
public class BasketFlowTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = Screens.startServer();
        // Starting from AppPrefs.defaultId lets the tests wait for the first add to replace it,
        // which marks that the server's basket exists.
        AppPrefs.getInstance().setCartId(AppPrefs.defaultId);
        Screens.onWifi();
    }

    @After
    public void tearDown() {
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void twoProductsQuantityRaisedAndOneDeleted() throws InterruptedException {
        // Two products put in the cart (as the product card's buy button does).
        ApiManager.getInstance().addProductQuantityToBasket(101, 1, null).subscribe();
        // The second product is sent only after the first add has stored a cart id. The next wait
        // counts the server's addProduct requests to know both arrived.
        await(() -> AppPrefs.getInstance().getCartId() != AppPrefs.defaultId);
        ApiManager.getInstance().addProductQuantityToBasket(104, 1, null).subscribe();
        await(() -> server.requests().stream().filter(r -> r.endsWith("cart/addProduct")).count() == 2);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        // Item 4 of the bottom navigation is the basket tab; the recreation test asserts
        // getSelectedTab returns 4.
        main.selectBottomNavigationItem(4);
        idle(300);
        View screen = basketFragment(main.getSupportFragmentManager()).requireView();
        RecyclerView list = screen.findViewById(2131364176);
        ButtonBasketView button = screen.findViewById(2131362106);
        await(() -> lines(list) == 2);
        assertEquals(2, lines(list));
        // total is the basket's amount before any change, and the expected totals below derive
        // from it. For example, a total T becomes T + 399 after one click and T + 798 after two,
        // taking the quantity from 1 to 3.
        ResultBasket basket = CartRepository.INSTANCE.getBaskets().get(0);
        long total = basket.getTotalAmount();

        // The case (399) goes from one to three with its plus.
        BasketProductItemView caseLine = line(list, "case");
        // The click on thumbnailImage is what raises the case's quantity by one here, as the
        // awaited total confirms.
        caseLine.getBinding().thumbnailImage.performClick();
        await(() -> CartRepository.INSTANCE.getBaskets().get(0).getTotalAmount() == total + 399);
        idle(300);
        // line is looked up again rather than reusing caseLine, since a rebind after the first
        // change may put the row in a different view.
        line(list, "case").getBinding().thumbnailImage.performClick();
        await(() -> CartRepository.INSTANCE.getBaskets().get(0).getTotalAmount() == total + 2 * 399);
        assertEquals(total + 2 * 399, CartRepository.INSTANCE.getBaskets().get(0).getTotalAmount());
        assertEquals("3", line(list, "case").getBinding().quantityInput.getText().toString());
        // The expected label is the new total run through formatNumber and formatPriceWithSize
        // with size 17. Both sides are compared with toString, so only the text counts.
        assertEquals(CustomFormatter.formatPriceWithSize(CustomFormatter.formatNumber((double) (total + 2 * 399)), 17).toString(),
                button.getBinding().secondaryButton2.getText().toString());

        // Its delete button removes the line (the server's answer may come before the row's
        // removal animation ends).
        idle(300);
        line(list, "case").getBinding().deleteFavoriteView.findViewById(2131362640).performClick();
        // The repository and the list are awaited together, so neither assertion below runs while
        // the other is still stale. 101 is the product expected to remain, so 104 was the case.
        await(() -> CartRepository.INSTANCE.getItems().size() == 1 && lines(list) == 1);
        assertEquals(1, lines(list));
        assertEquals(1, CartRepository.INSTANCE.getItems().size());
        assertEquals(101, CartRepository.INSTANCE.getItems().get(0).getId());
        // Either delete endpoint satisfies the check.
        assertTrue(server.requests().stream().anyMatch(r -> r.endsWith("cart/deleteProduct") || r.endsWith("cart/delete")));
    }

    @Test
    public void theBasketTabStaysShownWhenTheMainScreenIsRecreated() throws InterruptedException {
        // The ActivityController is kept because recreate needs it. controller.get() is called
        // again afterwards, since recreation gives a new activity instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        controller.get().selectBottomNavigationItem(4);
        idle(300);
        // shownTab is the id of the highlighted navigation item, which the recreated screen must
        // match; 0 would mean nothing was highlighted.
        int shownTab = selectedTab(controller.get());
        assertTrue(shownTab != 0);

        // A configuration change recreates the main screen from its saved state.
        controller.recreate();
        idle(500);
        MainActivity main = controller.get();
        assertEquals(4, main.getSelectedTab());
        // The pager inside the fragment tagged host_main_screen must also be on item 4, so the
        // shown page is restored, not only the navigation state.
        ViewPager2 tabs = main.getSupportFragmentManager().findFragmentByTag("host_main_screen").requireView().findViewById(R.id.pager);
        assertEquals(4, tabs.getCurrentItem());
        assertEquals(shownTab, selectedTab(main));
    }

    @Test
    public void aQuantityTypedCountsWhenTheFieldIsLeft() throws InterruptedException {
        // Only product 104, the case at 399, is added, so the basket holds one line.
        ApiManager.getInstance().addProductQuantityToBasket(104, 1, null).subscribe();
        await(() -> AppPrefs.getInstance().getCartId() != AppPrefs.defaultId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        main.selectBottomNavigationItem(4);
        idle(300);
        RecyclerView list = basketFragment(main.getSupportFragmentManager()).requireView().findViewById(2131364176);
        await(() -> lines(list) == 1);
        long total = CartRepository.INSTANCE.getBaskets().get(0).getTotalAmount();

        // The case's quantity typed as 3, then the field left without the done key.
        EditText quantity = line(list, "case").getBinding().quantityInput;
        // Focus is taken and then cleared, so the typed value is committed by leaving the field.
        // Typing 3 over a quantity of 1 adds 2 × 399 to the total.
        quantity.requestFocus();
        quantity.setText("3");
        quantity.clearFocus();
        await(() -> CartRepository.INSTANCE.getBaskets().get(0).getTotalAmount() == total + 2 * 399);
        assertEquals(total + 2 * 399, CartRepository.INSTANCE.getBaskets().get(0).getTotalAmount());
    }

    @Test
    public void aLineWithGiftsOffersTheirChoiceAndShowsItsInformer() throws InterruptedException {
        // Product 102 comes with a case or headphones as a gift (promotion 3 of data.json).
        ApiManager.getInstance().addProductQuantityToBasket(102, 1, null).subscribe();
        await(() -> AppPrefs.getInstance().getCartId() != AppPrefs.defaultId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        main.selectBottomNavigationItem(4);
        idle(300);
        RecyclerView list = basketFragment(main.getSupportFragmentManager()).requireView().findViewById(2131364176);
        await(() -> lines(list) == 1);
        // The title is matched in lower case, so "s10 pro" finds the gift product's row.
        BasketProductItemView line = line(list, "s10 pro");
        // The informer asks for the choice; the gift block's change button opens it with both gifts.
        assertEquals(View.VISIBLE, line.getBinding().informersView.getVisibility());
        assertEquals("Choose one of the gifts", ((android.widget.TextView) line.getBinding().informersView.findViewById(R.id.titleText_22)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        line.getBinding().giftsBlock.findViewById(R.id.titleText_23).performClick();
        await(() -> gifts(main) != null);
        // The choice dialog's list holds two items, one for each gift on offer.
        assertEquals(2, gifts(main).getAdapter().getItemCount());
    }

    /** The id of the bottom navigation's item shown as selected, or 0. */
    private static int selectedTab(MainActivity main) {
        // Child 0 of the navigation view holds the items. Only BottomNavigationItem children are
        // considered, and the first one with a selected view anywhere in its subtree gives the id.
        ViewGroup items = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navigation)).getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (items.getChildAt(i) instanceof BottomNavigationItem && selected(items.getChildAt(i))) return items.getChildAt(i).getId();
        }
        return 0;
    }

    /**
     * Depth-first: a view counts as selected if it or any of its descendants reports isSelected.
     */
    private static boolean selected(View view) {
        if (view.isSelected()) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (selected(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /**
     * Returns the list of the first GiftChooseDialog that has a view, or null while none is shown,
     * which is what await polls on.
     */
    private static RecyclerView gifts(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GiftChooseDialog && f.getView() != null) return f.getView().findViewById(R.id.recycler_view);
        }
        return null;
    }

    /**
     * Depth-first search through the fragments, and through the child managers of those that are
     * added, returning the first BasketFragment found, or null.
     */
    private static BasketFragment basketFragment(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof BasketFragment) return (BasketFragment) fragment;
            BasketFragment inner = fragment.isAdded() ? basketFragment(fragment.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Counts only the laid-out children that hold a BasketProductItemView, so rows not currently
     * attached to the list are not counted.
     */
    private static int lines(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.viewBasketProduct) instanceof BasketProductItemView) n++;
        }
        return n;
    }

    /**
     * The title is lowercased before the contains check, so name must be given in lower case. The
     * test fails if no attached row matches.
     */
    private static BasketProductItemView line(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i).findViewById(R.id.viewBasketProduct);
            if (item instanceof BasketProductItemView && ((BasketProductItemView) item).getBinding().titleText.getText().toString()
                    .toLowerCase().contains(name)) {
                return (BasketProductItemView) item;
            }
        }
        throw new AssertionError("no basket line for " + name);
    }

    /** Runs the main looper until the condition holds, at most 10 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds of an idle and a 50 ms sleep. It returns without failing on
        // timeout, leaving that to the assertions that follow, and idles once more so work posted
        // by the last change also runs.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long millis) throws InterruptedException {
        // Always idles at least once, even for 0 ms, then repeats in 20 ms steps until the wall
        // clock passes end; idle(300) gives about 15 rounds.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }
}
