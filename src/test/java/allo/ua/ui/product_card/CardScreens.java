package allo.ua.ui.product_card;

import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.activities.main.MainActivity;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.prefs.AppPrefs;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.ShopServer;

/** What the product card tests share: the stand-in server, the main screen, the card opened as lists open it. */
final class CardScreens {
    private CardScreens() {
    }

    static void stopServer(ShopServer server) throws InterruptedException {
        // Requests still running get their answers here, so no failure reaches the next test.
        idle(300);
        AppPrefs.getInstance().resetUserId();
        ApiManager.reset();
        server.stop();
    }

    static MainActivity main() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        return main;
    }

    /** Opens the product as lists do and waits until its card shows the name. */
    static ProductCardFragment openCard(MainActivity main, int productId) throws InterruptedException {
        main.openProduct(productId, 0, null);
        waitFor(() -> card(main.getSupportFragmentManager(), productId) != null);
        return card(main.getSupportFragmentManager(), productId);
    }

    static ProductCardFragment card(FragmentManager fm, int productId) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ProductCardFragment && f.getView() != null
                    && ((ProductCardFragment) f).getBinding().titleText.getText().length() > 0
                    && ((ProductCardFragment) f).getProductCard().getProductId() == productId) {
                return (ProductCardFragment) f;
            }
            ProductCardFragment inner = card(f.getChildFragmentManager(), productId);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The card's buy button that shows (the buy buttons view keeps one row per kind of button). */
    static View visibleBuyButton(ProductCardFragment card) {
        ViewGroup buttons = card.getBinding().buyButtons.findViewById(R.id.llMainView);
        View buy = null;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (buttons.getChildAt(i).getVisibility() == View.VISIBLE) buy = buttons.getChildAt(i).findViewById(R.id.btnMain);
        }
        return buy;
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Runs the main looper while background requests answer, until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle(50);
            if (condition.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }

    /** Lets background requests answer; the main looper's clock moves on with the time waited. */
    static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
