/*
 * Callback pair reporting a permission outcome along with the affected ReturnItem.
 */
package app.permission.callback;

import app.account.ReturnItem;

public interface PermissionListener {

    void onPermissionsGranted(ReturnItem returnItem);

    void onPermissionsDenied(ReturnItem returnItem);
}
