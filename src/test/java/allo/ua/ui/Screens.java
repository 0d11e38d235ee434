package allo.ua.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.data.api.ApiManager;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.utils.Utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.auth2.AuthStep;
import app.auth2.AuthViewModel;
import app.prefs.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.net.ssl.HttpsURLConnection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubs.server.ShopServer;

/** Test helpers for the account and service screens: server, sign-in, main screen, waiting, finding views. */
public final class Screens {
    private Screens() {
    }

    /** Starts the stand-in shop server and points the app's server-URL setting at it, as at start; its https files are trusted. */
    public static ShopServer startServer() {
        ShopServer server = ShopServer.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(ShopServer.trusting().getSocketFactory());
        AppPrefs.getInstance().setServerUrl(server.url());
        ApiManager.reset();
        ApiManager.init(RuntimeEnvironment.getApplication(), AppPrefs.getInstance().getServerUrl());
        return server;
    }

    /** The device is on Wi-Fi. */
    public static void onWifi() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
    }

    /** Signs in with the data's customer through the sign-in flow's view model (login, then password). */
    public static void signIn() throws InterruptedException {
        AuthViewModel auth = new AuthViewModel();
        auth.setStep(AuthStep.LOGIN);
        idle(0);
        auth.setLogin("+380501234567");
        auth.submitCurrentStep();
        waitFor(() -> auth.getStepLiveState().getValue().peekContent() == AuthStep.PASSWORD);
        auth.setPassword("secret123");
        auth.submitCurrentStep();
        waitFor(Utils::hasUserId);
    }

    private static final List<ActivityController<MainActivity>> STARTED = new ArrayList<>();

    /** The main screen, started and settled. */
    public static MainActivity main() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        STARTED.add(controller);
        idle(500);
        return controller.get();
    }

    /** Closes the main screens started here, so that app-wide changes (theme) of later tests don't reach them. */
    public static void closeAll() {
        for (ActivityController<MainActivity> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
    }

    /** Runs the main looper until the condition holds, or fails after about 6 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            idle(20);
            if (condition.getAsBoolean()) return;
        }
        assertTrue("waited in vain", condition.getAsBoolean());
    }

    /** Lets background requests answer and their results reach the main thread. */
    public static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen's top fragment when it is of the given class, else null. */
    public static <T extends Fragment> T top(MainActivity main, Class<T> type) {
        Fragment top = main.getTopFragment();
        return type.isInstance(top) ? type.cast(top) : null;
    }

    /** The first view in the tree (depth first) that matches, or null. */
    public static View find(View view, Predicate<View> match) {
        if (view == null) return null;
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The activity's screen as drawn at 480x800 (under native graphics), written to target/screens/NAME.png. */
    public static void screen(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
