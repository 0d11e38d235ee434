/*
 * Exposes one R dimension id, set once in a static block.
 */
package app.resources.attrs;

import allo.ua.R;

public final class DimenIds {
    public static final int dimen0464;

    static {
        dimen0464 = R.dimen.dimen_ids_dimen0464;
    }
}
