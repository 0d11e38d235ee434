/*
 * Binds the three views of WebViewFragment from its inflated layout and releases them again. The
 * constructor looks up progressBar, webView and actionbutton by id, and findRequiredViewAsType
 * fails when a view is missing or of the wrong type. unbind sets the same fields to null and works
 * only once; a second call throws IllegalStateException.
 */
package allo.ua.ui.web;

import allo.ua.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebViewFragment_ViewBinding implements Unbinder {
   private WebViewFragment target;

   public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
   this.target = target;
      target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
      target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
      target.actionbutton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionbutton'", TextView.class);
    }

    @Override
    public void unbind() {
              WebViewFragment target = this.target;
              if (target == null) throw new IllegalStateException("Bindings already cleared.");
              this.target = null;
      target.progressBar = null;
      target.webView = null;
      target.actionbutton = null;
    }
}
