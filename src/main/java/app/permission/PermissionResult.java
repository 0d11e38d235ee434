/*
 * Maps each requested permission to whether it was granted, as reported by a permission request
 * result, and answers whether any was granted or whether any no longer warrants a rationale.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;

public class PermissionResult {

    private HashMap<String, Boolean> permissionResults = new HashMap<>();

    public PermissionResult(String[] permissions, int[] grantResults) {
        // grantResults must be at least as long as permissions; a repeated permission keeps its
        // last result.
        for (int i = 0; i < permissions.length; i++) {
            permissionResults.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
    }

    public HashMap<String, Boolean> getResults() {
        return permissionResults;
    }

    public boolean isPermanentlyDenied(Activity activity) {
        for (String permission : permissionResults.keySet()) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public boolean isAnyGranted() {
        return permissionResults.values().contains(true);
    }
}
