/*
 * Implemented by OnboardingPresenter: takes the loaded permission JSON and the user's push and
 * location answers.
 */
package app.onboarding;

import mvp.BaseView;
import app.permission.LocationPermissionManager;

public interface PermissionView extends BaseView {
    void onPushChoice(boolean allow);
    void onPermissionsLoaded(LocationPermissionManager permissionManager, String json);
    void onLocationChoice(boolean allow);
}
