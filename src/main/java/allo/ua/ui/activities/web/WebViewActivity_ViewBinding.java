/*
 * Connects WebViewActivity's views and clicks to the activity. The constructor looks up the
 * forward arrow, progress bar, web view and close button by id and stores them in the activity's
 * fields. It also attaches debounced click listeners that send forward, back and reload clicks to
 * OnClick and close clicks to onClickCancel. unbind undoes all of this and may run only once.
 */
package allo.ua.ui.activities.web;

import allo.ua.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    private View webForwardView;
    private View crossCancelView;
    private View backButtonView;
    private View reloadButtonView;

    public WebViewActivity_ViewBinding(WebViewActivity target, View view) {
        this.target = target;

        View webForward;
        // A required lookup fails at once when the layout lacks the id, and the message names the
        // field and method bound to it.
        webForward = Utils.findRequiredView(view, R.id.web_forward, "field 'webForward' and method 'OnClick'");
        target.webForward = Utils.castView(webForward, R.id.web_forward, "field 'webForward'", ImageView.class);
        // The view is also kept here so that unbind can detach its listener after the activity
        // field has been cleared.
        webForwardView = webForward;
        webForward.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });

        target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'webView'", WebView.class);

        View crossCancel;
        crossCancel = Utils.findRequiredView(view, R.id.cross_cancel, "field 'crossCancel' and method 'onClickCancel'");
        target.crossCancel = crossCancel;
        crossCancelView = crossCancel;
        crossCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickCancel();
            }
        });

        // The back and reload buttons have no field on the activity; only their listeners and the
        // views needed to detach them are kept.
        backButtonView = Utils.findRequiredView(view, R.id.web_back, "method 'OnClick'");
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });

        reloadButtonView = Utils.findRequiredView(view, R.id.web_reload, "method 'OnClick'");
        reloadButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        WebViewActivity targetLocal = target;
        // A second call throws, because target has already been set to null.
        if(targetLocal == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the activity's view fields and detaches every listener, so the views and the
        // activity no longer refer to each other.
        target = null;
        targetLocal.webForward = null;
        targetLocal.progressBar = null;
        targetLocal.webView = null;
        targetLocal.crossCancel = null;

        webForwardView.setOnClickListener(null);
        webForwardView = null;
        crossCancelView.setOnClickListener(null);
        crossCancelView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        reloadButtonView.setOnClickListener(null);
        reloadButtonView = null;
    }
}
