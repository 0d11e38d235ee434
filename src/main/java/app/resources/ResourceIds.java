package app.resources;

/**
 * Fixed string resource IDs; keep them in step with the app's resources.
 */
public final class ResourceIds {
    public static final int firstStringResId = 2131953221;
    public static final int secondStringResId = 2131953222;
    public static final int thirdStringResId = 2131953223;
}
