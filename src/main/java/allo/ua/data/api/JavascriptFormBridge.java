/*
 * Receives URL-encoded form data from page JavaScript in a WebView and, for one exact page URL
 * only, splits it into name/value pairs handed to a FormDataCallback.
 */
package allo.ua.data.api;

import android.util.Log;
import android.webkit.JavascriptInterface;

import java.util.HashMap;

public class JavascriptFormBridge {

    private FormDataCallback callback;

    public JavascriptFormBridge(FormDataCallback callback) {
        this.callback = callback;
    }

    /**
     * Pairs without exactly one '=' are dropped, values are not URL-decoded, a repeated name keeps
     * its last value, and the callback fires even when no pair survives.
     */
    @JavascriptInterface
    public void processFormData(String currentUrl, String formData) {
        Log.d("DEBUG", "Url:" + currentUrl);
        if (currentUrl.equals("https://shop.example/")) {
            HashMap<String, String> formFields = new HashMap<>();
            String[] pairs = formData.split("&");
            for (String data : pairs) {
                String[] nameAndValue = data.split("=");
                if (nameAndValue.length == 2) {
                    Log.d("DEBUG", "Name:" + nameAndValue[0]);
                    formFields.put(nameAndValue[0], nameAndValue[1]);
                }
            }
            callback.onFormData(formFields);
        }
    }

    public interface FormDataCallback {
        void onFormData(HashMap<String, String> formFields);
    }
}
