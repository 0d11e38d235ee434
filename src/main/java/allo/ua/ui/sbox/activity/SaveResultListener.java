/*
 * Handles the session reply that follows a saved submission. When "success" is true it closes the
 * form, stores the submitted JSON under "su_json" in Prefs and opens SUOrdersActivity; otherwise
 * the "error" text is shown in a dialog.
 */
package allo.ua.ui.sbox.activity;

import android.content.Intent;

import m7.PackageFetchCallback;

import o7.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

import p7.ErrorDialog;

class SaveResultListener implements PackageFetchCallback {

    final SaveRequestListener requestListener;

    SaveResultListener(SaveRequestListener saveRequestListener) {
        this.requestListener = saveRequestListener;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean result = jsonObject.getBoolean("success");
            if (!result){
                new ErrorDialog(requestListener.activity, jsonObject.getString("error")).show();
            }else {
                // finish only marks the activity to close, so it can still be used to store
                // preferences and start the next screen after this call.
                requestListener.activity.finish();
                Prefs.putString(requestListener.activity, "su_json", requestListener.data);
                Intent intent = new Intent(requestListener.activity, SUOrdersActivity.class);
                requestListener.activity.startActivity(intent);

            }
        } catch (JSONException e) {
            // Malformed replies are logged and shown to the user in an error dialog.
            e.printStackTrace();
            new ErrorDialog(requestListener.activity, e.getMessage()).show();
        }
    }
}
