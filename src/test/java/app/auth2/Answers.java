package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.ui.activities.main.MainActivity;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import app.event.Event;

import io.reactivex.rxjava3.core.Single;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Test help for the account tests: the app's requests answer on OkHttp's threads and reach the
 * main thread through its looper, so a test runs the looper until the answer is there.
 */
public final class Answers {
    private Answers() {
    }

    /** Runs the action, then the main looper until the live data holds a new value, at most 10 s; that value, or null. */
    public static <V> V after(Runnable action, LiveData<V> data) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        V before = data.getValue();
        action.run();
        for (int i = 0; i < 200 && data.getValue() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        V value = data.getValue();
        return value == before ? null : value;
    }

    /** As {@link #after}, for live data of events: the new event's content, or null. */
    public static <T> T event(Runnable action, LiveData<? extends Event<? extends T>> data) throws InterruptedException {
        Event<? extends T> event = after(action, data);
        return event == null ? null : event.peekContent();
    }

    /** Runs the main looper until the live data of events holds one (a request its owner started), at most 10 s; its content, or null. */
    public static <T> T first(LiveData<? extends Event<? extends T>> data) throws InterruptedException {
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return data.getValue() == null ? null : data.getValue().peekContent();
    }

    /** Subscribes to the request and runs the main looper until it answers, at most 10 s; its answer. */
    public static <T> T result(Single<T> request) throws InterruptedException {
        AtomicReference<T> answer = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        request.subscribe(answer::set, error::set);
        for (int i = 0; i < 200 && answer.get() == null && error.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (error.get() != null) throw new AssertionError(error.get());
        return answer.get();
    }

    /** Runs the main looper, its clock going on, until the condition holds, at most 10 s; whether it holds. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }

    /** The fragment of that class among the manager's fragments and theirs, or null. */
    public static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            F child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** Opens the sign-in dialog as a guest does, from the account tab's sign-in label; its view. */
    public static View openSignIn(MainActivity main) throws InterruptedException {
        main.selectBottomNavigationItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.registrationUserLabel).performClick();
        assertTrue(until(() -> find(main.getSupportFragmentManager(), AuthorizationDialog.class) != null));
        return find(main.getSupportFragmentManager(), AuthorizationDialog.class).requireView();
    }

    /** Signs in with the login and password through the sign-in view model, as the sign-in dialog does. */
    public static void signIn(String login, String password) throws InterruptedException {
        AuthViewModel viewModel = new AuthViewModel();
        viewModel.setStep(AuthStep.LOGIN);
        viewModel.setLogin(login);
        assertEquals(AuthStep.PASSWORD, event(viewModel::submitCurrentStep, viewModel.getStepLiveState()));
        viewModel.setPassword(password);
        assertEquals("phone", event(viewModel::submitCurrentStep, viewModel.getLoginTypeLiveState()));
    }
}
