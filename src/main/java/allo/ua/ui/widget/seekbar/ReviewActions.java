package allo.ua.ui.widget.seekbar;

import android.content.Context;

/**
 * Written from its callers (the seek bar's arrow and bubble): dp to whole pixels, rounded to the
 * nearest pixel.
 */
final class ReviewActions {
    private ReviewActions() {
    }

    static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
