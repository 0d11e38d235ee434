/*
 * Drives the older notifications screen under Robolectric. Pushes go into the app's messaging
 * service, which stores them in NotificationRepository. The NotificationFragment is then added to
 * the main activity, and its rows are found by the text they show. setUp starts the server and
 * then the main activity, and tearDown undoes this. The helpers share the main field: row lays out
 * the window before each search, and deleteAllAndAnswer drives the confirmation dialog found under
 * the "ErrorDialog" tag.
 */
package allo.ua.ui.notifications;

import static allo.ua.ui.Screens.find;
import static allo.ua.ui.Screens.top;
import static allo.ua.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.room.model.Notification;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.products.ProductListCategoryFragment;
import allo.ua.utils.AlloFirebaseMessagingService;
import allo.ua.utils.DialogHelper;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.push.NotificationRepository;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.ShopServer;

/**
 * The older notifications screen, opened in the main screen as the app opens a screen (nothing in
 * the app opens it), over the pushes the messaging service stored.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OlderNotificationsTest {
    /**
     * Started anew for each test in setUp and stopped last in tearDown, so no test sees another
     * test's server.
     */
    private ShopServer server;
    private MainActivity main;

    @Before
    public void setUp() throws InterruptedException {
        // The server is started before Screens.main() builds the activity, so anything the
        // activity loads on start goes to this server.
        server = Screens.startServer();
        main = Screens.main();
    }

    @After
    public void tearDown() {
        // DialogHelper and ApiManager are reached through static state that outlives the activity,
        // so they are reset here before the next test builds a new one.
        DialogHelper.getInstance().reset();
        Screens.closeAll();
        ApiManager.reset();
        // Stopped after ApiManager.reset, so the client is dropped before the server it pointed at
        // goes away.
        server.stop();
    }

    @Test
    public void listsStoredPushesReadsAllOpensOneAndDeletesAllAfterAsking() throws Exception {
        // The third push is sent only after the first two are stored, so it is stored last; the
        // test later treats its row as the newest one, on top.
        push("Smartphone week", "Smartphones on sale", "category", "11");
        push("Spring sale", "Discounts on everything", "url", "https://shop.example/promo/1");
        // stored() reads the repository afresh on each call, so the condition sees each new entry
        // as the service stores it.
        waitFor(() -> stored().size() == 2);
        push("Last week", "Yesterday's offer", "category", "12");
        waitFor(() -> stored().size() == 3);

        main.addFragment(NotificationFragment.newInstance(), true);
        // Each row() call lays the screen out again, so the condition turns true only once all
        // three rows are bound.
        waitFor(() -> row("Smartphones on sale") != null && row("Discounts on everything") != null && row("Yesterday's offer") != null);
        Screens.screen(main, "older-notifications");
        // Checked before "Read all" is tapped, so the wait after the tap shows that the button
        // changed the stored entries.
        assertFalse(stored().get(0).isViewed() || stored().get(1).isViewed());

        // "Read all" marks every stored notification read.
        screenView().findViewById(R.id.read_all_notification_button).performClick();
        // Both entries must turn viewed; a button that updated only the list on screen would leave
        // this wait unmet.
        waitFor(() -> stored().get(0).isViewed() && stored().get(1).isViewed());

        // The newest row, on top, is deleted; a row below it opens its own target, as the notification centre does: a
        // category push, its list.
        row("Yesterday's offer").findViewById(R.id.iv_remove).performClick();
        // The "category" push carries the content "11", and the row opens a
        // ProductListCategoryFragment whose category id must be 11.
        row("Smartphones on sale").performClick();
        waitFor(() -> main.getTopFragment() instanceof ProductListCategoryFragment
                && ((ProductListCategoryFragment) main.getTopFragment()).getCategoryId() == 11);
        // Back closes the product list, and the wait below lets the notification list be drawn
        // again before the dialog steps use it.
        main.onBackPressed();
        waitFor(() -> row("Discounts on everything") != null);

        // "Delete all" asks first: cancelled, the list stays; confirmed, it empties into its text.
        deleteAllAndAnswer(DialogInterface.BUTTON_NEGATIVE);
        // Three were stored, one row was deleted, and the cancel must leave the two that remain.
        assertEquals(2, stored().size());
        assertNotNull(row("Smartphones on sale"));
        deleteAllAndAnswer(DialogInterface.BUTTON_POSITIVE);
        // Waits for both the empty repository and the empty-state text, because the list may
        // redraw after the data is already gone.
        waitFor(() -> stored().isEmpty() && screenView().findViewById(R.id.noProducts).getVisibility() == View.VISIBLE);
        assertEquals("No notification found", ((TextView) screenView().findViewById(R.id.noProducts)).getText().toString());
        // row() gives null once no TextView under the screen shows this text.
        assertNull(row("Discounts on everything"));
        Screens.screen(main, "older-notifications-empty");
    }

    /** A data push through the app's messaging service, which stores it. */
    private static void push(String title, String message, String contentType, String content) {
        // The content-type/content pair chooses what a row opens when tapped: "category" with an
        // id, or "url" with an address.
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("message", message);
        data.put("content-type", contentType);
        data.put("content", content);
        // A new service instance is set up for each push, and onMessageReceived is called on it
        // directly, the way the platform calls it when a message arrives.
        Robolectric.setupService(AlloFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data, null));
    }

    private static List<Notification> stored() {
        // blockingGet holds the test thread until the repository's Single emits, so each caller
        // gets the stored list as it is at that moment.
        return NotificationRepository.INSTANCE.getAllSingle().blockingGet();
    }

    private View screenView() {
        // Gives null instead of throwing while no NotificationFragment is found or its view is
        // gone, so conditions can be checked before the screen exists.
        NotificationFragment screen = top(main, NotificationFragment.class);
        return screen == null ? null : screen.getView();
    }

    /** Taps "delete all" and the given button of the dialog that asks. */
    private void deleteAllAndAnswer(int button) throws InterruptedException {
        screenView().findViewById(R.id.delete_all_notification_button).performClick();
        // The question is a DialogFragment; the wait covers the time before its transaction is
        // committed and findFragmentByTag can see it.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ErrorDialog") instanceof DialogFragment);
        DialogFragment ask = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ErrorDialog");
        // The title is checked so that the answer goes to the delete question and not to some
        // other dialog under the same tag.
        assertEquals("Delete all notifications?", ((TextView) ask.getDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // performClick returns true only when a click listener is set, so this also asserts that
        // the button is wired.
        assertTrue(((AlertDialog) ask.getDialog()).getButton(button).performClick());
        // Waits for the dialog to be removed, so the next step works on the list and not behind
        // the dialog.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ErrorDialog") == null);
    }

    /** The list's row showing the text, or null (the screen laid out at 480x800). */
    private View row(String text) {
        layout();
        // Matches the exact full text of any TextView under the screen; partial text does not
        // match.
        View shown = find(screenView(), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        while (shown != null && shown.getId() != R.id.cv_notification) shown = (View) shown.getParent();
        // The loop has walked up the parents to the card with id cv_notification, the row that the
        // tests click or look inside.
        return shown;
    }

    private View layout() {
        View decor = main.getWindow().getDecorView();
        // Exact 480x800 specs give a fixed window size; without a layout pass a RecyclerView
        // creates no child views, and no row could be found.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        return decor;
    }
}
