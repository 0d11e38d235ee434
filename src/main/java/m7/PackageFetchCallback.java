package m7;

import org.json.JSONException;

/** Receives a sales-agent request's reply on the main thread; an empty reply means none came. */
public interface PackageFetchCallback {
    void onResponse(String response) throws JSONException;
}
