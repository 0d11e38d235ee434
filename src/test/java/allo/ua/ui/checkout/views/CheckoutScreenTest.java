package allo.ua.ui.checkout.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.basket.button.ButtonBasketView;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPrefs;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import city.ItemPickerSheet;
import stubs.server.ShopServer;

/**
 * Checkout on the screens, from the basket tab's button: contacts on the first step, a delivery
 * and a payment picked on the second, the order sent, and the confirmation showing the number the
 * server gave it.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutScreenTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = Screens.startServer();
        // The user's city is Kyiv (city 1), whose shops and streets the steps use.
        AppPrefs.getInstance().setCityId(1);
        AppPrefs.getInstance().setCartId(AppPrefs.defaultId);
        Screens.onWifi();
    }

    @After
    public void tearDown() {
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void contactsDeliveryAndPaymentReachTheConfirmationWithTheServersNumber() throws InterruptedException {
        ApiManager.getInstance().addProductQuantityToBasket(101, 1, null).subscribe();
        await(() -> AppPrefs.getInstance().getCartId() != AppPrefs.defaultId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        main.selectBottomNavigationItem(4);
        ButtonBasketView basketButton = main.findViewById(2131362106);
        await(basketButton::isShown);
        basketButton.getBinding().backgroundImage.performClick();
        await(() -> server.requests().contains("POST ws/multicheckout/update"));
        idle(300);

        // Step one: contacts (the city comes from the server).
        EditText city = main.findViewById(R.id.edtCity);
        assertEquals("Kyiv", city.getText().toString());
        ((EditText) main.findViewById(R.id.edtName)).setText("Olena");
        ((EditText) main.findViewById(R.id.edtPhone)).setText("+380501234567");
        ((EditText) main.findViewById(R.id.edtEmail)).setText("olena@mail.example");
        View next = main.findViewById(R.id.btnNextStep);
        assertTrue(next.isEnabled());
        next.performClick();
        ViewGroup orders = main.findViewById(R.id.stepTwoCheckout_orders);
        await(() -> orders.getChildCount() == 1);

        // Step two: delivery to a post office and cash, each from its picker.
        pick(main, orders.findViewById(2131362651), "post office");
        pick(main, orders.findViewById(2131363942), "Cash");
        int sent = server.requests().size();
        main.findViewById(R.id.stepTwoCheckout_submit).performClick();
        await(() -> !server.orders().isEmpty() && main.findViewById(R.id.thanks_for_order_orders_list) != null);
        assertTrue(server.requests().size() > sent);

        JsonObject order = server.orders().get(0);
        assertEquals("np_warehouse", order.get("shipping_method").getAsString());
        assertEquals("cash", order.get("payment_method").getAsString());
        assertEquals("Olena", order.get("recipient_name").getAsString());
        RecyclerView confirmation = main.findViewById(R.id.thanks_for_order_orders_list);
        await(() -> confirmation.getChildCount() == 1);
        assertTrue(texts(confirmation), texts(confirmation).contains(" " + order.get("string_id").getAsString() + " "));
    }

    /** Opens the option picker of a checkout field and taps the option whose label holds the text. */
    private static void pick(MainActivity main, View field, String label) throws InterruptedException {
        assertNotNull(field);
        field.performClick();
        idle(300);
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag(ItemPickerSheet.Companion.getFragmentTag());
        RecyclerView options = find(sheet.requireView(), RecyclerView.class);
        View option = null;
        for (int i = 0; i < options.getChildCount(); i++) {
            if (texts(options.getChildAt(i)).contains(label)) option = options.getChildAt(i);
        }
        assertNotNull("no option " + label, option);
        option.performClick();
        idle(1000);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        if (view instanceof TextView) return " " + ((TextView) view).getText() + " ";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** Runs the main looper (its clock too) until the condition holds, at most 10 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
