/*
 * Lists the request fields that an error can refer to. Gson maps each JSON key, such as "email",
 * to its constant through @SerializedName.
 */
package badges;

import com.google.gson.annotations.SerializedName;

public enum ErrorField
{
    @SerializedName("customer_id")
    ERROR_TYPE_CUSTOMER_ID,
    @SerializedName("product_id")
    ERROR_TYPE_PRODUCT_ID,
    @SerializedName("email")
    ERROR_TYPE_EMAIL,
    @SerializedName("message")
    ERROR_TYPE_MESSAGE,
    @SerializedName("detail")
    ERROR_TYPE_DETAIL,
    /**
     * The JSON key is "recommend" while the constant ends in RECOMMENDED.
     */
    @SerializedName("recommend")
    ERROR_TYPE_RECOMMENDED,
    @SerializedName("name")
    ERROR_TYPE_NAME,
    @SerializedName("nickname")
    ERROR_TYPE_NICKNAME,
    @SerializedName("link")
    ERROR_TYPE_LINK,
    @SerializedName("ratings")
    ERROR_TYPE_RATING
}
