package contract;

import allo.ua.data.models.review_and_questions.ReviewRequest;

import badges.SellerType;

/**
 * Loads the rating criteria of a product or seller and sends a review for it.
 */
public interface RatingPresenterContract {
    void loadRating(int reviewId);

    void sendRating(ReviewRequest request, SellerType sellerType);

    void onDestroy();
}
