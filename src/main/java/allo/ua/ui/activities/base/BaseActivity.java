package allo.ua.ui.activities.base;

import allo.ua.AlloApplication;
import allo.ua.R;
import allo.ua.utils.AdditionalType;
import allo.ua.utils.ConnectionManager;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LogUtil;

import analytics.AnalyticsTracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.base.ContextHolder;
import app.error.ErrorCallback;
import app.location.LocationProvider;
import app.prefs.SecureStorage;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import dagger.Lazy;

import diagnostics.TouchScreenshotHandler;

import dialog.DialogInfo;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import remoteconfig.RemoteConfigManager;

import sms.SmsReceiverListener;

import ui.reviews.BlackToastFragment;

/**
 * Base of the app's activities. It is the ErrorCallback that requests report server errors to,
 * holds the injected analytics, connectivity and location services, and owns the subscriptions
 * of the screen until it is destroyed.
 */
public class BaseActivity extends AppCompatActivity implements ErrorCallback, app.callbacks.DisposableHost {
    /**
     * The code sent by SMS is the first run of four to six digits in the message.
     */
    private static final Pattern SMS_CODE = Pattern.compile("\\d{4,6}");

    protected Lazy<AnalyticsTracker> analyticsDelegate;
    protected RemoteConfigManager remoteConfigService;
    protected ConnectionManager сonnectionManager;
    protected ContextHolder geofencesService;
    protected LocationProvider locationService;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final TouchScreenshotHandler touchScreenshotHandler = new TouchScreenshotHandler();
    private SmsReceiverListener smsListener;
    private BroadcastReceiver smsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected fields are set before any subclass code after super.onCreate reads them.
        AlloApplication.getAppComponent().inject(this);
        remoteConfigService = new RemoteConfigManager();
    }

    @Override
    protected void onDestroy() {
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return dispatchTouchEventLog(ev);
    }

    /**
     * Lets the four-finger hold open the problem report, then dispatches the event as usual.
     */
    public boolean dispatchTouchEventLog(MotionEvent ev) {
        touchScreenshotHandler.onTouchEvent(ev, this);
        return super.dispatchTouchEvent(ev);
    }

    public Context getContext() {
        return this;
    }

    public ErrorCallback getResponseCallback() {
        return this;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void addDialog(DialogFragment dialog) {
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    /**
     * Hidden dialogs are not shown at all, and nothing is shown once the screen is finishing.
     */
    public void showDialog(DialogInfo dialogInfo) {
        if (!dialogInfo.isHidden() && !isFinishing()) {
            DialogHelper.getInstance().showMessage(this, dialogInfo.getMessage());
        }
    }

    /**
     * A time of zero or less shows the toast for two seconds; an icon of -1 shows none. The
     * background is left to the toast's own layout.
     */
    public void showCustomToast(String message, int icon, int background, int time) {
        BlackToastFragment.Companion.newInstance(message, icon == -1 ? 0 : icon, time > 0 ? time : 2000L)
                .show(getSupportFragmentManager(), BlackToastFragment.class.getSimpleName());
    }

    public void vibrate(long millis) {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(millis);
        }
    }

    public void hideSoftKeyboard() {
        View focused = getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    public String getLogServiceToken() {
        return SecureStorage.INSTANCE.readValue(AdditionalType.INSTANCE.indexLabel(0));
    }

    public String getSendLogServiceUrl() {
        return SecureStorage.INSTANCE.readValue(AdditionalType.INSTANCE.indexLabel(1));
    }

    public void setSmsListener(SmsReceiverListener listener) {
        this.smsListener = listener;
    }

    public void clearSmsListener() {
        this.smsListener = null;
    }

    /**
     * Starts the SMS retriever and passes the code of each verification SMS to the current
     * listener. The receiver lives until the screen is destroyed.
     */
    public void initSmsReceiver() {
        if (smsReceiver != null) return;
        SmsRetriever.getClient(this).startSmsRetriever();
        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onSmsRetrieved(intent);
            }
        };
        ContextCompat.registerReceiver(this, smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED);
    }

    private void onSmsRetrieved(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || smsListener == null) return;
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) return;
        String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE, "");
        Matcher matcher = SMS_CODE.matcher(message);
        if (matcher.find()) {
            smsListener.onSmsReceived(matcher.group());
        }
    }

    @Override
    public void handleForbiddenResponse(int code) {
        LogUtil.logMessage("Forbidden response: " + code);
        showDialog(new DialogInfo(getString(R.string.global_error), false, true));
    }

    /**
     * Server errors show the loading error. A custom status shows the general error. A response
     * code error is only logged, as a hidden dialog. Error dialogs are silent: a screen that
     * reports errors its own way, like the launch screen, drops them.
     */
    @Override
    public void handleForbiddenResponse(boolean serverError, boolean customStatusError, boolean responseCodeError) {
        if (serverError) {
            showDialog(new DialogInfo(getString(R.string.loadingDataError), false, true));
        } else if (customStatusError) {
            showDialog(new DialogInfo(getString(R.string.global_error), false, true));
        } else {
            showDialog(new DialogInfo(getString(R.string.global_error), true, true));
        }
    }

    @Override
    public void onNetworkError() {
        showDialog(new DialogInfo(getString(R.string.internet_connection_problem_short), false, true));
    }

    @Override
    public void onTimeout() {
        showDialog(new DialogInfo(getString(R.string.internet_connection_problem_short), false, true));
    }

    @Override
    public void onUnknownError(int code) {
        LogUtil.logMessage("Unknown error: " + code);
        showDialog(new DialogInfo(getString(R.string.global_error), false, true));
    }
}
