/*
 * Exposes four R dimension ids. Assigning them in the static block keeps them from being
 * compile-time constants, so callers read the current R values.
 */
package app.resources.dimens;

import allo.ua.R;

public final class DimenResIds {
    public static final int dimen0065;
    public static final int dimen0066;
    public static final int dimen0489;
    public static final int dimen048a;

    static {
        dimen0065 = R.dimen.dimen_res_ids_dimen0065;
        dimen0066 = R.dimen.dimen_res_ids_dimen0066;
        dimen0489 = R.dimen.dimen_res_ids_dimen0489;
        dimen048a = R.dimen.dimen_res_ids_dimen048a;
    }
}
