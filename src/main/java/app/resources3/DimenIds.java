/*
 * Three constants that alias color resource ids from the app's generated R class.
 */
package app.resources3;

import allo.ua.R;

public final class DimenIds {
    public static final int firstResId =  R.color.dimen_ids_first_res_id;
    public static final int secondResId = R.color.dimen_ids_second_res_id;
    public static final int thirdResId =  R.color.dimen_ids_third_res_id;
}
