/*
 * Copies three string resource ids from the generated R class into public static constants, so
 * code can use them without importing R.
 */
package app.resources;

import allo.ua.R;

public final class ResourceIds {
    public static final int firstStringResId = R.string.resource_ids_first_string_res_id;
    public static final int secondStringResId = R.string.resource_ids_second_string_res_id;
    public static final int thirdStringResId = R.string.resource_ids_third_string_res_id;
}
