/*
 * Connects WebViewActivity's fields and click handlers to the views under a given root. The
 * constructor looks up each required view by id, stores it in the activity's fields and attaches
 * debounced click listeners; unbind reverses all of it. The forward, back and reload buttons all
 * call the activity's OnClick, which switches on the view id. The cross calls onClickCancel.
 */
package allo.ua.ui.activities;

import allo.ua.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a second unbind call is detected.
   */
  private WebViewActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners. webBack and webUpdate have
   * no field in the activity.
   */
  private View webForwardView;

  private View crossCancelView;

  private View webBackView;

  private View webUpdateView;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under the root, so every id looked up here
    // must exist in the bound layout.
    view = Utils.findRequiredView(source, R.id.webForward, "field 'webForward' and method 'OnClick'");
    target.webForward = Utils.castView(view, R.id.webForward, "field 'webForward'", ImageView.class);
    webForwardView = view;
    // Taps pass through the debouncing listener before reaching the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.cross_cancel, "field 'crossCancel' and method 'onClickCancel'");
    target.crossCancel = view;
    crossCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.webBack, "method 'OnClick'");
    webBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.webUpdate, "method 'OnClick'");
    webUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields and listeners are released, so neither the views nor the activity hold references
    // through this binding afterwards.
    target.webForward = null;
    target.progressBar = null;
    target.webView = null;
    target.crossCancel = null;

    webForwardView.setOnClickListener(null);
    webForwardView = null;
    crossCancelView.setOnClickListener(null);
    crossCancelView = null;
    webBackView.setOnClickListener(null);
    webBackView = null;
    webUpdateView.setOnClickListener(null);
    webUpdateView = null;
  }
}
