/*
 * Handles the reply to an order-creation request. A successful JSON reply opens SUWebActivity with
 * the returned authorization URL, and any other reply shows the server's error text in a dialog.
 * An empty reply does nothing.
 */
package allo.ua.ui.sbox.activity;

import android.content.Intent;

import m7.PackageFetchCallback;

import org.json.JSONException;
import org.json.JSONObject;

import p7.ErrorDialog;

class PaymentCallback implements PackageFetchCallback {

    final SUOrdersActivity activity;

    PaymentCallback(SUOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (!response.isEmpty()) {

            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean success = jsonObject.getBoolean("success");

                if (success) {
                    JSONObject result = jsonObject.getJSONObject("result");
                    String paymentUrl = result.getString("authorization_url");
                    Intent intent = new Intent(activity, SUWebActivity.class);
                    intent.putExtra("url", paymentUrl);
                    activity.startActivity(intent);

                } else {
                    String error = jsonObject.getString("error");
                    ErrorDialog errorDialog = new ErrorDialog(activity, error);
                    errorDialog.show();
                }
            } catch (JSONException e) {
                // A reply that is not JSON, or that lacks any key read above, is only printed to
                // the log, with no dialog.
                e.printStackTrace();
            }
        }
    }
}
