package app.resources4;

/**
 * Holds a fixed view resource id.
 */
public final class ViewIds {

    /**
     * Assigned once in the static initializer and never changed.
     */
    public static final int resourceId;

    static {
        resourceId = 2131365093;
    }
}
