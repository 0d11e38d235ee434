/*
 * Shows a notification's message as a long Android toast through one lazily created shared
 * instance. Only the message is used.
 */
package notifier;

import allo.ua.AlloApplication;

import android.widget.Toast;

import notification.Notification;

/**
 * Shows in-app notifications as toasts over whatever screen is open.
 */
public class Notifier {
    private static Notifier instance;

    public static Notifier getInstance() {
        if (instance == null) {
            instance = new Notifier();
        }
        return instance;
    }

    public void show(Notification notification) {
        // Uses the application context, so showing a toast does not depend on any activity being
        // alive.
        Toast.makeText(AlloApplication.getAppContext(), notification.getMessage(), Toast.LENGTH_LONG).show();
    }
}
