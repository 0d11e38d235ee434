/*
 * Screen where the user types a problem report, optionally sees an attached screenshot, and sends
 * the report through SendLogPresenter. Callers build the intent with createIntent or
 * createIntentWithImage, and the boolean extra decides in onCreate whether the screenshot from
 * ScreenshotStore is shown and later attached. The presenter reports back through the SendLogView
 * methods: setLoading toggles a progress dialog, onError shows the code and message, and onLogSent
 * shows a thank-you message whose confirm action finishes the activity. presenter.cleanUp runs in
 * onDestroy, and also in onCreate when no screenshot is shown.
 */
package allo.ua.ui.send_report;

import allo.ua.R;
import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.ui.widget.action_view.ActionView;
import allo.ua.ui.widget.action_view.action.BackAction;
import allo.ua.utils.DialogHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import api.ApiResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import functional.EmptyResult;

import imageloader.ImageLoader;

import java.io.File;

import network.ResponseCallback;

import screenshot.ScreenshotStore;

import sendlog.SendLogPresenter;
import sendlog.SendLogView;

import signature.StringKey;

public class SendLogActivity extends BaseActivity implements SendLogView {

    @BindView(R.id.tbNavigation)
    ActionView tbNavigation;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.text)
    protected AppCompatEditText text;
    @BindView(R.id.error_field)
    protected AppCompatTextView textError;
    @BindView(R.id.btn_send)
    protected ImageView buttonSend;
    @BindView(R.id.image)
    protected ImageView image;

    private SendLogPresenter presenter;
    /**
     * Set from the intent extra in onCreate, and it also decides whether sendReport attaches the
     * screenshot file.
     */
    private boolean showImage = false;

    private void sendReport(View v) {
        // Sending requires non-empty text, though text made only of whitespace passes this check.
        // When the check fails, only the error label is shown and nothing is sent.
        if (text.getText() != null && !text.getText().toString().isEmpty()) {

            File file = null;

            if (showImage) {
                // This is the same file onCreate displayed, read again from the store at send
                // time.
                file = ScreenshotStore.getInstance().getFile();
            }

            textError.setVisibility(View.GONE);
            // Recipient and subject come from remoteConfigService, and the callback passed is
            // whatever getResponseCallback returns, which here is null.
            presenter.sendLog(
                    text.getText().toString(),
                    remoteConfigService.getLogRecipient(),
                    remoteConfigService.getLogSubject(),
                    file,
                    getResponseCallback()
            );
        } else {
            textError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns EmptyResult.INSTANCE so it can serve as the confirm callback of the dialog in
     * onLogSent.
     */
    private EmptyResult closeScreen() {
        finish();
        return EmptyResult.INSTANCE;
    }

    public static Intent createIntent(Context context) {
        return createIntentWithImage(context, false);
    }

    public static Intent createIntentWithImage(Context context, boolean showImage) {
        var intent = new Intent(context, SendLogActivity.class);
        intent.putExtra("need_show_image", showImage);
        // REORDER_TO_FRONT brings an existing instance forward instead of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    /**
     * Hides the keyboard before going back, so it does not stay open over the previous screen.
     */
    private void onNavigationClick(View view) {
        hideSoftKeyboard();
        onBackPressed();
    }

    public void showLoading(boolean cancelable) {
        DialogHelper.getInstance().showProgress(getContext(), cancelable);
    }

    @Override
    public void setLoading(boolean b) {
        if (b) {
            // Progress started by the presenter cannot be cancelled by the user.
            showLoading(false);
        } else {
            hideLoading();
        }
    }

    @Override
    public void onError(ApiResponse err) {
        // For example, code 500 with the message "Server error" is shown as "500 : Server error".
        var message = err.code + " : " + err.message;
        DialogHelper.getInstance().showError(getContext(), message);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes through BaseActivity's dispatchTouchEventLog rather than the plain
        // dispatch.
        return super.dispatchTouchEventLog(ev);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ResponseCallback getResponseCallback() {
        return null;
    }

    public void hideLoading() {
        DialogHelper.getInstance().hideProgress(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anim_empty, R.anim.anim_empty);
        setContentView(R.layout.dialog_send_log);
        // Binding must happen before any use of the view fields below.
        ButterKnife.bind(this);

        // Created before the screenshot branch, because the else path calls cleanUp on it.
        presenter = new SendLogPresenter(this);

        setSupportActionBar(toolbar);

        showImage = getIntent().getBooleanExtra("need_show_image", false);
        if (showImage) {
            var file = ScreenshotStore.getInstance().getFile();
            image.setVisibility(View.VISIBLE);

            // The key passed in is built from the current time in milliseconds, so it differs each
            // time the screen opens.
            ImageLoader.with(SendLogActivity.this)
                    .A(file)
                    .a(new RequestOptions().h0(new StringKey(String.valueOf(System.currentTimeMillis()))))
                    .C0(image);
        } else {
            image.setVisibility(View.GONE);
            // Without a screenshot, the presenter is cleaned up right away.
            presenter.cleanUp(this);
        }

        tbNavigation.addAction(new BackAction(), 1);
        tbNavigation.setOnClickListener(this::onNavigationClick);

        toolbarTitle.setText(R.string.reportAProblem);

        buttonSend.setOnClickListener(v -> sendReport(v));
    }

    @Override
    protected void onDestroy() {
        overridePendingTransition(R.anim.anim_empty, R.anim.anim_empty);
        // Cleanup runs before super.onDestroy.
        presenter.cleanUp(this);
        super.onDestroy();
    }

    @Override
    public void onLogSent(ApiResponse err) {
        // The ApiResponse argument is not used here, and confirming the thank-you message calls
        // closeScreen, which finishes the activity.
        DialogHelper.getInstance().showMessage(getContext(), getString(R.string.textThanksForYourLogReview), false, () -> closeScreen(), null);
    }
}
