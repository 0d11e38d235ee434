package app;

/**
 * Process-wide flags.
 */
public final class Flags {
    /**
     * Set once the launch screen has started in this process.
     */
    public static boolean appStarted;

    private Flags() {
    }
}
