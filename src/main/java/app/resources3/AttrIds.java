package app.resources3;

/**
 * The arrays are shared instances; callers must not modify their elements.
 */
public final class AttrIds {
    public static final int indexZero = 0;
    public static final int indexOne = 1;
    public static final int[] attrsFirst = {2130968817, 2130969223, 2130969224};
    public static final int[] attrsSecond = {2130968751, 2130968886, 2130969727};
}
