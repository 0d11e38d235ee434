/*
 * Implements ReviewsRepository as a thin forwarding layer over the shared ApiManager instance:
 * every method returns the Single produced by one ApiManager call and passes the caller's
 * ErrorCallback through. Method names and target calls do not line up one to one, so check the
 * mapping when changing either side. fetchVotes calls addProductVote and fetchVotesSimple calls
 * addPartnerVote. The two popup methods call addAnswer and addComment. Only fetchReviewsForItem
 * does work of its own: it reads the product's tab code from DatabaseManager before making the
 * request.
 */
package app.review.api;

import contract.ReviewsRepository;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.review_and_questions.PopupResponse;
import allo.ua.data.models.review_and_questions.ResponseReviewAndQuestions;
import allo.ua.data.models.review_and_questions.SortingBlockItemModel;
import allo.ua.data.models.review_and_questions.VotesResponse;

import app.database.DatabaseManager;
import app.error.ErrorCallback;

import badges.FeedItemType;
import badges.LikeState;
import badges.ReviewTab;

import io.reactivex.rxjava3.core.Single;

public class ReviewVotesApi implements ReviewsRepository {
    @Override
    public Single<VotesResponse> fetchVotes(String commentId, FeedItemType feedType, int entityId, LikeState likeState, ErrorCallback errorCallback) {
        // Arguments are forwarded in the same order and are not checked here, so null ids or
        // states reach ApiManager exactly as given.
        return ApiManager.getInstance().addProductVote(commentId, feedType, entityId, likeState, errorCallback);
    }

    @Override
    public Single<PopupResponse> fetchReviewPopup(String textComment, int feedType, String availableItemId, String reviewId, ErrorCallback errorCallback) {
        // Sends the text through addAnswer; fetchReviewPopupAlt takes the same arguments but sends
        // them through addComment.
        return ApiManager.getInstance().addAnswer(textComment, feedType, availableItemId, reviewId, errorCallback);
    }

    @Override
    public Single<ResponseReviewAndQuestions> fetchReviewsPage(int offset, int limit, int page, ErrorCallback errorCallback) {
        return ApiManager.getInstance().getReviewCommentsOld(offset, limit, page, errorCallback);
    }

    @Override
    public Single<ResponseReviewAndQuestions> fetchSortedReviews(int startPage, SortingBlockItemModel sort, int endPage, ErrorCallback errorCallback) {
        return ApiManager.getInstance().getPartnerReviewsPage(startPage, sort, endPage, errorCallback);
    }

    @Override
    public Single<ResponseReviewAndQuestions> fetchReviewsForItem(int productId, ErrorCallback errorCallback) {
        // The tab stored locally for this product selects what the index request asks for; the
        // database is read on every call, not cached in this class.
        ReviewTab reviewTab = DatabaseManager.peekInstance()
                .getTabItemCode(productId);
        return ApiManager.getInstance().getReviewAndQuestionsIndex(productId, reviewTab, errorCallback);
    }

    @Override
    public Single<ResponseReviewAndQuestions> fetchReviewsByRange(int pageFrom, int pageTo, int pageSize, ErrorCallback errorCallback) {
        return ApiManager.getInstance().getQuestionAnswersOld(pageFrom, pageTo, pageSize, errorCallback);
    }

    @Override
    public Single<VotesResponse> fetchVotesSimple(String commentId, int not_active2, LikeState not_active, ErrorCallback errorCallback) {
        // The oddly named int and LikeState are passed positionally to addPartnerVote as they
        // stand.
        return ApiManager.getInstance().addPartnerVote(commentId, not_active2, not_active, errorCallback);
    }

    @Override
    public Single<ResponseReviewAndQuestions> fetchSortedReviewsWithOrder(int page, ReviewTab tab, SortingBlockItemModel sort, int ordersPerPage, ErrorCallback errorCallback) {
        return ApiManager.getInstance().getReviewAndQuestionsTabItems(page, tab, sort, ordersPerPage, errorCallback);
    }

    @Override
    public Single<PopupResponse> fetchReviewPopupAlt(String textComment, int feedType, String availableItemId, String reviewId, ErrorCallback errorCallback) {
        return ApiManager.getInstance().addComment(textComment, feedType, availableItemId, reviewId, errorCallback);
    }
}
