/*
 * Requests coarse and fine location together and, from Android 10 on, treats the pair as granted
 * while at most one of them is denied. Older versions fall back to the PermissionHelper
 * any-granted rule. Request results enter through onRequestResult, which picks the path by version
 * and then reaches the inherited callback notifications. isFullyGranted also requires app
 * notifications to be enabled.
 */
package app.permission;

import allo.ua.AlloApplication;
import allo.ua.utils.CollectionUtils;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;

public class LocationPermissionManager extends PermissionHelper {
    private static String[] getLocationPermissions() {
        return new String[] {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, };
    }

    /**
     * Wraps the raw arrays, then reports granted if at most one entry is denied; otherwise
     * routeResult chooses between permanently denied and denied.
     */
    private void handleResult(Activity activity, String[] permissions, int[] grantResults) {
        PermissionResult permissionResult = new PermissionResult(permissions, grantResults);
        if (hasAtMostOneDenial(permissionResult)) {
            notifyGranted(permissionResult);
        } else {
            routeResult(activity, permissionResult);
        }
    }
    private boolean hasAtMostOneDenial(PermissionResult result) {
        return CollectionUtils.filter(new ArrayList<>(result.getResults().values()),
                grant -> isNotGranted(grant)).size() <= 1;
    }

    private static boolean isDenied(Boolean granted) {
        return !granted;
    }

    private static boolean isNotGranted(Boolean granted) {
        return !granted;
    }

    // On Android 10 and above, a single denied location permission still counts as granted.
    @Override
    public boolean hasAnyGranted() {
        // Example: coarse granted and fine denied give statuses [true, false], one denial, so
        // true; both denied give two denials, so false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? CollectionUtils.filter(getGrantStatuses(),
                        LocationPermissionManager::isDenied).size() <= 1
                : super.hasAnyGranted();
    }

    @Override
    public void onRequestResult(
            int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        // An empty result array, which Android delivers when the request is interrupted, triggers
        // no callback.
        if (grantResults.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                handleResult(activity, permissions, grantResults);
            } else {
                super.onRequestResult(requestCode, permissions, grantResults, activity);
            }
        }
    }

    public boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(AlloApplication.getInstance()).areNotificationsEnabled();
    }

    public boolean isFullyGranted() {
        return hasAnyGranted() && areNotificationsEnabled();
    }

    /**
     * Leaves the request code at 0 and no callback, so request results produce no notifications.
     */
    public LocationPermissionManager() {
        super(getLocationPermissions());
    }

    public LocationPermissionManager(int requestCode, PermissionCallback callback) {
        super(getLocationPermissions(), requestCode, callback);
    }
}
