package checkout.mvp;

import mvp.BaseView;

/**
 * There is one callback per outcome: cancel or submit.
 */
public interface ConfirmView extends BaseView {
    void onCancel();

    void loadLoyaltyTooltip();
}
