package p7;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** A dialog with the server's error text and an OK button that closes it. */
public class ErrorDialog {
    private final Context context;
    private final String message;

    public ErrorDialog(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
