/*
 * Runs the app's launch screen. It prepares the window, counts the start, drops duplicate launcher
 * starts, fetches the push token and ensures a UUID exists. It then builds a SplashPresenterImpl,
 * passing a start deep link taken from the intent data or the content extra. A one-shot
 * connectivity check either asks the presenter to load the remote config or shows a network error.
 * As the SplashView, the activity takes the presenter's callbacks for progress, errors and forced
 * updates, and for opening the main screen with copied extras. A result for request 484 either
 * resumes the launch or closes the task.
 */
package allo.ua.ui.activities.splash;

import router.SplashRouter;

import allo.ua.R;
import app.view2.SplashActivity2;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.activities.onboarding.OnboardingActivity;
import allo.ua.ui.activities.server_error.ServerErrorActivity;
import allo.ua.utils.AppVersionHelper;
import allo.ua.utils.LocaleHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import com.google.android.gms.tasks.Task;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;

import splash.SplashPresenter;
import splash.SplashView;
import splash.WindowHelper;

import presentation.SplashPresenterImpl;

import model.SplashModel;

import app.Flags;

import java.io.IOException;
import java.util.UUID;

import dialog.DialogInfo;

import launch.LaunchInfo;

import notification.Notification;
import notification.NotificationType;

import notifier.Notifier;

import app.prefs.AppPrefs;

import helper.ActivityHelper;


public class SplashScreen extends SplashActivity2 implements SplashView {
    private static final String TAG = "SplashScreen";

    @BindView(R.id.textCheckInternet) TextView vTextCheckInternet;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.progress) ProgressBar progressBarCircle;
    @BindView(R.id.logo) ImageView logoStart;

    private SplashPresenter presenter;
    /**
     * When true, openMainScreen skips copying the launch intent's String extras into the
     * main-screen intent.
     */
    private boolean extrasCopied;
    private AppVersionHelper appVersionHelper;
    private final String playMarketUrl = "https://play.google.com/store/apps/details?id=";
    private final String appMarketUrl = "appmarket://details?id=";
    private final String huaweiMarketPackage = "com.huawei.appmarket";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and helper setup happen before super.onCreate and setContentView.
        setupStatusBar();
        ActivityHelper.setup(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);
        initSplash();
        // Empty animations on both sides make the splash appear without a visible transition.
        overridePendingTransition(R.anim.anim_empty, R.anim.anim_empty);

        ButterKnife.bind(this);
        appVersionHelper = new AppVersionHelper();

        // The start is counted and flagged before the duplicate check, so a launch that finishes
        // at once still counts.
        AppPrefs.getInstance().incrementStartCounter();
        Flags.appStarted = true;

        // Returning here skips creating the presenter, so it stays null, and onDestroy checks for
        // that.
        if (finishIfDuplicateLaunch()) return;

        fetchFirebaseToken(this);

        LogUtil.logInfoWithTag(TAG, "onCreate: can resive " + AppPrefs.getInstance().isNotificationEnabled());
        LogUtil.logInfoWithTag(TAG, "onCreate: UUID " + AppPrefs.getInstance().getUuid());

        // A UUID is generated only when none is stored, and later starts reuse the stored one.
        if (AppPrefs.getInstance().getUuid().isEmpty()) {
            AppPrefs.getInstance().setUuid(UUID.randomUUID().toString());
        }

        // The start deep link is the intent's data URI, or else the content extra, which may
        // itself be null.
        String startUrl = "";
        if (getIntent().getData() != null) {
            startUrl = getIntent().getData().toString();
        }

        if (Utils.isNullOrEmpty(startUrl)) {
            startUrl = getIntent().getStringExtra("content");
        }

        presenter = new SplashPresenterImpl(
                this, new SplashModel(), new SplashRouter(this),
                startUrl, appVersionHelper
        );

        trackDeviceIds();
        // The connection check runs last because a positive result calls proceedToApp, which needs
        // the presenter.
        checkConnection();
    }

    private void checkConnection() {
        // firstOrError takes only the first connectivity value, so the check runs once per
        // creation. An error is only logged and nothing proceeds.
        addDisposable(сonnectionManager.observeConnectivity()
                .firstOrError()
                .subscribe(this::onConnectionChecked, SplashScreen::logConnectionError)
        );
    }

    public static void fetchFirebaseToken(Context context) {
        // The token is requested only when the service provider is GOOGLE. On success it is stored
        // in preferences, and other providers do nothing.
        switch (Utils.getServiceProvider(context)) {
            case GOOGLE:
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(SplashScreen::onFirebaseToken)
                        .addOnFailureListener(SplashScreen::logFirebaseError);
                break;
            default:
                break;
        }
    }

    private void setupStatusBar() {
        // On Android 10 and later in forced night mode, the status and navigation bars become
        // translucent. Otherwise content is drawn edge to edge, with system bars hidden until
        // swiped in, and on Android 9 and later it extends into the display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(
                    getWindow(), getWindow().getDecorView()
            );
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowHelper.setLayoutInDisplayCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS);
            }
        }
    }

    /**
     * Checks whether the top activity of the running task is the system permission screen. Any
     * exception, such as an empty task list, is logged and counts as not open.
     */
    private boolean isPermissionDialogOpen() {
        try {
            ActivityManager.RunningTaskInfo runningTaskInfo = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningTasks(1).get(0);
            String topActivity = runningTaskInfo.topActivity.getClassName();
            return "com.android.packageinstaller.permission.ui.GrantPermissionsActivity".equals(topActivity);
        } catch (Exception e) {
            LogUtil.logMessageWithTagAndThrowable("SplashScreen.class", "isDialogOpen", e);
        }
        return false;
    }

    private void onConnectionChecked(Boolean isConnected) throws Exception {
        if (isConnected) {
            proceedToApp();
        } else {
            onNetworkError();
        }
    }

    private static void logConnectionError(Throwable throwable)  throws Exception {
        LogUtil.logMessage(throwable.getMessage());
    }

    private static void onFirebaseToken(Task task) {
        // Task is raw here, so the result is cast to String once the token request succeeds.
        if (!task.isSuccessful()) {
            LogUtil.logThrowableWithTag("Firebase messenger token FAILED: ", task.getException());
        } else {
            String token = (String) task.getResult();
            LogUtil.logInfoWithTag(TAG, "Firebase messenger token received");
            AppPrefs.getInstance().setFirebaseToken(token);
        }
    }

    private static void logFirebaseError(Exception e) {
        LogUtil.logThrowableWithTag(e.getMessage(), e);
    }

    public void onBeforeProceed() {

    }

    private void openServerError() {
        Intent intent = new Intent(SplashScreen.this, ServerErrorActivity.class);
        // NEW_TASK with CLEAR_TASK replaces the whole task, so back from the error screen cannot
        // return to the splash.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void openMainOrOnboarding(Intent intent) {
        // MainActivity opens once onboarding has been shown. Otherwise OnboardingActivity opens
        // with the same intent.
        if (new LaunchInfo().isOnboardingShown()) {
            MainActivity.startMainScreen(SplashScreen.this, intent);
        } else {
            OnboardingActivity.start(SplashScreen.this, intent);
        }
    }

    @Override public void showDialog(DialogInfo dialogInfo) {
        // Only dialogs that are neither hidden nor silent reach the base class, and the rest are
        // dropped.
        if (!dialogInfo.isHidden() && !dialogInfo.isSilent()) {
            super.showDialog(dialogInfo);
        }
    }

    @Override public void openApp(String uri) {
        // Opening the app this way never sets the need_update flag.
        openMainScreen(uri, false);
    }

    private void showServerError() {
        // The screen switch is posted to the UI thread, whatever thread reports the server error.
        runOnUiThread(this::openServerError);
    }

    private void trackDeviceIds() {
        // Device ids are sent to analytics only when the service provider is GOOGLE.
        switch (Utils.getServiceProvider(getContext())) {
            case GOOGLE:
                LaunchInfo launchInfo = new LaunchInfo();
                analyticsDelegate.get().setClientId(launchInfo.getPrimaryId());
                analyticsDelegate.get().setSecondaryId(launchInfo.getSecondaryId());
                break;
            default:
                //do nothing
        }
    }

    // A launcher start while the app already has a task just brings that task back
    private boolean finishIfDuplicateLaunch() {
        // Only a splash that is not the task root can be a duplicate. A start carrying data or a
        // content extra is a deep link and continues, while a plain launcher MAIN start finishes.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String intentAction = intent.getAction();
            if (getIntent() != null && (getIntent().getData() != null || (getIntent().getExtras() != null && getIntent().getExtras().containsKey("content")))) {
                //do nothing
            } else if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return true;
            }
        }
        return false;
    }

    private void proceedToApp() {
        onBeforeProceed();

        vTextCheckInternet.setText("");

        // Config loading hands control to the presenter, which answers through the SplashView
        // callbacks such as openMainScreen, onLoadingError or showForceUpdate.
        presenter.loadConfig(remoteConfigService);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.logMessage("WEB VIEW CLOSED!!!");
        // Request 484 reads the same deeplink extra that WebViewActivity returns. RESULT_OK
        // continues the launch, with the deep link when present, and RESULT_CANCELED ends the
        // whole task. Other result codes do nothing.
        if (requestCode == 484) {
            switch (resultCode) {
                case RESULT_OK:
                    if (data != null && data.hasExtra("deeplink")) {
                        String deeplink = data.getStringExtra("deeplink");
                        presenter.setDeepLink(deeplink);
                    }
                    presenter.continueLaunch();
                    break;

                case RESULT_CANCELED:
                    finishAndRemoveTask();
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Returning to a stopped splash restarts it: the same intent is relaunched in a new
        // cleared task, and this activity and those below it with the same affinity finish.
        Intent intentSplashScreen = getIntent();
        intentSplashScreen.setClass(this, getClass());
        intentSplashScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentSplashScreen);
        ActivityCompat.finishAffinity(this);
    }

    @Override public void openMainScreen(String uri, boolean needUpdate) {
        // While the system permission screen is on top, the call returns without opening anything.
        if (isPermissionDialogOpen()) {
            return;
        }

        Intent intent = new Intent(this, MainActivity.class);
        if (uri != null && !uri.isEmpty()) {
            intent.setData(Uri.parse(uri));
        }

        // Only String extras are copied, so extras of other types in the launch intent are not
        // passed to the main screen.
        if (getIntent().getExtras() != null && !extrasCopied) {
            for (String intentKey : getIntent().getExtras().keySet()) {
                if (getIntent().getExtras().get(intentKey) instanceof String) {
                    intent.putExtra(intentKey, (String) getIntent().getExtras().get(intentKey));
                }
            }
        }

        intent.putExtra("need_update", needUpdate);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // After the first run, MainActivity opens directly. On the first run, LaunchInfo picks
        // main or onboarding, and the language is tracked with a flag that is true unless it is
        // ru. The run is then marked done.
        if (!AppPrefs.getInstance().isFirstRun()) {
            MainActivity.startMainScreen(SplashScreen.this, intent);
        } else {
            openMainOrOnboarding(intent);
            analyticsDelegate.get().trackLocale(!LocaleHelper.getLanguage(this).equals("ru"));
            AppPrefs.getInstance().markFirstRunDone();
        }

        overridePendingTransition(R.anim.anim_empty, R.anim.anim_empty);
    }

    @Override public void onNetworkError() {
        // The status text is shown both inline and as an error notification, and the progress
        // indicators are hidden.
        String textCheckInternet = Utils.getConnectionStatusText(getContext());
        vTextCheckInternet.setText(textCheckInternet);
        hideProgress();

        Notifier.getInstance().show(Notification
            .builder()
            .message(textCheckInternet)
            .type(NotificationType.ERROR)
            .build()
        );
    }

    @Override
    public void incrementProgress(int value) {
        // Progress accumulates, so calls adding 30 and then 20 leave the bar at 50.
        progressBar.setProgress(progressBar.getProgress() + value);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        progressBarCircle.setVisibility(View.GONE);
    }

    @Override protected void onDestroy() {
        // presenter is null when a duplicate launch finished before it was created.
        if (presenter != null) presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLoadingError(Throwable throwable, String url, int responseCode) {
        hideProgress();

        switch (responseCode) {
            // For -1, the throwable's type decides: an IOException is shown as a network error,
            // and anything else as a data error.
            case -1:
                if (throwable instanceof IOException) {
                    onNetworkError();
                } else {
                    vTextCheckInternet.setText(R.string.loadingDataError);
                }
                break;
            default:
                // Codes of 500 and above open the server error screen. Any other code, such as
                // 404, shows the data error text.
                if(responseCode >= 500) {
                    showServerError();
                } else {
                    vTextCheckInternet.setText(R.string.loadingDataError);
                }
                break;
        }
    }

    @Override
    public void showForceUpdate() {
        // The dialog is shown in forced mode, and its finish callback closes the splash.
        appVersionHelper.showUpdateDialog(SplashScreen.this, true, SplashScreen.this::finish);
    }
}
