/*
 * Sends the device location through ApiManager while sendAllowed is set. Each send clears the
 * flag, and a main-looper timer posted on every call sets it again 60 seconds after that call.
 */
package allo.ua.utils;

import allo.ua.data.api.ApiManager;

import android.os.Handler;
import android.os.Looper;

public class UserInfoManager {
    private String userId;
    private String locale;
    private boolean sendAllowed = true;

    public UserInfoManager(String userId, String locale) {
        this.userId = userId;
        // Any locale other than "uk" maps to "ru".
        this.locale = locale.equals("uk") ? "ua" : "ru";
    }

    private void allowNextSend(){
        sendAllowed = true;
    }

    public void sendCoordinates(Double latitude, Double longitude) {

        // Throttled calls also post timers, so calls at 0s, 30s and 60s send at 0s and 60s, and
        // the 30s timer reopens sending at 90s.
        new Handler(Looper.getMainLooper()).postDelayed(this::allowNextSend,60000);
        if (sendAllowed) {
            sendAllowed = false;
            ApiManager.getInstance().setLocation(String.valueOf(latitude), String.valueOf(longitude));
        }
    }
}
