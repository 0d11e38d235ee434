/*
 * Routes taps on links inside a TextView to an in-app web view instead of the default link
 * handling. onTouchEvent maps each press or release to a character offset and looks for clickable
 * spans there. On press it highlights the span, and on release it opens the span's URL, through
 * MainActivity when possible and otherwise by starting WebViewActivity. Touches that miss every
 * link clear the selection and go on to LinkMovementMethod.
 */
package allo.ua.utils;

import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.activities.web.WebViewActivity;

import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class WebViewMovementMethod extends LinkMovementMethod {
    /**
     * Decides whether the URL goes through MainActivity and serves as the Intent source otherwise;
     * it is held for as long as this movement method is in use.
     */
    private Context context;


    private WebViewMovementMethod(Context context) {
        this.context = context;
    }

    /**
     * Returns an instance bound to the context given on this call.
     */
    public static MovementMethod getInstance(Context context) {
        // Each call builds a new object, so every caller keeps its own context rather than sharing
        // one instance.
        return new WebViewMovementMethod(context);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            // Converts the touch point to layout coordinates: a tap at x=50 with 10 pixels of left
            // padding and 5 pixels scrolled gives x = 50 - 10 + 5 = 45.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range at off returns every clickable span covering that character.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // Inside MainActivity the trimmed URL goes to its own web-view screen; from
                    // any other context WebViewActivity is started with the trimmed URL and
                    // full_url set to false.
                    if (this.context instanceof MainActivity) {
                        ((MainActivity) this.context).openWebViewScreen(((URLSpan) link[0]).getURL().trim(), false);
                    } else {
                        Intent intent = new Intent(this.context, WebViewActivity.class);
                        intent.putExtra("full_url", false);
                        intent.putExtra("URL", ((URLSpan) link[0]).getURL().trim());
                        this.context.startActivity(intent);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // A press only selects the span's text to highlight it; the URL opens on
                    // release.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                // Consuming the event keeps LinkMovementMethod from running its own click handling
                // for the same span.
                return true;
            } else {
                // Clears any highlight left from an earlier press, then lets the parent class
                // handle the event.
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
