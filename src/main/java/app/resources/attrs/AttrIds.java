package app.resources.attrs;

/**
 * Fixed attribute resource ids, assigned once when the class loads.
 */
public final class AttrIds {
    public static final int attr0458;
    public static final int attr0500;
    public static final int attr0646;
    public static final int attr0648;

    static {
        attr0458 = 2130969688;
        attr0500 = 2130969856;
        attr0646 = 2130970182;
        attr0648 = 2130970184;
    }
}
