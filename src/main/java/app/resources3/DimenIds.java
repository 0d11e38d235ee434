package app.resources3;

/**
 * Compile-time constants: callers inline these values, so changing one requires recompiling its
 * callers.
 */
public final class DimenIds {
    public static final int firstResId =  2131099829;
    public static final int secondResId = 2131099834;
    public static final int thirdResId =  2131099839;
}
