/*
 * Checks that an order submitted through ApiManager appears in the signed-in customer's order list
 * and opens in the UI, down to its route screen. setUp signs in against a newly started
 * ShopServer. tearDown closes screens, logs out and resets ApiManager before stopping the server,
 * so the next test starts signed out with a new client. The test places the order with direct API
 * calls, reads it back through OrdersListViewModel, then navigates MainActivity's account tab to
 * the detail and route fragments.
 */
package app.order.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.common.WrapperModel;
import allo.ua.data.models.order.Order;
import allo.ua.data.models.order.OrderDetail;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.utils.UserUtils;

import android.view.View;

import app.auth2.Answers;
import app.order.route.OrderRouteDetailFragment;

import checkout.CustomerDataRequest;
import checkout.OrderRequest;
import checkout.ShippingRequest;
import checkout.StreetAddress;
import checkout.UpdateCheckoutRequest;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import orders.detail.fragment.OrderDetailFragment;

import stubs.server.ShopServer;

/** E5: an order placed from the basket in the signed-in customer's orders list, its detail and route, from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrdersListTest {
    private ShopServer server;

    @Before
    public void setUp() throws InterruptedException {
        server = Screens.startServer();
        Answers.signIn("+380501234567", "secret123");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        UserUtils.logout();
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void orderPlacedFromTheBasketIsListedAndItsDetailOpens() throws InterruptedException {
        // The basket part: a product in the basket, the checkout submitted with courier delivery and cash.
        Answers.result(ApiManager.getInstance().addProductQuantityToBasket(101, 1, null));
        OrderRequest order = new OrderRequest();
        order.setShipping(new OrderRequest.ShippingOrder("courier",
                ShippingRequest.newBuilder().street(new StreetAddress(101, "10", "5")).build(), true));
        order.setPayment(new OrderRequest.PaymentOrder("cash", null, true));
        Answers.result(ApiManager.getInstance().updateCheckout(UpdateCheckoutRequest.newBuilder()
                .customerData(new CustomerDataRequest("Olena", "+380501234567", "olena@mail.example", 1L))
                .orders(Collections.singletonList(order)).currentStep(2).submitOrder(true).build(), 0L, null));
        // The last order recorded by the server is the one just placed, and its order_id is what
        // the list must show first.
        long placed = server.orders().get(server.orders().size() - 1).get("order_id").getAsLong();

        OrdersListViewModel list = new OrdersListViewModel();
        // Answers.event runs loadPage and returns the value that the call posts to the orders
        // LiveData.
        List<WrapperModel<Order>> orders = Answers.event(() -> list.loadPage(null), list.getOrders());
        // The first line is the list's header; the orders follow, newest first (the placed one, then the data's three).
        assertEquals(5, orders.size());
        // Index 1 is checked because index 0 holds the header row, so the newest order sits right
        // after it.
        assertEquals(placed, orders.get(1).getItem().getOrderID());

        // From the account tab, the order's row opens its detail screen.
        MainActivity main = Screens.main();
        // Bottom navigation index 2 is the account tab, and Screens.idle gives its fragment time
        // to lay out before views are searched.
        main.selectBottomNavigationItem(2);
        Screens.idle(200);
        Screens.find(main.findViewById(R.id.profile_item_all), View::hasOnClickListeners).performClick();
        Screens.waitFor(() -> Screens.find(main.getTopFragment().requireView(), v -> v.getId() == R.id.frame_2) != null);
        View row = Screens.find(main.getTopFragment().requireView(), v -> v.getId() == R.id.frame_2);
        // performClick works even on a zero-size view, so the size check is what confirms the row
        // was actually laid out.
        assertTrue(row.getWidth() > 0 && row.getHeight() > 0);
        row.performClick();
        Screens.waitFor(() -> Screens.top(main, OrderDetailFragment.class) != null);
        OrderDetailFragment detail = Screens.top(main, OrderDetailFragment.class);
        // The detail view model loads the order from the server, so the state code and the first
        // product name come from that response.
        OrderDetail shown = Answers.first(detail.getViewModel().getOrderLiveData());
        assertEquals("new", shown.getCodeState());
        assertEquals("Orbit S10 smartphone 128 GB black", shown.getProduct().get(0).getName());

        // Its status opens the order's route.
        Screens.find(detail.requireView().findViewById(R.id.statusView), View::hasOnClickListeners).performClick();
        Screens.waitFor(() -> Screens.top(main, OrderRouteDetailFragment.class) != null);
    }
}
