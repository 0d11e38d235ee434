/*
 * Presenter for a product rating screen. loadRating fetches review data, publishes its
 * detail-rating criteria to a shared LiveData and shows breadcrumbs. sendRating submits a review
 * with a loading indicator around the request, then shows a success popup, each server error, or
 * the failure message. Subscriptions are handed to addDisposable from the base presenter.
 */
package app.review;

import contract.RatingPresenterContract;
import contract.RatingRepository;
import contract.RatingView;

import allo.ua.data.models.review_and_questions.DetailEstimateBloc;
import allo.ua.data.models.review_and_questions.PopupResponse;
import allo.ua.data.models.review_and_questions.ResponseReviewAndQuestions;
import allo.ua.data.models.review_and_questions.ReviewRequest;
import allo.ua.utils.LogUtil;

import app.review.api.ReviewVotesApi;
import app.shop.CityShopState;
import app.ui.base.BasePresenter;

import badges.SellerType;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

public class RatingPresenter extends BasePresenter implements RatingPresenterContract {

    private RatingView view;
    private RatingRepository repository;
    private ReviewVotesApi ratingCache = new ReviewVotesApi();

    public RatingPresenter(RatingRepository repository, RatingView view) {
        this.repository = repository;
        this.view = view;
    }

    private void handleErrors(PopupResponse response) {
        if (response.getResult() != null && response.getResult().getDataErrors() != null) {
            for (PopupResponse.ErrorResponse error : response.getResult().getDataErrors()) {
                view.showError(error);
            }
        }
    }

    /**
     * Runs through doOnSubscribe, so the loading indicator appears as the submit request starts.
     */
    private void onSendComplete(Disposable disposable) throws Exception {
        view.showLoading();
    }

    /**
     * Runs through doFinally, so the indicator hides after success, error or disposal alike.
     */
    private void hideProgress() throws Exception {
        view.hideLoading();
    }

    private void handleRating(PopupResponse response) throws Exception {

        // A success popup needs the success flag, a non-null result and non-null success data; any
        // other response goes to the per-error display, which shows nothing when the error list is
        // also missing.
        if (response.isSuccess()
                && response.getResult() != null
                && response.getResult().getDataSuccess() != null) {
            view.showSuccessPopup(response.getResult().getDataSuccess().getPopupContent());
        } else {
            handleErrors(response);
        }
    }

    private void handleRatingError(Throwable throwable) throws Exception {
        view.showMessage(throwable.getMessage());
    }

    private void applyBreadcrumbs(ResponseReviewAndQuestions response) throws Exception {
        // A null at any link in this getter chain throws NullPointerException, which is caught so
        // the shared criteria LiveData is set to null instead of being left unchanged.
        try {
            ArrayList<DetailEstimateBloc.CriteriaItem> ratingDetailStaticList =
                    response.getData()
                            .getFeedbackBlockModel()
                            .getUsersRatingBlock()
                            .getDetailEstimateBloc()
                            .getRatingDetailStaticList();

            CityShopState.criteriaItemsLiveData.setValue(ratingDetailStaticList);

        } catch (NullPointerException e){
            CityShopState.criteriaItemsLiveData.setValue(null);
        }

        // Breadcrumbs are shown only when the response has them; the criteria update above happens
        // either way.
        if(response.hasBreadcrumbsList()) {
            view.showBreadcrumbs(response.getBreadcrumbsList());
        }
    }

    @Override
    public void loadRating(int reviewId) {
        addDisposable(repository.fetchReviewsAndQuestions(reviewId, view.getResponseCallback())
                .subscribe(this::applyBreadcrumbs, LogUtil::logException));
    }

    @Override
    public void sendRating(ReviewRequest request, SellerType sellerType) {
        // Sellers of the PRODUCT type get no request and no feedback on the view.
        if (sellerType == SellerType.PRODUCT) return;

        addDisposable(repository.submitReview(request, view.getResponseCallback())
                .doOnSubscribe(this::onSendComplete)
                .doFinally(this::hideProgress)
                .subscribe(this::handleRating, this::handleRatingError));
    }

}
