/*
 * Lets the user type a problem report and send it, optionally with a screenshot, through
 * LogReportPresenter. The launching intent's need_show_image flag decides in onCreate whether the
 * screenshot from LogManager is shown and later attached, or deleted at once. The send button
 * checks the text and passes it, the service token and URL, and the screenshot file to the
 * presenter. The presenter reports back through the LogReportView callbacks setLoading, showError
 * and showSuccess. A successful send shows a dialog whose callback finishes the screen, and
 * onDestroy deletes the screenshot.
 */
package allo.ua.ui.send_report.activity;

import kotlin.Unit;
import com.bumptech.glide.Glide;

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

import R.ApiResult;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import diagnostics.LogManager;

import app.error.ErrorCallback;

import java.io.File;

import app.logreport.LogReportPresenter;
import app.logreport.LogReportView;

public class SendLogActivity extends BaseActivity implements LogReportView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tb_navigation)
    ActionView tbNavigation;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.text)
    protected AppCompatEditText text;

    @BindView(R.id.textError)
    protected AppCompatTextView textError;

    @BindView(R.id.button_send)
    protected ImageView buttonSend;

    @BindView(R.id.image)
    protected ImageView image;

    /**
     * Read from the intent in onCreate and checked again on send, so the screenshot is attached
     * only when it was also shown.
     */
    private boolean needShowImage = false;

    private LogReportPresenter presenter;

    public static Intent newIntent(Context context) {
        return createIntent(context, false);
    }

    /**
     * REORDER_TO_FRONT moves an existing instance of this screen forward instead of stacking a new
     * one; onCreate then does not run again, so that instance does not read the extra set here.
     */
    public static Intent createIntent(Context context, boolean needShowImage) {
        Intent intent = new Intent(context, SendLogActivity.class);
        intent.putExtra("need_show_image", needShowImage);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        setContentView(R.layout.activity_send_report);
        ButterKnife.bind(this);

        this.presenter = new LogReportPresenter(this);
        setSupportActionBar(toolbar);

        // The key and the default must match createIntent; newIntent passes false.
        needShowImage = getIntent().getBooleanExtra("need_show_image", false);
        if (needShowImage) {
            File screenshotFile = LogManager.getInstance().getScreenshotFile();
            image.setVisibility(View.VISIBLE);

            // the current time as signature keeps a stale cached screenshot from being shown
            Glide.with(this)
                    .load(screenshotFile)
                    .apply(
                            new RequestOptions()
                                    .signature(new com.bumptech.glide.signature.ObjectKey(String.valueOf(System.currentTimeMillis())))
                    ).into(image);
        } else {
            image.setVisibility(View.GONE);
            // With no screenshot shown, any leftover file is removed right away rather than
            // waiting for onDestroy.
            presenter.deleteScreenshot(this);
        }

        tbNavigation.addAction(new BackAction(), 1);
        tbNavigation.setOnClickListener((v) -> onBackClick(v));
        toolbarTitle.setText(R.string.technical_error);
        buttonSend.setOnClickListener((v) -> onSendClick(v));
    }

    private void onBackClick(View v) {
        hideSoftKeyboard();
        onBackPressed();
    }

    private void onSendClick(View v) {
        // Only null or zero-length text is rejected; a text of spaces passes and is sent.
        if (text.getText() == null || text.getText().toString().isEmpty()) {
            textError.setVisibility(View.VISIBLE);
        } else {

            File screenshotFile = null;

            if (needShowImage) {
                screenshotFile = LogManager.getInstance().getScreenshotFile();
            }

            textError.setVisibility(View.GONE);
            // Token and URL come from inherited getters; the file stays null unless the screenshot
            // was shown.
            presenter.sendLogReport(text.getText().toString(),
                    getLogServiceToken(),
                    getSendLogServiceUrl(),
                    screenshotFile,
                    getResponseCallback());
        }
    }


    @Override
    protected void onDestroy() {
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        // Deleting here covers every way out of the screen, including the finish after a
        // successful send.
        presenter.deleteScreenshot(this);
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * This is the value onSendClick hands to the presenter as its callback.
     */
    @Override
    public ErrorCallback getResponseCallback() {
        return null;
    }

    @Override
    public void setLoading(boolean toggle) {
        if (toggle) {
            // Shows a cancelable progress dialog with defaultProgress false.
            showProgress(false);
        } else {
            hideProgress();
        }
    }

    public void showProgress(boolean defaultProgress) {
        DialogHelper.getInstance().showProgressCancelable(getContext(), defaultProgress);
    }

    public void hideProgress() {
        DialogHelper.getInstance().hideLoadingIfActive(getContext());
    }

    @Override
    public void showError(ApiResult apiResponse) {
        // Joins code and text, e.g. code 404 with text Not found gives "404 : Not found".
        String errorInfo = apiResponse.errCode + " : " + apiResponse.errText;
        DialogHelper.getInstance().showMessage(getContext(), errorInfo);
    }

    @Override
    public void showSuccess(ApiResult apiResponse) {
        DialogHelper.getInstance().showMessageWithFlagAndCallbacks(getContext(), getString(R.string.events_data_transfered), false, this::finishScreen, null);
    }

    /**
     * Returns Unit so it can serve as the Kotlin function callback of the success dialog.
     */
    private Unit finishScreen() {
        finish();
        return Unit.INSTANCE;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touches are routed through the base class's dispatchTouchEventLog rather than the plain
        // dispatch.
        return super.dispatchTouchEventLog(event);
    }
}
