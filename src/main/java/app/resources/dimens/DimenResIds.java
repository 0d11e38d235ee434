package app.resources.dimens;

/**
 * Fixed dimension resource ids, assigned once when the class loads.
 */
public final class DimenResIds {
    public static final int dimen0065;
    public static final int dimen0066;
    public static final int dimen0489;
    public static final int dimen048a;

    static {
        dimen0065 = 2131165285;
        dimen0066 = 2131165286;
        dimen0489 = 2131166345;
        dimen048a = 2131166346;
    }
}
