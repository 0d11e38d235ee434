/*
 * Robolectric tests that push the all-sellers offers screen and the seller rating screen straight
 * onto the main activity, then drive them by clicks and poll Screens.waitFor until the expected
 * state appears. setUp gives each test a fresh ShopServer and MainActivity, and tearDown resets
 * the shared singletons and stops the server, so one test's state does not reach the next.
 * openOffers and openSeller add a fragment and wait until it is on top with a view. row, text,
 * button and dialog then locate views inside it, and assertions compare the shown texts, the
 * shared cart count and the request log the server keeps.
 */
package allo.ua.ui.all_sellers_product;

import static allo.ua.ui.Screens.find;
import static allo.ua.ui.Screens.top;
import static allo.ua.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.all_products_seller.view.AddReviewSellerFragment;
import allo.ua.ui.all_products_seller.view.RatingSellerFragment;
import allo.ua.ui.product_card.ProductCardFragment;
import allo.ua.ui.products.ProductListCategoryFragment;
import allo.ua.ui.review_and_questions.views.AddReviewsFragment;
import allo.ua.ui.widget.CustomDifferentSellersView;
import allo.ua.utils.DialogHelper;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth2.AuthorizationDialog;
import app.prefs.AppPrefs;
import app.ui.binding.ProductCardBinding5;
import app.shop.CityShopState;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ShopServer;

/** C4, C12: every seller's offer for a product, and a seller's page; nothing in the app opens them, so they are opened as screens are. */
@RunWith(RobolectricTestRunner.class)
public class SellersScreensTest {
    /**
     * Started anew before each test; its requests() log lets a test check which API calls a screen
     * made, as "METHOD path" strings.
     */
    private ShopServer server;
    private MainActivity main;

    @Before
    public void setUp() throws InterruptedException {
        server = Screens.startServer();
        main = Screens.main();
    }

    @After
    public void tearDown() {
        // DialogHelper, AppPrefs and ApiManager are reached through process-wide getInstance/reset
        // calls, so each is reset here to keep one test's dialog, user id or API client out of the
        // next; the server is stopped only after the screens are closed.
        DialogHelper.getInstance().reset();
        Screens.closeAll();
        AppPrefs.getInstance().resetUserId();
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void aProductsOffersListBothSellersWithTheirPricesAndBuyingOneFillsTheBasket() throws InterruptedException {
        // Product 101 is the shop's own at 12 999 and Gadget Market's at 12 799.
        RecyclerView list = openOffers(101);
        // The adapter fills asynchronously from the server, so the test polls until exactly the
        // two offers of product 101 are there before reading rows.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Seller: Shop", text(row(list, 0), R.id.tv_seller_name));
        // replaceAll drops every non-digit, so the check ignores grouping spaces and a currency
        // sign; a price shown as "12 999 UAH" becomes "12999".
        assertEquals("12999", text(row(list, 0), R.id.tv_sellers_offer_price).replaceAll("\\D", ""));
        assertEquals("Seller: Gadget Market", text(row(list, 1), R.id.tv_seller_name));
        assertEquals("12799", text(row(list, 1), R.id.tv_sellers_offer_price).replaceAll("\\D", ""));

        // Read before the tap so the wait below expects exactly one more item: a count of 0 before
        // means the test passes once it reads 1.
        int before = CityShopState.cartCountLiveData.getValue();
        // The container of row 1, the second seller's offer, is what takes the buy tap; the cart
        // count rises only after the server's answer is applied.
        row(list, 1).findViewById(R.id.price_and_buttons_container_sellers_offer).performClick();
        waitFor(() -> CityShopState.cartCountLiveData.getValue() == before + 1);
        // Confirms the count came from a real add-to-cart request and not only a local change.
        assertTrue(server.requests().contains("POST ws/cart/addProduct"));
    }

    @Test
    public void anOffersNameOpensItsCardAtThatSellersPrice() throws InterruptedException {
        RecyclerView list = openOffers(101);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Gadget Market's offer is product 1101 (data.json): its card is product 101 as that seller sells it.
        row(list, 1).findViewById(R.id.tv_seller_products_name).performClick();
        // The card fragment can be on top before its view exists and before its title is bound, so
        // all three conditions are polled before the binding is read.
        waitFor(() -> top(main, ProductCardFragment.class) != null && top(main, ProductCardFragment.class).getView() != null
                && top(main, ProductCardFragment.class).getBinding().titleText.length() > 0);
        ProductCardBinding5 card = top(main, ProductCardFragment.class).getBinding();
        assertEquals("Orbit S10 smartphone 128 GB black", card.titleText.getText().toString());
        assertEquals("12799", card.offerPriceText.getText().toString().replaceAll("\\D", ""));
        // The seller's name may sit in any nested TextView of the seller block, so the block is
        // searched as a tree for an exact match.
        assertTrue(find(card.sellerCard, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Gadget Market")) != null);
    }

    @Test
    public void aGuestsWishlistTapAsksToSignIn() throws InterruptedException {
        RecyclerView list = openOffers(101);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The row's menu icon opens a popup window rather than a fragment, so the menu is reached
        // through Robolectric's record of the latest popup window.
        row(list, 1).findViewById(R.id.iv_seller_menu).performClick();
        ListView menu = (ListView) find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                v -> v instanceof ListView);
        // Item 0 is tapped with its own view as the clicked child; with no user signed in, the
        // flow is expected to end in an authorization dialog.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        // The dialog may be shown by a nested fragment, so dialog() searches every fragment
        // manager in the tree, not only the activity's.
        waitFor(() -> dialog(main.getSupportFragmentManager()) != null);
    }

    @Test
    public void aProductNoOtherSellerOffersShowsItsTitleAndNoOffers() throws InterruptedException {
        RecyclerView list = openOffers(102);
        View screen = main.getTopFragment().requireView();
        // The title is polled because it arrives with the server's answer; once it shows, the
        // list's count is read as final.
        waitFor(() -> text(screen, R.id.tv_title_all_sellers_product).equals("Orbit S10 Pro smartphone 256 GB white"));
        // A product with no other sellers leaves the adapter with zero items rather than any
        // placeholder row.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aSellersPageShowsItsRatingAndOpensItsProductsAndReviews() throws InterruptedException {
        View page = openSeller(7);
        // The seller's name is polled as the sign that the page has bound the server's data before
        // the rating fields are read.
        waitFor(() -> text(page, R.id.partnerName).equals("Gadget Market"));
        // Gadget Market has two reviews, of 5 and 4 stars.
        assertEquals("4.5", text(page, R.id.partnerRatingText));
        assertEquals("(2 reviews)", text(page, R.id.countsReviewTextView));
        ViewGroup buttons = page.findViewById(R.id.llForButtons);
        // The page is expected to build exactly three buttons into this container; button() picks
        // two of them by their visible titles.
        assertEquals(3, buttons.getChildCount());
        button(buttons, "All the seller's products").performClick();
        waitFor(() -> top(main, ProductListCategoryFragment.class) != null);
        // The same buttons container is used again after the first navigation; the rating page's
        // view is still held even though another screen is on top.
        button(buttons, "Reviews").performClick();
        waitFor(() -> top(main, AddReviewSellerFragment.class) != null);
    }

    @Test
    public void aSellerWithNoReviewsOffersToWriteTheFirst() throws InterruptedException {
        // Seller 0 has no reviews, so the review count line shows an invitation instead of a
        // number.
        View page = openSeller(0);
        waitFor(() -> text(page, R.id.countsReviewTextView).equals("(Be the first to review)"));
        // With no reviews the count line itself takes the tap and leads to the form for a new
        // review.
        page.findViewById(R.id.countsReviewTextView).performClick();
        waitFor(() -> top(main, AddReviewsFragment.class) != null);
    }

    @Test
    public void theDifferentSellersWidgetsLinkOpensTheOffersList() throws InterruptedException {
        // The widget is built directly and attached to the activity's content view so its child
        // views are inflated and attached before the link is clicked.
        CustomDifferentSellersView widget = new CustomDifferentSellersView(main);
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(widget);
        widget.findViewById(R.id.link_count_sellers).performClick();
        waitFor(() -> top(main, AllSellersProductFragment.class) != null);
    }

    private RecyclerView openOffers(int productId) throws InterruptedException {
        // The fragment is handed to the activity's own addFragment, the same path the app uses to
        // open a screen.
        main.addFragment(AllSellersProductFragment.newInstance(productId), true);
        // Both conditions are needed: the fragment can be on top before onCreateView has run, and
        // the view is read right after.
        waitFor(() -> top(main, AllSellersProductFragment.class) != null && main.getTopFragment().getView() != null);
        return main.getTopFragment().requireView().findViewById(R.id.rv_all_sellers_product);
    }

    private View openSeller(int sellerId) throws InterruptedException {
        // An empty Bundle is passed as the second argument, so the page starts with no extra
        // arguments beyond the seller id.
        main.addFragment(RatingSellerFragment.newInstance(sellerId, new Bundle()), true);
        waitFor(() -> top(main, RatingSellerFragment.class) != null && main.getTopFragment().getView() != null);
        return main.getTopFragment().requireView();
    }

    /** The offer's row, scrolled into view. */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        // RecyclerView only binds holders for positions in its laid-out window, so the position is
        // scrolled to and the holder polled until layout has created it.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if the id is absent from the view.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The page's button that reads the title. */
    private static View button(ViewGroup buttons, String title) {
        // Checks each direct child in order and returns the first whose subtree holds a TextView
        // with exactly the title; null when none matches.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            if (find(button, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(title)) != null) return button;
        }
        return null;
    }

    /**
     * Depth-first search through the given manager's fragments and, for each, its child fragment
     * manager; returns the first AuthorizationDialog met, or null.
     */
    private static AuthorizationDialog dialog(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof AuthorizationDialog) return (AuthorizationDialog) f;
            AuthorizationDialog inner = dialog(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
