/*
 * Loads two kinds of content for the checkout confirmation screen and hands them to the
 * ResultView. The loyalty tooltip arrives as an HTML fragment, is wrapped into a styled document,
 * and then hides loading whatever the outcome. The shipping information page is fetched under a
 * fixed key and shown as it comes. When that page fails to load, a retry is offered instead.
 * Subscriptions are registered through addDisposable from BasePresenter.
 */
package app.checkout.presenter2;

import allo.ua.ui.checkout.models.ContentResponse;
import allo.ua.ui.checkout.models.ResultWrapper;
import allo.ua.utils.LogUtil;

import app.ui.base.BasePresenter;

import checkout.mvp.CheckoutRepository;
import checkout.mvp.ConfirmView;
import checkout.mvp.ResultView;

/**
 * Presenter which handles shipping information request.
 */
public class ShippingDetailsPresenter extends BasePresenter implements ConfirmView {

    private ResultView view;

    /**
     * Fixed key passed to loadPageView to select this screen's content.
     */
    private final String screenKey = "shipping-details";

    private final CheckoutRepository repository;

    public ShippingDetailsPresenter(CheckoutRepository repository,
                                    ResultView view) {
        this.repository = repository;
        this.view = view;
    }

    /**
     * Embeds the fragment in a full HTML document whose style block sets table borders, padding
     * and font sizes. replaceAll takes a regular expression, but this pattern has no special
     * characters, so only that exact class attribute is swapped for inline bold. html must not be
     * null.
     */
    private String wrapHtmlTable(String html) {
        return "<html>\n" +
                " <head>\n" +
                "  <style type=\"text/css\">\n" +
                "   TABLE {\n" +
                "    border-collapse: collapse; \n" +
                "    margin: 30px; }\n" +
                "   TD, TH {\n" +
                "    font-size: 28px;\n" +
                "    line-height: 1.2;\n" +
                "    color: #595959;\n" +
                "    border: 4pt solid #F2F2F2;\n" +
                "    padding: 8px 8px 6px 16px;\n" +
                "    letter-spacing: 0px; }\n" +
                "   P {\n" +
                "     font-size: 28px;\n" +
                "     padding: 0px 30px 20px 30px }\n" +
                "  </style>\n" +
                " </head>\n" +
                "<body>" +
                html.replaceAll("class=\"loyalty-tooltip__cell loyalty-tooltip__cell--value\"", "style=\"font-weight:bold\"") +
                "</body> " +
                "</html>";
    }

    // region private methods

    private void hideLoadingView() throws Exception {
        view.hideLoading();
    }

    private void onShippingLoaded(ResultWrapper content) throws Exception {
        // Success needs both the flag and a result; otherwise the response's error text is shown.
        if (content.isSuccess() && content.getResult() != null) {
            view.showResult(content.getResult().getTitle(), wrapHtmlTable(content.getResult().getContent()));
        } else {
            view.showMessage(content.getError());
        }
    }

    private void onShippingError(Throwable t) throws Exception {
        // The message of some throwables is null, and that null is what the view receives.
        view.showMessage(t.getMessage());
    }

    private void onMoreInfoLoaded(ContentResponse content) throws Exception {
        // This call hides loading itself because loadShippingDetails has no doFinally.
        view.hideLoading();
        view.showResult(content.getContent().getTitle(), content.getContent().getContent());
    }

    private void onMoreInfoError(Throwable t) throws Exception {
        // A failure offers a retry, and the cause is logged under a fixed tag.
        view.onRetry();
        LogUtil.logThrowableWithTag("showMoreAboutDeliveryContent - getViewPages()", t);
    }

    // endregion private methods

    // region ConfirmView

    @Override
    public void loadLoyaltyTooltip() {
        // doFinally hides the loading view after success or error.
        addDisposable(
            repository.loadLoyaltyTooltipContent(view.getResponseCallback())
                    .doFinally(this::hideLoadingView)
                    .subscribe(this::onShippingLoaded, this::onShippingError)
        );
    }

    @Override
    public void loadShippingDetails() {
        // Loading is hidden only on success, through onMoreInfoLoaded; the error path shows a
        // retry instead.
        addDisposable(
                repository.loadPageView(screenKey, view.getResponseCallback())
                        .subscribe(this::onMoreInfoLoaded, this::onMoreInfoError)
        );
    }
    // endregion ConfirmView

}
