/*
 * Constants naming the left and right button view ids as primary and secondary.
 */
package app.resources2;

import allo.ua.R;

public final class ViewIds {
    public static final int primaryButtonId = R.id.ButtonLeft;
    public static final int secondaryButtonId = R.id.ButtonRight;
}
