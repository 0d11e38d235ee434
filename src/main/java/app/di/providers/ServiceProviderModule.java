/*
 * Chooses a ContextHolder from the service provider that Utils reports for the context. GOOGLE and
 * NONE both yield an AppContextHolder; any other value throws ClassCastException.
 */
package app.di.providers;

import allo.ua.utils.Utils;

import android.content.Context;

import app.base.AppContextHolder;
import app.base.ContextHolder;


public class ServiceProviderModule {


    ContextHolder provideServiceProvider(Context applicationContext) {
        switch (Utils.getServiceProvider(applicationContext)) {
            case GOOGLE, NONE -> {
                return new AppContextHolder(applicationContext);
            }
            default -> throw new ClassCastException("service is unavailable");
        }
    }
}
