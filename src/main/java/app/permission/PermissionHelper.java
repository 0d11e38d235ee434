/*
 * Holds a fixed list of permissions, checks their current state against the application context,
 * launches the system request from an activity or fragment, and turns the request result into one
 * of three PermissionCallback calls. onRequestResult builds a PermissionResult; if any entry is
 * granted it calls onGranted, otherwise routeResult chooses onPermanentlyDenied or onDenied.
 * Subclasses reuse notifyGranted, routeResult and getGrantStatuses, which are package-visible. The
 * request code given at construction is the one both requestPermissions overloads use.
 */
package app.permission;

import allo.ua.AlloApplication;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    /**
     * Used, in the same order, for status checks, rationale queries and requests.
     */
    private String[] permissions;

    private int requestCode;

    /**
     * Null when the single-argument constructor is used; each notify method then does nothing.
     */
    private PermissionCallback callback;

    public PermissionHelper(String[] permissionList) {
        permissions = permissionList;
    }

    private void notifyDenied(PermissionResult permissionResult) {
        if (callback != null) {
            callback.onDenied(permissionResult);
        }
    }

    private void notifyPermanentlyDenied(PermissionResult permissionResult) {
        if (callback != null) {
            callback.onPermanentlyDenied(permissionResult);
        }
    }

    void notifyGranted(PermissionResult permissionResult) {
        if (callback != null) {
            callback.onGranted(permissionResult);
        }
    }

    public boolean hasAnyGranted() {
        return getGrantStatuses().contains(true);
    }

    /**
     * One entry per permission, in array order, true where checkSelfPermission reports
     * PERMISSION_GRANTED for the application context.
     */
    List<Boolean> getGrantStatuses() {
        List<Boolean> grantStatuses = new ArrayList<>();
        for (String permission : permissions) {
            grantStatuses.add(ContextCompat.checkSelfPermission(AlloApplication.getInstance(), permission)
                            == PackageManager.PERMISSION_GRANTED);
        }
        return grantStatuses;
    }

    /**
     * Collects each permission for which shouldShowRequestPermissionRationale returns false,
     * whatever its current grant state.
     */
    public List<String> getDeniedPermissions(Activity activity) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     * Uses the permissions passed in rather than the stored array, so the result reflects what the
     * system reported.
     */
    public void onRequestResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        if (grantResults.length > 0) {
            PermissionResult permissionResult = new PermissionResult(permissions, grantResults);
            if (permissionResult.isAnyGranted()) {
                notifyGranted(permissionResult);
            } else {
                routeResult(activity, permissionResult);
            }
        }
    }

    /**
     * Below Android 8.0 this does nothing; the settings screen result returns to the activity
     * under the given request code.
     */
    public void openNotificationSettings(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void openAppSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    public void requestNotificationPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, requestCode);
        }
    }

    public void requestPermissions(Activity activity) {
        // Uses the request code stored at construction; the activity must pass the system result
        // on to onRequestResult for any callback to fire.
        activity.requestPermissions(permissions, requestCode);
    }

    public void requestPermissions(Fragment fragment) {
        fragment.requestPermissions(permissions, requestCode);
    }

    void routeResult(Activity activity, PermissionResult permissionResult) {
        // Permanent denial is checked first, so a single permission lacking a rationale outweighs
        // the others.
        if (permissionResult.isPermanentlyDenied(activity)) {
            notifyPermanentlyDenied(permissionResult);
        } else {
            notifyDenied(permissionResult);
        }
    }

    public PermissionHelper(String[] permissionList, int requestCode, PermissionCallback callback) {
        permissions = permissionList;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    public interface PermissionCallback {

        void onGranted(PermissionResult result);

        void onDenied(PermissionResult result);

        void onPermanentlyDenied(PermissionResult result);
    }
}
