/*
 * Drives the problem-report flow end to end under Robolectric. A log line is saved, a four-finger
 * touch on the main screen starts SendLogActivity, and sending from that screen posts a report to
 * the local ShopServer. setUp clears the LogManager singleton and stores the report endpoint's
 * credentials and base URL in SecureStorage under AdditionalType's first two index labels before
 * any screen runs. Each wait polls with short sleeps and main-looper idling, and each is bounded,
 * so a hang ends in failed asserts rather than a blocked run.
 */
package app.logreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.send_report.activity.SendLogActivity;
import allo.ua.utils.AdditionalType;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.prefs.SecureStorage;

import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;

import diagnostics.LogManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import R.LogRecord;
import stubs.server.ShopServer;

/** F9: four fingers held open the report screen; the report with the app's log reaches the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProblemReportTest {
    private ShopServer server;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // The log store is a process singleton: made anew for this test's app files.
        Field logs = LogManager.class.getDeclaredField("instance");
        logs.setAccessible(true);
        logs.set(null, null);
        server = Screens.startServer();
        // The report service's address and credentials (stored values, not in the code): the stand-in.
        SecureStorage.INSTANCE.putValueSync(AdditionalType.INSTANCE.indexLabel(0), "dGVzdDp0ZXN0");
        // replaceAll strips one trailing slash, so a base URL ending in a slash is stored without
        // it.
        SecureStorage.INSTANCE.putValueSync(AdditionalType.INSTANCE.indexLabel(1), server.url().replaceAll("/$", ""));
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void reportIsReceivedByTheServer() throws InterruptedException {
        // The app's log has a line (as written when a screen is named).
        LogManager.getInstance().save(LogRecord.newBuilder().withThreadName("MainScreen").build());
        File logs = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logs_allo");
        // Log saving runs in the background, so this waits up to 100 × 20 ms = 2 s for the
        // logs_allo directory to hold a file; it does not fail here if none appears.
        for (int i = 0; i < 100 && logs.list().length == 0; i++) Thread.sleep(20);
        // Four fingers held on the main screen open the report screen (with a screenshot when one
        // could be taken).
        MainActivity main = Screens.main();
        main.dispatchTouchEvent(fourFingers());
        Intent opened = null;
        // The loop runs up to 150 rounds of 20 ms (3 s). Each round drains the main looper and
        // then takes the next activity start that the shadow recorded, so the intent is caught
        // once the gesture handling has posted it.
        for (int i = 0; i < 150 && opened == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(SendLogActivity.class.getName(), opened.getComponent().getClassName());
        SendLogActivity activity = Robolectric.buildActivity(SendLogActivity.class, opened).setup().get();

        activity.findViewById(R.id.button_send).performClick();
        // Sending with an empty text shows the error view and posts nothing, which is why the text
        // is filled only after this check.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textError).getVisibility());
        assertTrue(server.reports().isEmpty());

        ((TextView) activity.findViewById(R.id.text)).setText("The basket does not open");
        activity.findViewById(R.id.button_send).performClick();
        // Waits up to 250 × 20 ms = 5 s for the server to receive a report, then idles once more
        // so main-thread callbacks queued after the upload also run.
        for (int i = 0; i < 250 && server.reports().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, server.reports().size());
        JsonObject report = server.reports().get(0);
        assertEquals("The basket does not open", report.get("reportReason").getAsString());
        // The test requires only that the report's file field is not empty, not any particular
        // content.
        assertFalse(report.get("file").getAsString().isEmpty());
    }

    private static MotionEvent fourFingers() {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[4];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[4];
        for (int i = 0; i < 4; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = 50 + 60 * i;
            at[i].y = 300;
        }
        // ACTION_POINTER_DOWN with pointer index 3 in the index bits means the fourth finger has
        // just come down while three were already down. The event lists all four pointers at
        // y=300, spaced 60 px apart from x=50 to x=230.
        int action = MotionEvent.ACTION_POINTER_DOWN | (3 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        return MotionEvent.obtain(0, 0, action, 4, ids, at, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }
}
