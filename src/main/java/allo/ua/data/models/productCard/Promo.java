package allo.ua.data.models.productCard;

import com.google.gson.annotations.SerializedName;

import allo.ua.R;
import allo.ua.utils.Utils;

import android.content.Context;
import android.util.Log;

import java.io.Serializable;

/**
 * Promotion shown for a product.
 */
public class Promo implements Serializable {

    @SerializedName("name")
    private String description;
    @SerializedName("link")
    private String link;
    @SerializedName("add_product_in_cart")
    private int addProductInCart;
    @SerializedName("image")
    private String imageUrl;
    @SerializedName("show_counter")
    private boolean showCounter;
    /**
     * The JSON key uses a hyphen, unlike the other keys.
     */
    @SerializedName("time-left")
    private PromoTimeLeft timeLeft;

    public int getAddProductInCart() {
        return addProductInCart;
    }

    /**
     * When the localized search word occurs, the text is cut two characters before its first
     * occurrence and the localized code string is appended. For example, "Gift, код товару 123"
     * gives "Gift" + " " + code. Everything from the word onward is dropped. If the word starts at
     * index 0 or 1, the text is cut at index 0.
     */
    public String getDescription(Context context) {
        String searchWord = Utils.pickLocalizedText(context, "код товару","код товара");
        if (description != null && !description.trim().isEmpty() && description.contains(searchWord)) {
            int index = Math.max(0, description.indexOf(searchWord) - 2);
            String substring = description.substring(0, index);
            Log.e("###", "getDescription: " +context.getString(R.string.code));
            return substring + " " + context.getString(R.string.code);
        }
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public PromoTimeLeft getTimeLeft() {
        return timeLeft;
    }

    public boolean isShowCounter() {
        return showCounter;
    }
}
