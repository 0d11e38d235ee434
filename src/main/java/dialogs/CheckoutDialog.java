/*
 * Opens a bottom sheet with a title and a loader, then fetches one of three legal texts from
 * ApiManager chosen by an action code and shows the returned HTML as the body. showForAction opens
 * the sheet, turns the loader on and starts the request. Each request's doFinally hides the loader
 * whether it succeeds or fails. A successful response replaces the body only while the dialog is
 * still showing; a failed lending-terms or agreement response shows a toast, and a stream error
 * dismisses the sheet. Subscriptions go into the inherited disposables, so stopping the dialog
 * clears a request still running.
 */
package dialogs;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.api.BaseApiCall;
import allo.ua.data.models.TermsOfUse;
import allo.ua.ui.checkout.models.CreditAgreementResponse;
import allo.ua.ui.checkout.models.LendingTermsResponse;
import allo.ua.utils.LogUtil;

import android.content.Context;
import android.widget.Toast;

public class CheckoutDialog extends BottomSheetInfoDialog {

    private BaseApiCall<LendingTermsResponse> offerApi = new BaseApiCall<LendingTermsResponse>(getContext()) {};
    private BaseApiCall<CreditAgreementResponse> codeApi = new BaseApiCall<CreditAgreementResponse>(getContext()) {};
    private BaseApiCall<TermsOfUse> termsApi = new BaseApiCall<TermsOfUse>(getContext()) {};

    public CheckoutDialog(Context context) {
        super(context);
    }

    private void showBody(String body) {
        // A null title keeps the title set by showForAction.
        super.showHtmlMessage(null, body);
    }

    private void onOfferComplete() throws Exception {
        setProgressVisible(false);
    }

    private void onOfferLoaded(LendingTermsResponse resp) throws Exception {
        if (resp.isSuccess()) {
            // The response can arrive after the user has closed the sheet; this check stops the
            // body from being set on a dismissed dialog.
            if (isShowing()) {
                showBody(resp.getResult().getLendingTerms());
            }
        }
        else {
            Toast.makeText(getContext(), resp.getError(), Toast.LENGTH_SHORT).show();
        }
    }

    private void onOfferError(Throwable throwable) throws Exception {
        // Logs, then dismisses; doFinally still hides the loader.
        LogUtil.logException(throwable);
        dismiss();
    }

    private void onCodeComplete() throws Exception {
        setProgressVisible(false);
    }

    private void onCodeLoaded(CreditAgreementResponse resp) throws Exception {
        if (resp.isSuccess()) {
            if (isShowing()) {
                showBody(resp.getResult().getCreditUserAgreement());
            }
        }
        else {
            Toast.makeText(getContext(), resp.getError(), Toast.LENGTH_SHORT).show();
        }
    }

    private void onCodeError(Throwable throwable) throws Exception {
        LogUtil.logException(throwable);
        dismiss();
    }

    private void onTermsComplete() throws Exception {
        setProgressVisible(false);
    }

    private void onTermsLoaded(TermsOfUse resp) throws Exception {
        // Unlike the other two loaders, a failed terms response shows nothing and leaves the body
        // blank.
        if (resp.isSuccess() && isShowing()) {
            showBody(resp.getText());
        }
    }

    private void onTermsError(Throwable throwable) throws Exception {
        // Dismisses without logging the error.
        dismiss();
    }

    // 11: lending terms, 12: credit agreement, anything else: terms of use
    private void loadByType(int type, String id) {
        // For example, action 11 with id "A1" calls getCreditLendingTerms("A1", ...), while action
        // 5 ignores id and loads the terms of use.
        switch (type) {
            case 11: {
                disposables.add(ApiManager.getInstance().getCreditLendingTerms(id, responseCallback)
                        .doFinally(this::onOfferComplete)
                        .subscribe(this::onOfferLoaded, this::onOfferError)
                );
                break;
            }
            case 12: {
                disposables.add(ApiManager.getInstance().getCreditUserAgreement(id, responseCallback)
                        .doFinally(this::onCodeComplete)
                        .subscribe(this::onCodeLoaded, this::onCodeError)
                );
                break;
            }
            default: {
                disposables.add(ApiManager.getInstance().getTermsOfUse(responseCallback)
                        .doFinally(this::onTermsComplete)
                        .subscribe(this::onTermsLoaded, this::onTermsError)
                );
                break;
            }
        }
    }

    public void showForAction(int action, String id) {
        // Only action 11 gets the offer agreement title; 12 and every other code use the checkout
        // terms title. Opening the sheet here binds the views that the loader and the later body
        // update need.
        super.showHtmlMessage(
                action == 11 ? getContext().getString(R.string.button_offer_agreement) : getContext().getString(R.string.checkout_terms_title),
                ""
        );

        setProgressVisible(true);
        loadByType(action, id);
    }
}
