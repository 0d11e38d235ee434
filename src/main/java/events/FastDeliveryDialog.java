package events;

import allo.ua.R;

import android.app.Activity;
import android.content.Context;

import app.dialog2.CustomDialogBuilder;
import app.error.ErrorCallback;

/**
 * The notice shown for the 3-hour courier delivery (cshipping_targetfast) of a product: a dialog
 * titled "In 3h" that the user closes. Errors of the host go to the given callback.
 */
public class FastDeliveryDialog {

    private final Context context;
    private final ErrorCallback errorCallback;

    public FastDeliveryDialog(Context context, ErrorCallback errorCallback) {
        this.context = context;
        this.errorCallback = errorCallback;
    }

    public void show(Activity activity) {
        new CustomDialogBuilder()
                .title(context.getString(R.string.in_3h))
                .clearActions()
                .show(activity);
    }
}
