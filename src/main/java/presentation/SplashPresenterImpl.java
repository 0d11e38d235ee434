package presentation;

import allo.ua.data.api.ApiManager;
import allo.ua.utils.AppVersionHelper;
import allo.ua.utils.DeepLinkDispatcher;
import allo.ua.utils.LogUtil;

import app.remoteconfig2.RemoteConfigModel;
import app.shop.CityShopState;
import app.ui.base.BasePresenter;

import model.SplashModel;

import remoteconfig.RemoteConfigManager;

import retrofit2.HttpException;

import router.SplashRouter;

import splash.SplashPresenter;
import splash.SplashView;

/**
 * Loads the server config, checks the app version against it and then opens the app, going
 * through a web page first when the start link is a page rather than an app screen.
 */
public class SplashPresenterImpl extends BasePresenter implements SplashPresenter {
    private final SplashView view;
    private final SplashModel model;
    private final SplashRouter router;
    private final AppVersionHelper appVersionHelper;
    private String deepLink;
    private boolean needUpdate;

    public SplashPresenterImpl(SplashView view, SplashModel model, SplashRouter router,
                               String startUrl, AppVersionHelper appVersionHelper) {
        this.view = view;
        this.model = model;
        this.router = router;
        this.deepLink = startUrl;
        this.appVersionHelper = appVersionHelper;
    }

    /**
     * The Firebase config is fetched alongside; its value is read later by the screens that use
     * it.
     */
    @Override
    public void loadConfig(RemoteConfigManager remoteConfig) {
        view.incrementProgress(20);
        addDisposable(remoteConfig.observeSortOff()
                .subscribe(sortOff -> LogUtil.logInfo("SortOff: " + sortOff), LogUtil::logException));
        addDisposable(model.loadConfig(view.getResponseCallback())
                .subscribe(this::onConfigLoaded, this::onConfigError));
    }

    @Override
    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    /**
     * A link that is not an app screen opens as a page first; the page's result comes back
     * through setDeepLink and continueLaunch. The link is used once.
     */
    @Override
    public void continueLaunch() {
        String link = deepLink;
        deepLink = null;
        if (link != null && !link.isEmpty() && !DeepLinkDispatcher.shouldHandle(link)) {
            router.openWebPage(link);
        } else {
            view.openMainScreen(link, needUpdate);
        }
    }

    private void onConfigLoaded(RemoteConfigModel config) {
        view.incrementProgress(50);
        CityShopState.statusLiveData.setValue(config);
        appVersionHelper.checkAppVersion(config.getConfiguration().getAppVersionAndroid(), this::onVersionChecked);
    }

    // 1: this version is no longer supported; 2: a newer one exists
    private void onVersionChecked(int result) {
        view.incrementProgress(30);
        if (result == 1) {
            view.showForceUpdate();
        } else {
            needUpdate = result == 2;
            continueLaunch();
        }
    }

    private void onConfigError(Throwable throwable) {
        int responseCode = -1;
        String url = ApiManager.getBaseUrl();
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            responseCode = httpException.code();
            if (httpException.response() != null) {
                url = httpException.response().raw().request().url().toString();
            }
        }
        view.onLoadingError(throwable, url, responseCode);
    }
}
