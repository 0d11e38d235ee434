package reviews;

import contract.ResultPresenter;
import contract.ResultSource;
import contract.ResultView;

import model.ResultResponse;

import allo.ua.utils.LogUtil;

import app.ui.base.BasePresenter;

public class ResultHandler extends BasePresenter implements ResultPresenter {
    private final ResultSource factory;
    private final ResultView listener;

    private final int requestCode;

    /**
     * Subscribes from the constructor, so loading starts as soon as the handler exists.
     */
    public ResultHandler(ResultSource factory, ResultView listener, int requestCode) {
        this.factory = factory;
        this.listener = listener;
        this.requestCode = requestCode;

        subscribe();
    }

    /**
     * Breadcrumbs are shown even when the result is not a success.
     */
    private void handleResult(ResultResponse result) throws Exception {
        if (result.isSuccess()) {
            listener.showResult(result.getResult());
        }

        if (result.hasBreadcrumbsList()) {
            listener.showBreadcrumbs(result.getBreadcrumbsList());
        }
    }

    /**
     * Load errors are only logged; the view gets no failure callback.
     */
    private void subscribe() {
        addDisposable(factory.load(requestCode, listener.getResponseCallback())
                .subscribe(this::handleResult, LogUtil::e)
        );
    }
}
