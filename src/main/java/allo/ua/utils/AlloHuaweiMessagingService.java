/*
 * Service that accepts no bindings: onBind returns null, and nothing else is declared.
 */
package allo.ua.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AlloHuaweiMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
