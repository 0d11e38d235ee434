package model;

import allo.ua.data.api.ApiManager;

import app.error.ErrorCallback;
import app.remoteconfig2.RemoteConfigModel;

import io.reactivex.rxjava3.core.Single;

/**
 * The data the launch screen loads.
 */
public class SplashModel {

    /**
     * The server config (ws/app/remoteConfig), delivered on the main thread.
     */
    public Single<RemoteConfigModel> loadConfig(ErrorCallback errorCallback) {
        return ApiManager.getInstance().getRemoteConfig(errorCallback);
    }
}
