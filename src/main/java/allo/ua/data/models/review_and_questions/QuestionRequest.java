package allo.ua.data.models.review_and_questions;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseRequest;
import allo.ua.utils.Utils;

import java.io.Serializable;

import app.prefs.AppPrefs;

/**
 * A new question about a product, in the shape of ReviewRequest: the asker's e-mail, the text and
 * an optional video link.
 */
public class QuestionRequest extends BaseRequest implements Serializable {

    @SerializedName("product_id")
    private int productId;
    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("email")
    private String email;
    @SerializedName("detail")
    private String detail;
    @SerializedName("link")
    private String link;

    public QuestionRequest(int productId, String email, String detail, String link) {
        this.productId = productId;
        this.email = email;
        this.detail = detail;
        this.link = link;
    }

    /**
     * Same rule as ReviewRequest: a signed-in user is sent with the stored id and name, otherwise
     * only the given name is set.
     */
    public void setCustomerIdOrName(String nickname) {
        if (Utils.hasUserId()) {
            customerId = AppPrefs.getInstance().getUserId();
            this.nickname = AppPrefs.getInstance().getUserName();
        } else {
            this.nickname = nickname;
        }
    }
}
