/*
 * Calls a presenter makes on the add-review form: a loading indicator, the server's success popup,
 * error or message, breadcrumbs, and an ErrorCallback the form supplies.
 */
package contract;

import allo.ua.data.models.BreadcrumbsModel;
import allo.ua.data.models.review_and_questions.PopupResponse;

import app.error.ErrorCallback;

import java.util.List;

/**
 * The add-review form (AddReviewsFragment) as RatingPresenter drives it.
 */
public interface RatingView {
    void showLoading();

    void hideLoading();

    void showSuccessPopup(PopupResponse.PopupContent popupContent);

    void showError(PopupResponse.ErrorResponse errorResponse);

    void showMessage(String message);

    void showBreadcrumbs(List<BreadcrumbsModel> breadcrumbsModels);

    ErrorCallback getResponseCallback();
}
