package app.bind;

import butterknife.Unbinder;

public final class BindingHelper {
    // Loading this class also initializes Unbinder
    static {
        Unbinder unbinder = Unbinder.EMPTY;
    }

    /**
     * Has no body. Calling it only makes sure the class, and so its static block, has loaded.
     */
    public static void init() {
    }
}
