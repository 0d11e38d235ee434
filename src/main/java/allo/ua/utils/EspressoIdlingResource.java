/*
 * Wraps one process-wide counting idling resource named GLOBAL. acquireIdle and releaseIdle raise
 * and lower its count, and getIdlingResource exposes it for idle checks.
 */
package allo.ua.utils;

import idling.IdleCheck;

public class EspressoIdlingResource {
    private static SimpleCountingIdlingResource idlingResource = new SimpleCountingIdlingResource("GLOBAL");

    public static void releaseIdle() {
        idlingResource.decrement();
    }

    public static IdleCheck getIdlingResource() {
        return idlingResource;
    }

    public static void acquireIdle() {
        idlingResource.increment();
    }

}
