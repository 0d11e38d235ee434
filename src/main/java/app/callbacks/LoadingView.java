/*
 * Three callbacks to show, hide or reset a loading indicator.
 */
package app.callbacks;

public interface LoadingView {
    void showLoading();
    void hideLoading();
    void reset();
}
