/*
 * Shows a bottom sheet whose body is either plain or HTML text or a web page loaded into a
 * WebView, with a title and a loader view. Each show method inflates its layout, binds views and
 * wires dismissal only while the dialog is not yet showing, then updates the title (and text) on
 * every call, so repeated calls reuse the open sheet. Taps on the content layout and cancels both
 * dismiss it. Click subscriptions live in the shared disposables, which are cleared in onStop. The
 * constructor requires a BaseActivity context to get the error callback that subclasses use for
 * their requests.
 */
package dialogs;

import com.jakewharton.rxbinding4.view.RxView;
import kotlin.Unit;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import allo.ua.R;
import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.utils.WebViewMovementMethod;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.error.ErrorCallback;

import java.util.concurrent.TimeUnit;

public class BottomSheetInfoDialog extends BottomSheetDialog {

    private TextView titleView;
    private TextView messageView;
    private ViewGroup contentLayout;
    private View progressView;
    /**
     * Holds subscriptions made by this dialog and by subclasses; onStop clears rather than
     * disposes it, so it still accepts new subscriptions if the dialog is shown again.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    protected ErrorCallback responseCallback;

    public BottomSheetInfoDialog(Context context) {
        super(context);

        // Any other context type throws, so this dialog can only be created from a BaseActivity.
        if (context instanceof BaseActivity) {
            responseCallback = ((BaseActivity) context).getResponseCallback();
        } else {
            throw new ClassCastException("this Activity is not an inheritor of the BaseResponceCallback.class");
        }
    }


    private void setupDismissHandlers() {
        // throttleFirst passes the first tap and drops further taps for 300 ms, so a double tap
        // calls dismiss once; this must run after the views are bound, since contentLayout is read
        // here.
        disposables.add(RxView.clicks(contentLayout)
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(this::dismissOnResult));

        setOnCancelListener(BottomSheetInfoDialog::dismissDialog);
    }

    /**
     * Must run after setContentView with dialog_bottom_fragment, because findViewById searches the
     * current content view.
     */
    private void bindViews() {
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.body);
        contentLayout = findViewById(R.id.content_layout);
        progressView = findViewById(R.id.loader);
    }

    /**
     * Binds the same title, content and loader fields as bindViews but from
     * dialog_bottom_web_fragment, then loads the URL held in the url_cooperation string resource.
     */
    private void setupWebView() {
        titleView = findViewById(R.id.title);
        WebView webView = findViewById(R.id.webView_2);
        contentLayout = findViewById(R.id.content_layout);
        progressView = findViewById(R.id.loader);
        // set once the page has finished loading, so later resource loads keep the loader hidden
        final boolean[] pageLoaded = new boolean[1];
        webView.setWebViewClient(new WebViewClient() {
            // links are not followed inside the dialog
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (!pageLoaded[0]) {
                    progressView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded[0] = true;
                progressView.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Resetting here lets a later page load show the loader again during its resource
                // loads.
                pageLoaded[0] = false;
            }
        });
        webView.loadUrl(getContext().getString(R.string.url_cooperation));
    }

    /**
     * Takes the click stream's Unit item so it can be passed as a method reference subscriber.
     */
    private void dismissOnResult(Unit it) throws Exception {
        dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        disposables.clear();
    }

    private static void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }
    public void showHtmlMessage(String title, String message) {
        showTitleAndMessage(title, message, true);
    }

    /**
     * When already showing, only the title and message change; a null title or message leaves the
     * current text as it is. HTML goes through Html.fromHtml, plain text is trimmed.
     */
    public void showTitleAndMessage(String title, String message, boolean isHtml) {
        if (!isShowing()) {
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_fragment, null);
            setContentView(rootView);
            bindViews();
            setupDismissHandlers();
            // Links in the message text are handled by WebViewMovementMethod, built from the
            // inflated view's context.
            messageView.setMovementMethod(WebViewMovementMethod.getInstance(rootView.getContext()));
            show();
        }

        if (title != null) {
            titleView.setText(title);
        }

        if (message != null) {
            if (isHtml) {
                messageView.setText(Html.fromHtml(message));
            } else {
                messageView.setText(message.trim());
            }
        }
    }

    public void setProgressVisible(boolean isProgressVisible) {
        // progressView is bound by a show method, so call this only after one has run.
        progressView.setVisibility(isProgressVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * On repeat calls only the title changes; the page is loaded once, when the sheet is first
     * shown.
     */
    public void showWebContent(String title) {
        if (!isShowing()) {
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_web_fragment, null);
            setContentView(rootView);
            setupWebView();
            setupDismissHandlers();
            show();
        }

        if (title != null) {
            titleView.setText(title);
        }
    }
}
