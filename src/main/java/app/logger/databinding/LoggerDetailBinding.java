/*
 * Holds typed references to the views of the logger detail layout, found once by id so callers
 * need no lookups of their own. inflate builds the layout and hands its root to bind. bind checks
 * each required child in turn and builds the nested header binding from the header view it finds.
 * The first missing id ends the search and is reported by its resource name.
 */
package app.logger.databinding;

import logger.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.logger_detail: a LinearLayout with header, urlButton, errorText, webView.
 */
public final class LoggerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoggerHeaderBinding header;

  @NonNull
  public final AppCompatTextView urlButton;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final WebView webView;

  private LoggerDetailBinding(@NonNull LinearLayout rootView, @NonNull LoggerHeaderBinding header, @NonNull AppCompatTextView urlButton, @NonNull AppCompatTextView errorText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.header = header;
    this.urlButton = urlButton;
    this.errorText = errorText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoggerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for the root. Attaching is
    // done by hand below, so bind receives the layout's own root rather than the parent, which
    // inflate would return if it attached.
    View root = inflater.inflate(R.layout.logger_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoggerDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found, and the code after the block can report it.
    missingId: {
      id = R.id.logger_header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header's own children are checked inside LoggerHeaderBinding.bind, which throws the
      // same kind of error if one of them is missing.
      LoggerHeaderBinding header = LoggerHeaderBinding.bind(headerView);

      id = R.id.logger_url;
      AppCompatTextView urlButton = ViewBindings.findChildViewById(rootView, id);
      if (urlButton == null) {
        break missingId;
      }

      id = R.id.logger_error;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.logger_web;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LoggerDetailBinding((LinearLayout) rootView, header, urlButton, errorText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
