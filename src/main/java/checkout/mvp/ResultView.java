/*
 * Dismissible view that shows a titled result or a bare message, hides loading, and handles retry.
 */
package checkout.mvp;

import mvp.Dismissible;

public interface ResultView extends Dismissible {
    void hideLoading();

    void onRetry();

    void showMessage(String message);

    void showResult(String title, String message);
}
