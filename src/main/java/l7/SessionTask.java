/*
 * Overrides only toJson, so NetworkTask does the posting and hands the reply to the callback;
 * execute needs an AgentProfile.
 */
package l7;

import android.content.Context;

import m7.PackageFetchCallback;

import n7.AgentProfile;

import org.json.JSONException;
import org.json.JSONObject;

/** Opens the agent's session: action "session" with the agent's id and token. */
public class SessionTask extends NetworkTask {

    public SessionTask(Context context, PackageFetchCallback callback) {
        super(context, callback);
    }

    @Override
    protected String toJson(Object value) throws JSONException {
        // Any other value type throws ClassCastException; only the id and token of the profile are
        // sent.
        AgentProfile agent = (AgentProfile) value;
        return new JSONObject()
                .put("action", "session")
                .put("agent_id", agent.getId())
                .put("token", agent.getToken())
                .toString();
    }
}
