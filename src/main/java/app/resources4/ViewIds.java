package app.resources4;

import allo.ua.R;

/**
 * Holds a fixed view resource id.
 */
public final class ViewIds {

    /**
     * Assigned once in the static initializer and never changed.
     */
    public static final int resourceId;

    static {
        resourceId = R.id.resourceId;
    }
}
