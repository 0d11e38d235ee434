/*
 * Provides a static method that returns at once and has no effect.
 */
package allo.ua.utils;

public final class NoopUtils {
    public static void doNothing() {
        // no-op
    }
}
