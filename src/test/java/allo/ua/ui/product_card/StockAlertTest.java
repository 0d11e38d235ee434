/*
 * Robolectric tests that start the in-stock alert activity directly with a product_id extra. They
 * check field errors, the toasts, whether the screen finishes, and what the stub server records in
 * alerts() as "contact:productId" strings. setUp stores a user id and an e-mail before each test;
 * one test resets the id to act as a guest. Two taps on the same OK button are always separated by
 * a 500 ms advance of the main looper.
 */
package allo.ua.ui.product_card;

import static allo.ua.ui.product_card.CardScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.report.ReportAboutInStockActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.database.DatabaseManager;
import app.prefs.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Set;

import stubs.server.ShopServer;

/** C8: the stock alert screen refuses an empty e-mail and sends a filled one, a guest's too, and a preorder's phone; a refusal of the server is shown as the server gives it. */
@RunWith(RobolectricTestRunner.class)
public class StockAlertTest {
    /**
     * A fresh stub server for each test, so alerts() and requests() hold only what that test sent.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = Screens.startServer();
        AppPrefs.getInstance().setUserId("1001");
        // The stored e-mail is what the alert screen prefills, as the first test asserts.
        AppPrefs.getInstance().setUserEmail("olena@mail.example");
    }

    @After
    public void tearDown() throws InterruptedException {
        stopServer(server);
    }

    @Test
    public void anEmptyEmailIsRefusedAndAFilledOneSubscribes() throws Exception {
        // Product 106 is out of stock; the alert screen is opened for it as the comparison opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportAboutInStockActivity.class)
                .putExtra("product_id", 106);
        // setup() runs the activity through create, start and resume, so its views are ready to
        // use.
        ReportAboutInStockActivity alert = Robolectric.buildActivity(ReportAboutInStockActivity.class, intent).setup().get();
        EditText email = alert.findViewById(R.id.et_email_field);
        assertEquals("olena@mail.example", email.getText().toString());

        // Clearing the field checks the empty case: the screen shows an error on the layout, makes
        // no productAlert request and stays open.
        email.setText("");
        alert.findViewById(R.id.ok_button).performClick();
        idle(300);
        TextInputLayout field = alert.findViewById(R.id.il_login_email_field);
        assertEquals(alert.getString(R.string.error_email_wrong), String.valueOf(field.getError()));
        assertFalse(server.requests().contains("GET ws/catalog/productAlert"));
        assertFalse(alert.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the button passes one tap in 500 ms
        email.setText("olena@mail.example");
        alert.findViewById(R.id.ok_button).performClick();
        // The wait ends when the screen finishes. Success is then shown both on the server (the
        // alert string) and locally (DatabaseManager marks 106 as awaited).
        waitFor(alert::isFinishing);
        assertTrue(server.alerts().contains("olena@mail.example:106"));
        assertTrue(DatabaseManager.peekInstance().isProductAwaited(106));
    }

    @Test
    public void aGuestsEmailAlertAndPhonePreorderAreKeptForWhatWasTyped() throws Exception {
        // With the user id cleared, the screen acts as a guest's, while the e-mail stored in setUp
        // is still in prefs.
        AppPrefs.getInstance().resetUserId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportAboutInStockActivity.class)
                .putExtra("product_id", 106);
        ReportAboutInStockActivity alert = Robolectric.buildActivity(ReportAboutInStockActivity.class, intent).setup().get();
        ((EditText) alert.findViewById(R.id.et_email_field)).setText("guest@mail.example");
        alert.findViewById(R.id.ok_button).performClick();
        waitFor(alert::isFinishing);
        // A guest's successful alert shows the response_successful_message toast.
        assertEquals(alert.getString(R.string.response_successful_message), ShadowToast.getTextOfLatestToast());
        assertTrue(server.alerts().contains("guest@mail.example:106"));

        // A preorder without a price takes a phone: a short one is refused, a whole one is kept and the screen closes with success.
        ReportAboutInStockActivity preorder = Robolectric.buildActivity(ReportAboutInStockActivity.class,
                new Intent(intent).putExtra("preorder_without_price", true)).setup().get();
        EditText phone = preorder.findViewById(R.id.et_phone_field);
        // "+38067111" has 8 digits after the plus and is refused. "+380671112233", with 12, is
        // accepted.
        phone.setText("+38067111");
        preorder.findViewById(R.id.ok_button).performClick();
        idle(300);
        assertEquals(preorder.getString(R.string.error_wrong_validation_phone),
                String.valueOf(((TextInputLayout) preorder.findViewById(R.id.il_phone_stock)).getError()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        phone.setText("+380671112233");
        preorder.findViewById(R.id.ok_button).performClick();
        waitFor(preorder::isFinishing);
        // The preorder screen finishes with RESULT_OK, unlike the plain alert, which is only
        // checked for finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(preorder).getResultCode());
        // Set.of compares exactly, so the server must hold these two alerts and no others from
        // this test.
        assertEquals(Set.of("guest@mail.example:106", "+380671112233:106"), server.alerts());
    }

    @Test
    public void aRefusedAlertSaysWhy() throws Exception {
        // The server knows no product 999.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportAboutInStockActivity.class)
                .putExtra("product_id", 999);
        ReportAboutInStockActivity alert = Robolectric.buildActivity(ReportAboutInStockActivity.class, intent).setup().get();
        // Nothing is typed, so the e-mail prefilled from prefs is sent for product 999.
        alert.findViewById(R.id.ok_button).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast carries the server's own message text, not an app string resource.
        assertEquals("Product not found", ShadowToast.getTextOfLatestToast());
        assertFalse(alert.isFinishing());
        // A tap outside the form leaves the screen.
        alert.findViewById(R.id.dismiss_area).performClick();
        assertTrue(alert.isFinishing());
    }
}
