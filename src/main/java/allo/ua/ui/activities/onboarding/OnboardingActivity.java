/*
 * Runs the permission onboarding screen as a pager that the user cannot swipe, with its pages read
 * from a raw JSON resource and passed to the presenter. showItems builds the pager; until it runs,
 * pagerAdapter is null and Next goes straight to the main screen. On each page, Next looks up the
 * page's item type (1 for notifications, 2 for location) and starts the matching request. Grants,
 * refusals, permanent denials and returns from the settings screens are reported to the presenter
 * as onPushChoice or onLocationChoice. onOnboardingFinished moves one page on, or opens the main
 * screen after the last page.
 */
package allo.ua.ui.activities.onboarding;

import allo.ua.R;
import allo.ua.data.models.PermissionOnboardinModel;
import allo.ua.ui.activities.base.TrackedActivity;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.widget.NoSwipeablePagerIndicator;
import allo.ua.ui.widget.button.ButtonRed;
import allo.ua.ui.widget.pager.NotSwipableViewPager;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.JsonUtils;
import allo.ua.utils.ViewUtil;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import app.analytics2.DorsalinInitializer;

import app.onboarding.OnboardingPagerAdapter;
import app.onboarding.OnboardingPresenter;
import app.onboarding.OnboardingView;
import app.onboarding.PermissionView;

import app.permission.LocationPermissionManager;
import app.permission.PermissionHelper;
import app.permission.PermissionResult;

import app.prefs.AppPrefs;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsalin.sdk.Dorsalin;

import java.util.List;

import kotlin.Unit;

public class OnboardingActivity extends TrackedActivity implements View.OnClickListener, PermissionHelper.PermissionCallback, OnboardingView {
    @BindView(R.id.close_onboarding)
    protected View buttonCloseOnboarding;
    @BindView(R.id.button_next_onboarding)
    protected ButtonRed buttonNextOnboarding;
    @BindView(R.id.radio_group_onboarding)
    protected NoSwipeablePagerIndicator radioGroupOnboarding;
    @BindView(R.id.sub_description_onboarding)
    protected AppCompatTextView tvSubDescriptionOnboarding;
    @BindView(R.id.view_pager_onboarding)
    protected NotSwipableViewPager viewPagerOnboarding;
    /**
     * Request code for the notification-settings screen; onActivityResult matches it, and
     * locationRequestCode below, as the literals 223 and 222, so the fields and those cases must
     * stay equal.
     */
    private final int notificationRequestCode = 223;
    private final int locationRequestCode = 222;

    private OnboardingPagerAdapter pagerAdapter;
    /**
     * True once location has come back permanently denied. After that, the next permanent denial
     * shows the go-to-settings dialog instead of only recording a refusal. onCreate seeds it, and
     * onDenied clears it.
     */
    private boolean permissionDialogShown;
    private LocationPermissionManager permissionHelper;
    private PermissionView presenter;
    /**
     * Keeps the sub-description under the pager matched to the selected page; showItems calls it
     * once for page 0 so the text is filled before any page change.
     */
    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            OnboardingActivity.this.tvSubDescriptionOnboarding.setText(pagerAdapter.getSubDescription(position));
        }
    };

    // Item type 1 is the notifications page, 2 is the location page.
    private void onPageDismissed() {
        // Runs when the permission dialog is refused or dismissed and records a refusal for the
        // permission the current page asks about; other item types are ignored.
        int type = pagerAdapter.getItemType(viewPagerOnboarding.getCurrentItem());
        if (type == 1) {
            presenter.onPushChoice(false);
        } else if (type == 2) {
            presenter.onLocationChoice(false);
        }
    }

    /**
     * Adapts onNextPressed to ButtonRed's click listener, which takes a function returning Unit.
     */
    private Unit onNextButtonClick() {
        onNextPressed();
        return Unit.INSTANCE;
    }

    /**
     * Runs from the dialog's settings button: the notification code opens the notification
     * settings and any other code opens the app's settings page, and onActivityResult receives the
     * result under the same code.
     */
    private void requestPermission(int requestCode) throws Exception {
        if (requestCode == notificationRequestCode) {
            permissionHelper.openNotificationSettings(this, requestCode);
        } else {
            permissionHelper.openAppSettings(this, requestCode);
        }
    }

    /**
     * With no adapter yet, Next skips straight to the main screen; otherwise it acts on the
     * current page.
     */
    private void onNextPressed() {
        if (pagerAdapter == null) {
            MainActivity.startMainScreen(this, getIntent());
        } else {
            onPageAction();
        }
    }

    /**
     * Shows the fallback dialog: its callbacks either record a refusal through onPageDismissed or
     * open the settings screen for requestCode.
     */
    private void showPermissionDialog(int textId, int requestCode) {
        DialogHelper.getInstance().showResourceDialog(this, null, textId, R.string.btn_do_not_allow, R.string.go_to_settings, () -> OnboardingActivity.this.onPageDismissed(), () -> OnboardingActivity.this.requestPermission(requestCode), () -> OnboardingActivity.this.onPageDismissed(), true);
    }

    /**
     * Reuses the caller's intent, pointed at this activity, so its extras reach MainActivity
     * through getIntent(); the caller is finished and is not left on the back stack.
     */
    public static void start(Activity activity, Intent data) {
        data.setClass(activity, OnboardingActivity.class);
        activity.startActivity(data);
        activity.finish();
    }

    /**
     * Below Android M, permissions are granted at install, so location is recorded as accepted
     * without asking. From M on, the manager's request comes back through
     * onRequestPermissionsResult with code 9005.
     */
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionHelper.requestPermissions(this);
        } else {
            presenter.onLocationChoice(true);
        }
    }

    /**
     * Asks only while notifications are off; the answer returns under code 9006. If they are
     * already on, the choice is recorded as accepted at once.
     */
    private void requestNotificationPermission() {
        if (!permissionHelper.areNotificationsEnabled()) {
            permissionHelper.requestNotificationPermission(this, 9006);
        } else {
            presenter.onPushChoice(true);
        }
    }

    /**
     * Logs which permission was tapped, then starts its request; other item types do nothing.
     */
    private void onPageAction() {
        int type = pagerAdapter.getItemType(viewPagerOnboarding.getCurrentItem());
        if (type == 1) {
            analyticsDelegate.get().trackPermissionClick("notifications");
            requestNotificationPermission();
        } else if (type == 2) {
            analyticsDelegate.get().trackPermissionClick("geolocation");
            requestLocationPermission();
        }
    }

    /**
     * Advances one page, or opens the main screen when there is no adapter or the last page is
     * showing. For example, with 2 pages, finishing on page 0 moves to page 1, and finishing on
     * page 1 (getCount() - 1) leaves.
     */
    @Override
    public void onOnboardingFinished() {
        if (pagerAdapter == null || viewPagerOnboarding.getCurrentItem() == pagerAdapter.getCount() - 1) {
            MainActivity.startMainScreen(this, getIntent());
        } else {
            viewPagerOnboarding.setCurrentItem(viewPagerOnboarding.getCurrentItem() + 1);
        }
    }

    @Override
    public void onGranted(PermissionResult result) {
        presenter.onLocationChoice(true);
    }

    /**
     * The first permanent denial only records a refusal and sets the flag; a later one shows the
     * settings dialog. If a permission was already denied at start, the first one shows it too.
     */
    @Override
    public void onPermanentlyDenied(PermissionResult permissionResult) {
        if (permissionDialogShown) {
            showPermissionDialog(R.string.dialog_gps_permissions_permanently_denied, locationRequestCode);
        } else {
            presenter.onLocationChoice(false);
        }
        permissionDialogShown = true;
    }

    /**
     * A plain denial clears the flag, so the next permanent denial is again recorded without the
     * dialog.
     */
    @Override
    public void onDenied(PermissionResult permissionResult) {
        presenter.onLocationChoice(false);
        permissionDialogShown = false;
    }

    /**
     * Back from a settings screen: the current state is read again rather than taken from
     * resultCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 223 is notificationRequestCode and 222 is locationRequestCode; location counts as
            // accepted if any of the manager's permissions is granted.
            case 223:
                presenter.onPushChoice(permissionHelper.areNotificationsEnabled());
                break;
            case 222:
                presenter.onLocationChoice(permissionHelper.hasAnyGranted());
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.close_onboarding) {
            analyticsDelegate.get().trackTutorialClose();
            MainActivity.startMainScreen(this, getIntent());
        }

    }

    @Override
    protected String getScreenName() {
        return "Tutorial";
    }

    /**
     * setContentView must precede ButterKnife.bind, and the manager and presenter must exist
     * before onPermissionsLoaded receives them with the JSON text.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dorsalin is initialized before it is handed the stored push token.
        DorsalinInitializer.INSTANCE.initialize();
        Dorsalin.INSTANCE.handleNewToken(this, AppPrefs.getInstance().getFirebaseToken());
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_in);
        setContentView(R.layout.activity_onboarding);
        ButterKnife.bind(this);

        permissionHelper = new LocationPermissionManager(9005, this);
        presenter = new OnboardingPresenter(this, analyticsDelegate.get());
        // If a permission was already denied before, the first permanent denial in this session
        // already leads to the settings dialog.
        permissionDialogShown = !permissionHelper.getDeniedPermissions(this).isEmpty();
        buttonCloseOnboarding.setOnClickListener(this);

        // Marked as passed on opening, before any choice, so leaving at any point counts as done.
        AppPrefs.getInstance().setOnboardingPassed();
        analyticsDelegate.get().trackTutorialBegin();

        presenter.onPermissionsLoaded(permissionHelper, JsonUtils.INSTANCE.readRawResource(this, R.raw.permissions_onboarding));

        buttonNextOnboarding.setButtonEnabled(true);
        buttonNextOnboarding.setText(getString(R.string.btn_next));
        buttonNextOnboarding.setClickListener(() -> OnboardingActivity.this.onNextButtonClick());
    }

    /**
     * On leaving, tells analytics that geolocation is on if any location permission ended up
     * granted; nothing is sent otherwise.
     */
    @Override
    protected void onDestroy() {

        if (permissionHelper.hasAnyGranted()) {
            analyticsDelegate.get().updateGeolocationState(true);
        }
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_in);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 9005 is the manager's own code from onCreate and goes back to it. 9006 is the
        // notification request: an empty result array or a refusal leads to the settings dialog.
        if (requestCode == 9005) {
            permissionHelper.onRequestResult(requestCode, permissions, grantResults, this);
        } else if (requestCode == 9006) {
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.onPushChoice(true);
            } else {
                showPermissionDialog(R.string.dialog_notifications_permission_denied, notificationRequestCode);
            }
        }
    }

    /**
     * Creates the adapter with the presenter's pages; from here on Next acts on pages instead of
     * leaving.
     */
    @Override
    public void showItems(List<PermissionOnboardinModel.OnboardingContent> pages) {
        pagerAdapter = new OnboardingPagerAdapter(pages, getSupportFragmentManager(), 1);
        viewPagerOnboarding.setAdapter(pagerAdapter);
        viewPagerOnboarding.addOnPageChangeListener(pageChangeListener);
        pageChangeListener.onPageSelected(0);
        buttonNextOnboarding.setOnClickListener(this);
        radioGroupOnboarding.setViewPager(viewPagerOnboarding);
    }

    @Override
    public void setNextVisible(boolean visible) {
        // Hidden means gone, not invisible; only the page indicator changes.
        ViewUtil.setVisibleOrGone(visible, radioGroupOnboarding);
    }
}
