package allo.ua.ui.checkout.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.basket.button.ButtonBasketView;
import allo.ua.ui.checkout.custom_views.AppliedPromoView;
import allo.ua.utils.CustomFormatter;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPrefs;

import com.google.android.material.textfield.TextInputLayout;

import dialogs.BottomSheetInfoDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.ShopServer;

/**
 * The checkout's discount screen: a promo code the stand-in server doesn't know is refused with its
 * message, one it knows is applied and the order total drops by its 10 %; a gift card takes its
 * balance off the total and stays applied when the order is refreshed; a signed-in customer's
 * bonus money lowers the total, and so do the points of a partner card signed in with its number
 * and an SMS code (none asked for when the points are cleared); a card number the server doesn't
 * know is refused with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscountScreenTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = Screens.startServer();
        AppPrefs.getInstance().setCartId(AppPrefs.defaultId);
        Screens.onWifi();
    }

    @After
    public void tearDown() {
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void unknownPromoCodeIsRefusedAndAKnownOneLowersTheTotal() throws InterruptedException {
        MainActivity main = discountScreen();
        View total = main.findViewById(R.id.stepTwoCheckout_priceFull);

        // The discount screen, its promo code part.
        main.findViewById(2131362431).performClick();
        ViewGroup promo = main.findViewById(2131364105);

        apply(promo, "WINTER99");
        TextInputLayout field = promo.findViewById(R.id.ilPromoCode);
        await(() -> field.getError() != null);
        assertEquals("Promo code WINTER99 was not found", String.valueOf(field.getError()));
        assertTrue(texts(total).contains(price(main, 12999)));

        apply(promo, "SPRING10");
        await(() -> promo.getChildAt(0) instanceof AppliedPromoView && texts(total).contains(price(main, 12999 - 1299)));
        assertTrue(texts(promo).contains("SPRING10"));
        assertTrue(texts(total), texts(total).contains(price(main, 12999 - 1299)));
    }

    @Test
    public void giftCardLowersTheTotalAndStaysAtTheNextRefresh() throws InterruptedException {
        MainActivity main = discountScreen();
        View total = main.findViewById(R.id.stepTwoCheckout_priceFull);

        // The gift card part: its number and code, accepted.
        main.findViewById(2131362430).performClick();
        ViewGroup gift = main.findViewById(2131361901);
        ((EditText) gift.findViewById(2131362778)).setText("7700000000001000");
        ((EditText) gift.findViewById(2131362777)).setText("123456789012");
        gift.findViewById(2131362233).performClick();
        await(() -> texts(total).contains(price(main, 12999 - 1000)));
        assertTrue(texts(total), texts(total).contains(price(main, 12999 - 1000)));

        // A promo code refreshes the order: the card is still applied.
        main.findViewById(2131362431).performClick();
        apply(main.findViewById(2131364105), "SPRING10");
        await(() -> texts(total).contains(price(main, 12999 - 1299 - 1000)));
        assertTrue(texts(total), texts(total).contains(price(main, 12999 - 1299 - 1000)));
    }

    @Test
    public void bonusMoneyLowersTheTotal() throws InterruptedException {
        Screens.signIn();
        MainActivity main = discountScreen();
        View total = main.findViewById(R.id.stepTwoCheckout_priceFull);

        // The bonus block of the signed-in customer (250 bonuses): its box ticked.
        ViewGroup bonusBlock = main.findViewById(2131365059);
        CheckBox bonuses = bonusBlock.findViewById(2131362427);
        RecyclerView bonusItems = bonusBlock.findViewById(2131364272);
        await(() -> bonusItems.getAdapter().getItemCount() > 0);
        bonuses.setPressed(true);
        bonuses.performClick();
        await(() -> texts(total).contains(price(main, 12999 - 250)));
        assertTrue(texts(total), texts(total).contains(price(main, 12999 - 250)));
        assertTrue(bonuses.isChecked());
    }

    @Test
    public void anUnknownPartnerCardIsRefusedAndAKnownOnesPointsLowerTheTotal() throws InterruptedException {
        MainActivity main = discountScreen();
        View total = main.findViewById(R.id.stepTwoCheckout_priceFull);

        // The partner card part: the card's number, then 50 of its points, then the SMS code.
        main.findViewById(2131362429).performClick();
        ViewGroup card = main.findViewById(2131365071);
        await(card::isShown);
        // A number the server doesn't know: refused, with its message and a sign that explains it.
        EditText number = card.findViewById(2131362844);
        number.setText("4800000000099");
        card.findViewById(2131361880).performClick();
        await(() -> server.requests().contains("POST ws/fishka/loginPost"));
        idle(500);
        TextView refusal = card.findViewById(2131362980);
        assertTrue(refusal.isShown() && number.isShown());
        assertEquals("Card 4800000000099 not found", refusal.getText().toString());
        card.findViewById(2131363317).performClick();
        Dialog why = ShadowDialog.getLatestDialog();
        assertTrue(why instanceof BottomSheetInfoDialog && why.isShowing());
        assertEquals("Partner card", ((TextView) why.findViewById(R.id.title)).getText().toString());
        why.dismiss();
        number.setText("4800000000017");
        card.findViewById(2131361880).performClick();
        await(() -> server.requests().stream().filter("POST ws/fishka/loginPost"::equals).count() == 2);
        idle(500);
        EditText points = card.findViewById(2131362843);
        points.setText("50");
        card.findViewById(2131361880).performClick();
        await(() -> server.requests().contains("POST ws/fishka/buyByPointsPost"));
        idle(500);
        EditText code = card.findViewById(2131362845);
        code.setText(server.lastSmsCode("0501234567"));
        card.findViewById(2131361880).performClick();
        await(() -> texts(total).contains(price(main, 12999 - 50)));
        assertTrue(texts(total), texts(total).contains(price(main, 12999 - 50)));
    }

    @Test
    public void partnerCardPointsClearedAreNotSent() throws InterruptedException {
        MainActivity main = discountScreen();
        main.findViewById(2131362429).performClick();
        ViewGroup card = main.findViewById(2131365071);
        await(card::isShown);
        ((EditText) card.findViewById(2131362844)).setText("4800000000017");
        card.findViewById(2131361880).performClick();
        await(() -> server.requests().contains("POST ws/fishka/loginPost"));
        idle(500);
        // 50 points typed, then the field cleared: the button stays on, and its tap sends nothing.
        EditText points = card.findViewById(2131362843);
        points.setText("50");
        points.setText("");
        card.findViewById(2131361880).performClick();
        idle(500);
        assertFalse(server.requests().contains("POST ws/fishka/buyByPointsPost"));
    }

    /** The phone (12999) in the basket, the checkout's first step done, the discount screen open. */
    private MainActivity discountScreen() throws InterruptedException {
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
        ((EditText) main.findViewById(R.id.edtName)).setText("Olena");
        ((EditText) main.findViewById(R.id.edtPhone)).setText("+380501234567");
        main.findViewById(R.id.btnNextStep).performClick();
        ViewGroup orders = main.findViewById(R.id.stepTwoCheckout_orders);
        await(() -> orders.getChildCount() == 1);
        View total = main.findViewById(R.id.stepTwoCheckout_priceFull);
        await(() -> texts(total).contains(price(main, 12999)));
        assertTrue(texts(total), texts(total).contains(price(main, 12999)));
        main.findViewById(R.id.discount_button).performClick();
        idle(500);
        return main;
    }

    private static void apply(ViewGroup promo, String code) throws InterruptedException {
        ((EditText) promo.findViewById(R.id.codeInput)).setText(code);
        promo.findViewById(R.id.btnApply).performClick();
        idle(300);
    }

    private static String price(MainActivity main, long sum) {
        return main.getString(R.string.activity_about_prices, CustomFormatter.formatNumber(sum));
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
