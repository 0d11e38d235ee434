/*
 * Overrides only toJson, so NetworkTask does the posting, reads the reply and calls the callback.
 * The value given to execute must be an AgentProfile, and every profile field goes into the
 * request.
 */
package l7;

import android.content.Context;

import m7.PackageFetchCallback;

import n7.AgentProfile;

import org.json.JSONException;
import org.json.JSONObject;

/** Creates an order for the given agent profile: action "createorder" with the profile's fields. */
public class CreateOrderTask extends NetworkTask {

    public CreateOrderTask(Context context, PackageFetchCallback callback) {
        super(context, callback);
    }

    @Override
    protected String toJson(Object value) throws JSONException {
        // Any other value type throws ClassCastException here, which NetworkTask does not catch
        // because it catches only IOException and JSONException.
        AgentProfile agent = (AgentProfile) value;
        // Any null object value leaves its key out, because JSONObject.put with null removes the
        // key instead of writing JSON null.
        return new JSONObject()
                .put("action", "createorder")
                .put("agent_id", agent.getId())
                .put("name", agent.getName())
                .put("phone", agent.getPhone())
                .put("last_update", agent.getLastUpdate())
                .put("email", agent.getEmail())
                .put("address", agent.getAddress())
                .put("city", agent.getCity())
                .put("region", agent.getRegion())
                .put("token", agent.getToken())
                .put("balance", agent.getBalance())
                .put("status", agent.getStatus())
                .put("company", agent.getCompany())
                .put("shop", agent.getShop())
                .put("login", agent.getLogin())
                .put("password", agent.getPassword())
                .put("role", agent.getRole())
                .toString();
    }
}
