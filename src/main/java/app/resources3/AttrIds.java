/*
 * Holds two attribute-id arrays of three entries each, plus two index constants.
 */
package app.resources3;

import allo.ua.R;

public final class AttrIds {
    public static final int indexZero = 0;
    public static final int indexOne = 1;
    public static final int[] attrsFirst = {R.attr.attrsFirst0, R.attr.attrsFirst1, R.attr.attrsFirst2};
    public static final int[] attrsSecond = {R.attr.attrsSecond0, R.attr.attrsSecond1, R.attr.attrsSecond2};
}
