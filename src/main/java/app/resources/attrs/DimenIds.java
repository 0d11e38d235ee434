package app.resources.attrs;

/**
 * Fixed dimension resource id, assigned once when the class loads.
 */
public final class DimenIds {
    public static final int dimen0464;

    static {
        dimen0464 = 2131166308;
    }
}
