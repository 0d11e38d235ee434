package orders.detail.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.WayForPayData;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.checkout.TransactionsActivity;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.orders.detail.views.status.OrderStatusView;
import allo.ua.utils.UserUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth2.Answers;
import app.order.cancel.CancelOrderDialog;
import app.pdf.PdfViewer2Fragment;
import app.shop.CityShopState;
import app.ui.binding.ProductDetailBinding2;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import stubs.server.ShopServer;

/**
 * E5: the order detail's own actions, on the stand-in's orders of the signed-in customer (data.json), each opened from My orders:
 * a reserved order is cancelled with a reason, a complete one shows its receipt and is repeated, an unpaid one is paid online.
 * Each control tapped is at least 48dp high and carries its word.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActionsTest {
    /** The orders list's rows: its header, then the data's orders, newest first. */
    private static final int UNPAID = 1, RESERVED = 2, COMPLETE = 3;
    private ShopServer server;
    private MainActivity main;

    @Before
    public void setUp() throws InterruptedException {
        server = Screens.startServer();
        Screens.signIn();
        main = Screens.main();
        main.selectBottomNavigationItem(2);
        Screens.idle(200);
        Screens.find(main.findViewById(R.id.profile_item_all), View::hasOnClickListeners).performClick();
        Screens.waitFor(() -> row(RESERVED) != null);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        UserUtils.logout();
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void theReservedOrderIsCancelledWithAReason() throws InterruptedException {
        OrderDetailFragment detail = open(RESERVED);
        tap(detail.requireView().findViewById(R.id.subtitle_text), R.string.order_detail_cancel);
        Screens.waitFor(() -> reasons() != null && reasons().getChildCount() == 2);
        assertEquals("I changed my mind", ((TextView) reasons().getChildAt(0).findViewById(R.id.radioTitle)).getText().toString());
        reasons().getChildAt(0).performClick();
        Screens.idle(200);
        View sheet = Answers.find(main.getSupportFragmentManager(), CancelOrderDialog.class).requireView();
        tap(Screens.find(sheet.findViewById(R.id.button), View::hasOnClickListeners), R.string.cancel_order_dialog_button_text);

        Screens.waitFor(() -> state(detail).equals("canceled"));
        assertEquals("changed_mind", server.orders().stream().filter(o -> o.get("order_id").getAsLong() == 99002)
                .findFirst().get().get("cancel_reason_code").getAsString());
        main.onBackPressed();
        Screens.waitFor(() -> row(RESERVED) != null && ProductDetailBinding2.bind(row(RESERVED)).oldPriceText.getText().toString().equals("canceled"));
    }

    @Test
    public void theCompleteOrderShowsItsReceiptAndIsRepeated() throws InterruptedException {
        OrderDetailFragment detail = open(COMPLETE);
        tap(detail.requireView().findViewById(R.id.thirdIconView), R.string.order_detail_show_receipt);
        Screens.waitFor(() -> Screens.top(main, PdfViewer2Fragment.class) != null);
        // The viewer fetches the receipt from the stand-in's own address (Android's PdfRenderer doesn't run under Robolectric).
        Screens.waitFor(() -> server.requests().contains("GET files/checks/99001.pdf"));
        main.onBackPressed();
        Screens.waitFor(() -> Screens.top(main, OrderDetailFragment.class) == detail);

        // The basket tab's badge counts the basket's products.
        assertEquals(0, (int) CityShopState.cartCountLiveData.getValue());
        tap(detail.requireView().findViewById(R.id.iconImage_5), R.string.order_detail_repeat);
        Screens.waitFor(() -> CityShopState.cartCountLiveData.getValue() == 1);
    }

    @Test
    public void theUnpaidOrderOpensThePaymentScreen() throws InterruptedException {
        OrderDetailFragment detail = open(UNPAID);
        tap(detail.requireView().findViewById(R.id.secondIconView), R.string.order_detail_pay);
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TransactionsActivity.class.getName(), started.getComponent().getClassName());
        List<?> forms = (List<?>) started.getSerializableExtra("key_payment_data");
        assertEquals("https://pay.example/checkout?order=99003&amount=1999", ((WayForPayData) forms.get(0)).getUrl());

        // Back from payment the order loads again; its status bar's colour loop then ends with the closed screen.
        ShadowChoreographer.setPaused(true); // frames run only as the clock moves on (else a loop plays out at once)
        long loads = server.requests().stream().filter("POST ws/account/orderDetails"::equals).count();
        shadowOf(main).receiveResult(started, Activity.RESULT_CANCELED, null);
        Screens.waitFor(() -> server.requests().stream().filter("POST ws/account/orderDetails"::equals).count() > loads);
        Screens.idle(200);
        GradientDrawable bar = (GradientDrawable) ((OrderStatusView) detail.requireView().findViewById(R.id.statusView))
                .getBinding().progressView.getBinding().maskDivider.getBackground();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int[] colors = bar.getColors();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertArrayEquals(colors, bar.getColors());
    }

    /** The orders list's row at that position, laid out, or null. */
    private View row(int position) {
        View page = main.getTopFragment() == null ? null : main.getTopFragment().getView();
        RecyclerView list = page == null ? null : (RecyclerView) Screens.find(page, v -> v.getId() == R.id.list);
        if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() <= position) return null;
        // Brought into the list's window and laid out at once (the main looper's frames don't run here).
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Opens the order of that row from My orders; its detail screen, loaded. */
    private OrderDetailFragment open(int position) throws InterruptedException {
        Screens.find(row(position), v -> v.getId() == R.id.frame_2).performClick();
        Screens.waitFor(() -> Screens.top(main, OrderDetailFragment.class) != null);
        OrderDetailFragment detail = Screens.top(main, OrderDetailFragment.class);
        assertNotNull(Answers.first(detail.getViewModel().getOrderLiveData()));
        Screens.idle(100);
        return detail;
    }

    /** The detail's state as its status block shows it. */
    private static String state(OrderDetailFragment detail) {
        return ((TextView) detail.requireView().findViewById(R.id.statusText)).getText().toString();
    }

    private RecyclerView reasons() {
        CancelOrderDialog sheet = Answers.find(main.getSupportFragmentManager(), CancelOrderDialog.class);
        return sheet == null || sheet.getView() == null ? null : sheet.getView().findViewById(R.id.recyclerView_4);
    }

    /** Taps the control after checking that it is shown, at least 48dp high, and that its word lies on it. */
    private void tap(View control, int word) {
        assertTrue(control.isShown());
        assertTrue(control.getHeight() >= 48 * control.getResources().getDisplayMetrics().density);
        Rect area = bounds(control);
        View text = Screens.find(control.getRootView(), v -> v instanceof TextView && v.isShown()
                && ((TextView) v).getText().toString().equals(control.getContext().getString(word)) && area.contains(bounds(v)));
        assertNotNull("the control reads " + control.getContext().getString(word), text);
        control.performClick();
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
