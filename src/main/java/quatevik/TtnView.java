/*
 * Callbacks that TtnPresenter makes to the screen showing a TTN submission.
 */
package quatevik;

public interface TtnView {
    void showError(String error);

    void showLoading();

    void hideLoading();

    void onTtnAdded();
}
