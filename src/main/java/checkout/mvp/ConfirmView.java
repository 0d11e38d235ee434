package checkout.mvp;

import mvp.BaseView;

/**
 * One load per content the sheet can show: the shipping details page or the loyalty tooltip.
 */
public interface ConfirmView extends BaseView {
    void loadShippingDetails();

    void loadLoyaltyTooltip();
}
