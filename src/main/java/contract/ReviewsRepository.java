/*
 * Declares the review and question requests of the review screens; each method returns an RxJava
 * Single that emits one response and takes an ErrorCallback as its last argument. Votes come back
 * as VotesResponse, posted text as a PopupResponse, and pages of reviews, whether fetched by
 * offset, by page range, by sorting or by tab, as ResponseReviewAndQuestions.
 */
package contract;

import allo.ua.data.models.review_and_questions.PopupResponse;
import allo.ua.data.models.review_and_questions.ResponseReviewAndQuestions;
import allo.ua.data.models.review_and_questions.SortingBlockItemModel;
import allo.ua.data.models.review_and_questions.VotesResponse;

import app.error.ErrorCallback;

import badges.FeedItemType;
import badges.LikeState;
import badges.ReviewTab;

import io.reactivex.rxjava3.core.Single;

/**
 * The review and question requests of the product and seller review screens.
 */
public interface ReviewsRepository {

    /**
     * A vote names the comment, the feed item type and the entity id together with the chosen like
     * state.
     */
    Single<VotesResponse> fetchVotes(String commentId, FeedItemType feedType, int entityId, LikeState likeState, ErrorCallback errorCallback);

    Single<PopupResponse> fetchReviewPopup(String textComment, int feedType, String availableItemId, String reviewId, ErrorCallback errorCallback);

    Single<ResponseReviewAndQuestions> fetchReviewsPage(int offset, int limit, int page, ErrorCallback errorCallback);

    Single<ResponseReviewAndQuestions> fetchSortedReviews(int startPage, SortingBlockItemModel sort, int endPage, ErrorCallback errorCallback);

    Single<ResponseReviewAndQuestions> fetchReviewsForItem(int productId, ErrorCallback errorCallback);

    Single<ResponseReviewAndQuestions> fetchReviewsByRange(int pageFrom, int pageTo, int pageSize, ErrorCallback errorCallback);

    /**
     * Takes the commentId, an int not_active2 and a LikeState not_active, with no FeedItemType,
     * unlike fetchVotes.
     */
    Single<VotesResponse> fetchVotesSimple(String commentId, int not_active2, LikeState not_active, ErrorCallback errorCallback);

    Single<ResponseReviewAndQuestions> fetchSortedReviewsWithOrder(int page, ReviewTab tab, SortingBlockItemModel sort, int ordersPerPage, ErrorCallback errorCallback);

    Single<PopupResponse> fetchReviewPopupAlt(String textComment, int feedType, String availableItemId, String reviewId, ErrorCallback errorCallback);
}
