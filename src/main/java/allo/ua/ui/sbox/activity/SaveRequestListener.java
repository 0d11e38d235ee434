/*
 * Handles the reply to the user-data submission. A true "result" starts a SessionTask for the
 * current agent profile with SaveResultListener as its callback; false shows the server's
 * "message" in an error dialog. The activity and submitted JSON are kept for that next step.
 */
package allo.ua.ui.sbox.activity;

import l7.SessionTask;

import m7.PackageFetchCallback;

import n7.AgentProfile;

import org.json.JSONException;
import org.json.JSONObject;

import p7.ErrorDialog;

class SaveRequestListener implements PackageFetchCallback {

    final SUUserDataActivity activity;
    final String data;

    SaveRequestListener(SUUserDataActivity activity, String data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onResponse(String response) throws JSONException {
            JSONObject jsonObject = new JSONObject(response);
            boolean result = jsonObject.getBoolean("result");
            if (result){
                SessionTask sessionTask = new SessionTask(activity, new SaveResultListener(this));
                sessionTask.execute(AgentProfile.getInstance());
            }else {
                new ErrorDialog(activity, jsonObject.getString("message")).show();
            }

    }
}
