/*
 * Gson fills the reviews list from the reviews key; a response that lacks the key keeps the empty
 * list created with the object.
 */
package allo.ua.data.models.reviews;

import allo.ua.data.models.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The reviews the signed-in customer wrote.
 */
public class ReviewsResponse extends BaseResponse {

    @SerializedName("reviews")
    private ArrayList<ReviewItem> reviews = new ArrayList<>();

    public ArrayList<ReviewItem> getReviews() {
        return reviews;
    }
}
