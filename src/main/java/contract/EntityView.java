package contract;

import allo.ua.ui.checkout.models.PaymentData;

import mvp.Dismissible;

/**
 * A cashless-payment payer form (company or person) as the checkout fills it from the server's
 * bill info.
 */
public interface EntityView extends Dismissible {
    void setBillInfo(PaymentData.PaymentDetails.BillInfo billInfo);
}
