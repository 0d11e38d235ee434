package app.analytics2;

import android.content.Context;
import android.os.Bundle;

import com.dorsalin.sdk.Dorsalin;
import com.dorsalin.sdk.models.PropertiesList;

import java.util.HashSet;
import java.util.Set;

/**
 * Reports push notifications to Dorsalin: each one received (dispatch) and each one the user reads
 * in the notification list. A notification is reported as read once; clear, on logout, forgets
 * which ones were, so the next user's reads are reported again.
 */
public final class ServiceRegistry {
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    private final Set<String> readNotifications = new HashSet<>();

    private ServiceRegistry() {
    }

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public static ServiceRegistry getServiceProvider() {
        return INSTANCE;
    }

    /**
     * opened: the user tapped the notification; silent: it is not shown to the user.
     */
    public void dispatch(Context context, Bundle extras, boolean opened, boolean silent) {
        PropertiesList properties = toProperties(extras);
        properties.set("action", opened ? "clicked" : "delivered");
        properties.set("silent", silent);
        Dorsalin.INSTANCE.trackEvent(properties, null, "campaign");
    }

    public void onNotificationRead(Bundle extras) {
        String key = extras == null ? "" : String.valueOf(extras.get("notification_id"));
        synchronized (readNotifications) {
            if (!readNotifications.add(key)) {
                return;
            }
        }
        PropertiesList properties = toProperties(extras);
        properties.set("action", "read");
        Dorsalin.INSTANCE.trackEvent(properties, null, "campaign");
    }

    public void clear() {
        synchronized (readNotifications) {
            readNotifications.clear();
        }
    }

    private static PropertiesList toProperties(Bundle extras) {
        PropertiesList properties = DorsalinTracker.INSTANCE.baseProperties();
        if (extras != null) {
            for (String key : extras.keySet()) {
                properties.set(key, String.valueOf(extras.get(key)));
            }
        }
        return properties;
    }
}
