/*
 * Extends BaseResponse with a single ReviewItem, which can be read and replaced through a getter
 * and setter.
 */
package allo.ua.data.models.reviews;

import allo.ua.data.models.BaseResponse;

public class LikeDislikeReviewResponse extends BaseResponse {

    private ReviewItem review;

    public ReviewItem getReview() {
        return review;
    }

    public void setReview(ReviewItem review) {
        this.review = review;
    }
}
