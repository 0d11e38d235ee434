package splash;

import remoteconfig.RemoteConfigManager;

/**
 * The launch sequence: load the server config, check the version, then continue to the app.
 */
public interface SplashPresenter {
    void loadConfig(RemoteConfigManager remoteConfig);

    void setDeepLink(String deepLink);

    void continueLaunch();

    void onDestroy();
}
