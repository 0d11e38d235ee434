/*
 * Exposes four R attribute ids. Because they are assigned in a static block, they are not
 * compile-time constants, and callers read them at run time.
 */
package app.resources.attrs;

import allo.ua.R;

public final class AttrIds {
    public static final int attr0458;
    public static final int attr0500;
    public static final int attr0646;
    public static final int attr0648;

    static {
        attr0458 = R.attr.attr_ids_attr0458;
        attr0500 = R.attr.attr_ids_attr0500;
        attr0646 = R.attr.attr_ids_attr0646;
        attr0648 = R.attr.attr_ids_attr0648;
    }
}
