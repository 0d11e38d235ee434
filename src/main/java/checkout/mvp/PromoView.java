package checkout.mvp;

import allo.ua.ui.checkout.models.StepOneModel;

import options.ContactField;

import mvp.Dismissible;

/**
 * Loading is shown and hidden through a separate pair of calls.
 */
public interface PromoView extends Dismissible {
    void showContactError(ContactField field, String message);

    void hideEmailProgress();

    void hidePhoneProgress();

    void showAuthorizationDialog();

    void showContactData(StepOneModel stepOneModel);

    void clearContactError(ContactField field);

    void showEmailProgress();

    void showPhoneProgress();

    /**
     * messageRes is the string resource id of the error text for field.
     */
    void showContactErrorRes(ContactField field, int messageRes);
}
