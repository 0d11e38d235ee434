/*
 * View that receives the total price, as a float, to display.
 */
package checkout.mvp;

import mvp.BaseView;

public interface TotalView extends BaseView {
    void showTotalPrice(float price);
}
