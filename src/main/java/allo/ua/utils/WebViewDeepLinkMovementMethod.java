/*
 * Replaces the default link handling for a TextView: pressing a link span selects it, and
 * releasing it resolves the span's URL through DeepLinkDispatcher and opens the result in
 * MainActivity, either as a deep-link intent or a web view screen. A progress dialog is shown
 * before dispatching and hidden in both the success and failure callbacks. Touches outside links
 * clear the selection, and every other case falls back to LinkMovementMethod.
 */
package allo.ua.utils;

import allo.ua.R;
import allo.ua.ui.activities.main.MainActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import app.prefs.AppPrefs;

/**
 * One shared instance. Each getInstance call swaps in the caller's context, held weakly, and a
 * tap captures that context so its callbacks use the context current when the link was tapped.
 */
public class WebViewDeepLinkMovementMethod extends LinkMovementMethod {
    private static WebViewDeepLinkMovementMethod instance;

    private WeakReference<Context> contextRef;

    private WebViewDeepLinkMovementMethod(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

    public static MovementMethod getInstance(Context context) {
        if (instance == null) {
            instance = new WebViewDeepLinkMovementMethod(context);
        } else {
            instance.contextRef = new WeakReference<Context>(context);
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable text, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point to layout coordinates by removing padding, then adding the
            // scroll offset: a touch 10 px below the top padding in text scrolled by 100 px lands
            // at y 110 in the layout.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            // Finds the line at that height and the character offset nearest x on it; getSpans
            // over the empty range at that offset returns the spans covering it.
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = text.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    Context current = contextRef.get();
                    // Falls back to the widget's own context when the weakly held one has been
                    // collected.
                    final Context context = current != null ? current : widget.getContext();
                    DialogHelper.getInstance().showProgress(context);
                    // The span is cast to URLSpan, so every clickable span reaching here must be
                    // one; its URL is normalized by UrlVerifier before dispatch.
                    DeepLinkDispatcher.dispatch(new UrlVerifier().normalizeUrl(context, ((URLSpan) link[0]).getURL()), null, new DeepLinkDispatcher.DeepLinkDispatcherCallback() {
                        @Override
                        public void onSuccess(String url) {
                            DialogHelper.getInstance().hideLoadingIfActive(context);
                            // Branches are checked in order: dispatcher-handled URLs go to
                            // MainActivity as intent data, then any URL containing "cms" opens the
                            // info page built from the server URL and the extracted parameter,
                            // then any containing "url" goes to MainActivity, and the rest open
                            // the span's raw URL in a web view. The web-view branches act only
                            // when the context is a MainActivity.
                            if (DeepLinkDispatcher.shouldHandle(url)) {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.setData(Uri.parse(url));
                                context.startActivity(intent);
                            } else if (url.contains("cms")) {
                                if (context instanceof MainActivity) {
                                    ((MainActivity) context).openWebViewScreen(String.format(context.getString(R.string.info_url), AppPrefs.getInstance().getServerUrl(), DeepLinkDispatcher.extractParam(url)));
                                }
                            } else if (url.contains("url")) {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.setData(Uri.parse(url));
                                context.startActivity(intent);
                            } else {
                                if (context instanceof MainActivity) {
                                    ((MainActivity) context).openWebViewScreen(((URLSpan) link[0]).getURL());
                                }
                            }
                        }

                        @Override
                        public void onFailure(String url) {
                            // On failure the span's URL, normalized by DeepLinkDispatcher, opens
                            // in a web view, again only from a MainActivity.
                            DialogHelper.getInstance().hideLoadingIfActive(context);
                            if (context instanceof MainActivity) {
                                ((MainActivity) context).openWebViewScreen(DeepLinkDispatcher.normalizeUrl(((URLSpan) link[0]).getURL()));
                            }
                        }
                    });
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // Selecting the span's range on press highlights the link while it is held.
                    Selection.setSelection(text,
                            text.getSpanStart(link[0]),
                            text.getSpanEnd(link[0]));
                }
                // Returning true consumes both the press and release on a link, so the superclass
                // never handles them.
                return true;
            } else {
                // A press or release away from any link clears an earlier link selection before
                // the superclass handles the event.
                Selection.removeSelection(text);
            }
        }
        return super.onTouchEvent(widget, text, event);
    }
}
