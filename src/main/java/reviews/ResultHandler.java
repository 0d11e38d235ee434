/*
 * Presenter that subscribes on construction to a load for the given request code and forwards the
 * outcome to the seller view: the seller when the response succeeds, and the breadcrumbs when
 * present. The subscription is registered through addDisposable, and errors are only logged.
 */
package reviews;

import contract.RatingPresenter;
import contract.RatingSellerView;
import contract.ResultSource;

import partner.PartnerInfoResponse;

import allo.ua.utils.LogUtil;

import app.ui.base.BasePresenter;

public class ResultHandler extends BasePresenter implements RatingPresenter {
    private final ResultSource factory;
    private final RatingSellerView listener;

    private final int requestCode;

    public ResultHandler(ResultSource factory, RatingSellerView listener, int requestCode) {
        this.factory = factory;
        this.listener = listener;
        this.requestCode = requestCode;

        subscribe();
    }

    private void handleResult(PartnerInfoResponse result) throws Exception {
        if (result.isSuccess()) {
            listener.showSeller(result.getResult());
        }

        // Checked independently of success, so breadcrumbs can appear even when no seller is
        // shown.
        if (result.hasBreadcrumbsList()) {
            listener.onBreadcrumbsLoaded(result.getBreadcrumbsList());
        }
    }

    private void subscribe() {
        addDisposable(factory.load(requestCode, listener.getResponseCallback())
                .subscribe(this::handleResult, LogUtil::logException)
        );
    }
}
