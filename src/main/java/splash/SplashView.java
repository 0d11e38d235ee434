package splash;

import dialog.DialogInfo;

import mvp.Dismissible;

/**
 * The launch screen as its presenter drives it.
 */
public interface SplashView extends Dismissible {
    void showDialog(DialogInfo dialogInfo);

    void openApp(String uri);

    /**
     * Opens the main screen with the given deep link, telling it whether a newer version exists.
     */
    void openMainScreen(String uri, boolean needUpdate);

    void onNetworkError();

    /**
     * Adds value to the progress bar.
     */
    void incrementProgress(int value);

    /**
     * responseCode is -1 when the request got no HTTP response.
     */
    void onLoadingError(Throwable throwable, String url, int responseCode);

    void showForceUpdate();
}
