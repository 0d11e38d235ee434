/*
 * Payload for a review, serialized by Gson under the shown keys. Ratings keyed by criterion id,
 * the text, a link and the recommend flag go in through the constructor. Product id, partner id,
 * seller rating and author identity are set afterwards through setters, and setCustomerIdOrName
 * chooses between a stored user and a typed nickname.
 */
package allo.ua.data.models.review_and_questions;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseRequest;
import allo.ua.utils.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.prefs.AppPrefs;

public class ReviewRequest extends BaseRequest implements Serializable {

    @SerializedName("product_id")
    private int productId;
    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("detail")
    private String detail;
    @SerializedName("link")
    private String link;
    /**
     * Boxed so that it stays null until setPartnerId is called; by default Gson leaves null fields
     * out of the output, and sellerRating works the same way.
     */
    @SerializedName("partner_id")
    private Integer partnerId;
    /**
     * Primitive, so a value is always written, false when not set otherwise.
     */
    @SerializedName("recommend")
    private boolean recommend;
    /**
     * Gson writes this map as a JSON object whose keys are the integer keys turned into strings.
     */
    @SerializedName("ratings")
    private Map<Integer, Integer> ratings;
    @SerializedName("seller_rating")
    private Integer sellerRating;

    public ReviewRequest(Map<Integer, Integer> ratings, String detail, String link, boolean recommend) {
        this.ratings = ratings;
        this.detail = detail;
        this.link = link;
        this.recommend = recommend;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDetail() {
        return detail;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return nickname;
    }

    public int getProductId() {
        return productId;
    }

    public Map<Integer, Integer> getRatings() {
        return ratings;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * When a user id is stored, both customerId and nickname come from AppPrefs and the argument
     * is ignored. Otherwise only nickname is set to the argument, and customerId keeps its current
     * value.
     */
    public void setCustomerIdOrName(String nickname) {
        if (Utils.hasUserId()) {
            customerId = AppPrefs.getInstance().getUserId();
            this.nickname = AppPrefs.getInstance().getUserName();
        } else {
            this.nickname = nickname;
        }
    }

    public void setDetail(String details) {
        this.detail = details;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.nickname = name;
    }

    public void setPartnerId(int parnerId) {
        this.partnerId = parnerId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * Takes only a HashMap, while the constructor accepts any Map.
     */
    public void setRatings(HashMap<Integer, Integer> ratings) {
        this.ratings = ratings;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setSellerRating(int sellerRating) {
        this.sellerRating = sellerRating;
    }
}
