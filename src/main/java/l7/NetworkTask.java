package l7;

import android.content.Context;
import android.os.AsyncTask;

import app.prefs.AppPrefs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import m7.PackageFetchCallback;

import org.json.JSONException;

/**
 * Posts one JSON request of the sales-agent screens to the shop's server (the server-URL setting)
 * off the main thread, and hands the reply text to the callback on the main thread. Here the value
 * given to execute is the JSON text itself; the other tasks build it from their value. A request
 * that fails on the way gives the callback an empty reply.
 */
public class NetworkTask extends AsyncTask<Object, Void, String> {
    private static final String PATH = "ws/sbox";

    private final Context context;
    private final PackageFetchCallback callback;

    public NetworkTask(Context context, PackageFetchCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    protected String toJson(Object value) throws JSONException {
        return (String) value;
    }

    @Override
    protected String doInBackground(Object... values) {
        try {
            byte[] body = toJson(values[0]).getBytes(StandardCharsets.UTF_8);
            AppPrefs.init(context);
            URL url = new URL(AppPrefs.getInstance().getServerUrl() + PATH);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            try {
                conn.setRequestMethod("POST");
                conn.addRequestProperty("Content-Type", "application/json; charset=utf-8");
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
                // A refusal (4xx, 5xx) still carries the server's JSON reply.
                try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                    if (in == null) {
                        return "";
                    }
                    ByteArrayOutputStream reply = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    for (int len; (len = in.read(buf)) != -1; ) {
                        reply.write(buf, 0, len);
                    }
                    return new String(reply.toByteArray(), StandardCharsets.UTF_8);
                }
            } finally {
                conn.disconnect();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onPostExecute(String reply) {
        try {
            callback.onResponse(reply);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
