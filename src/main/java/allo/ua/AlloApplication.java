package allo.ua;

import allo.ua.data.api.ApiManager;
import allo.ua.utils.ImageLoaderHelper;

import android.app.Application;
import android.content.Context;
import app.database.DatabaseManager;

import app.database.DatabaseManager;
import app.di.AppComponent;
import app.di.DaggerAppComponent;
import app.di.providers.ContextHolder;
import app.prefs.AppPrefs;
import app.prefs.SecureStorage;

/**
 * The process-wide application. onCreate sets up preferences, secure storage, the local ORMLite
 * store (callers reach it through DatabaseManager.peekInstance), the image loader, the injection
 * component and the API client with the stored server URL, in that order, before
 * any activity starts.
 */
public class AlloApplication extends Application {
    private static AlloApplication instance;
    private static AppComponent appComponent;

    public static AlloApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppPrefs.init(this);
        SecureStorage.INSTANCE.init(this);
        DatabaseManager.getInstance(this);
        ImageLoaderHelper.init(this);
        DatabaseManager.getInstance(this);
        appComponent = DaggerAppComponent.builder()
                .contextHolder(new ContextHolder(this))
                .build();
        // The server URL setting decides which backend every request goes to.
        ApiManager.init(this, AppPrefs.getInstance().getServerUrl());
    }
}
