/*
 * Turns the onboarding JSON into pages for the view and handles the user's push and location
 * answers. onPermissionsLoaded parses the JSON with Gson and passes it, with the permission
 * manager, to the page builder. Each answer method stores the choice through the analytics
 * tracker, records consent under its own key and then finishes onboarding on the view.
 * Dependencies are injected through the app component in the constructor.
 */
package app.onboarding;

import allo.ua.AlloApplication;
import allo.ua.data.models.PermissionOnboardinModel;

import analytics.AnalyticsTracker;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.analytics2.DorsalinTracker;
import app.permission.LocationPermissionManager;
import app.prefs.AppPrefs;

public class OnboardingPresenter implements PermissionView {
    private OnboardingView view;
    /**
     * Receives the stored state and the toggle event for each answer.
     */
    private AnalyticsTracker settings;


    public OnboardingPresenter(OnboardingView view, AnalyticsTracker settings) {
        this.view = view;
        this.settings = settings;
        AlloApplication.getAppComponent().inject(this);
    }

    // Shows only the onboarding pages whose permission has not been granted yet.
    private void buildOnboardingItems(PermissionOnboardinModel model, LocationPermissionManager permissionManager) {
        // The order is fixed, notification page first and then location; a null model gives the
        // view an empty list.
        List<PermissionOnboardinModel.OnboardingContent> items = new ArrayList<>();

        if (model != null) {
            if (!permissionManager.areNotificationsEnabled()) {
                if (model.getNotificationItem() != null) {
                    // Type 1 marks a notification page and type 2 a location page; the pager
                    // adapter reports these per position.
                    model.getNotificationItem().setType(1);
                    items.add(model.getNotificationItem());
                }
            }
            // Any permission reported granted by the manager is enough to leave out the location
            // page.
            if (!permissionManager.hasAnyGranted()) {
                if (model.getLocationItem() != null) {
                    model.getLocationItem().setType(2);
                    items.add(model.getLocationItem());
                }
            }
        }
        view.showItems(items);
        // Next shows only with two or more pages: both permissions missing gives 2 pages and Next
        // visible, one page hides it.
        view.setNextVisible(items.size() > 1);
    }

    @Override
    public void onPushChoice(boolean allow) {
        settings.updateNotificationsState(allow);
        settings.trackNotificationsToggle(allow);
        DorsalinTracker.INSTANCE.trackConsent(allow, "pushapp_promotion");

        // Either answer ends onboarding, so a single choice closes it even when two pages were
        // shown.
        view.onOnboardingFinished();
    }

    @Override
    public void onPermissionsLoaded(LocationPermissionManager permissionManager, String json) {
        // Gson returns null for null or empty JSON, which leads to an empty page list; malformed
        // JSON throws JsonSyntaxException.
        buildOnboardingItems(new Gson().fromJson(json, PermissionOnboardinModel.class), permissionManager);
    }

    @Override
    public void onLocationChoice(boolean allow) {
        settings.updateGeolocationState(allow);
        settings.trackGeolocationToggle(allow);
        DorsalinTracker.INSTANCE.trackConsent(allow, "location");
        // Only the location answer is also saved to AppPrefs, as the string true or false.
        AppPrefs.getInstance().setLocationAnalyticsSent(String.valueOf(allow));

        view.onOnboardingFinished();
    }
}
