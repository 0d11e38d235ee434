/*
 * Adds progress show and hide calls to the base view contract.
 */
package app.view2;

import mvp.BaseView;

public interface CheckoutView extends BaseView {

    void showProgress();

    void hideProgress();
}
