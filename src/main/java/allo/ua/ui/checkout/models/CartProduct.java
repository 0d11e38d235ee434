/*
 * Holds one cart line as Gson deserializes it: product identity (id, SKU, name, brand, category),
 * quantity, stock flag, price as an OrderSum2, and per-line errors and notifications as
 * ValidationError lists. Attached gifts and kit items arrive in a nested ChildProducts block, and
 * each of them uses the same ChildProductItem shape. Getters hand back the parsed objects
 * directly. An absent JSON key therefore shows up as null for object fields and as false or 0 for
 * the primitive stock flag and quantity.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CartProduct implements Serializable {

    /**
     * Groups the items bundled with this line, both taken from child_products: gifts is a list,
     * while kits is a single item. It is a non-static inner class, so each instance belongs to an
     * enclosing CartProduct.
     */
    public class ChildProducts implements Serializable
    {

        /**
         * One gift or kit entry; its price uses OrderSum2, so a missing discount reads as 0
         * through getDiscountSum.
         */
        public class ChildProductItem implements Serializable {

            @SerializedName("img")
            private String imageUrl;

            @SerializedName("price")
            private OrderSum2 price;

            @SerializedName("product_name")
            private String productName;

            @SerializedName("title")
            private String title;

            public OrderSum2 getPrice() {
                return price;
            }

            public String getProductName() {
                return productName;
            }

            public String getTitle() {
                return title;
            }

        }

        @SerializedName("gifts")
        private List<ChildProductItem> gifts;

        @SerializedName("kits")
        private ChildProductItem kits;

        public List<ChildProductItem> getGifts() {
            return gifts;
        }

        public ChildProductItem getKits() {
            return kits;
        }
    }

    @SerializedName("brand")
    private String brand;

    @SerializedName("category")
    private String category;

    @SerializedName("child_products")
    private ChildProducts childProducts;

    @SerializedName("errors")
    private List<ValidationError> errors;

    @SerializedName("img")
    private String imageUrl;

    /**
     * Primitive boolean, so a missing is_in_stock key leaves it false.
     */
    @SerializedName("is_in_stock")
    private boolean inStock;

    @SerializedName("last_item_text")
    private String lastItemText;

    @SerializedName("last_item_tooltip")
    private String lastItemTooltip;

    @SerializedName("name")
    private String name;

    /**
     * Uses the same ValidationError type as errors but comes from its own key, so the two lists
     * are filled independently.
     */
    @SerializedName("notifications")
    private List<ValidationError> notifications;

    @SerializedName("price")
    private OrderSum2 price;

    @SerializedName("product_id")
    private String productId;

    /**
     * Kept as a long; an absent qty leaves it at 0.
     */
    @SerializedName("qty")
    private long quantity;

    @SerializedName("sku")
    private String sku;

    @SerializedName("url")
    private String url;

    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public ChildProducts getChildProducts() {
        return childProducts;
    }

    public List<ValidationError> getErrors() {
        return errors;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLastItemText() {
        return lastItemText;
    }

    public String getLastItemTooltip() {
        return lastItemTooltip;
    }

    public String getName() {
        return name;
    }

    public List<ValidationError> getNotifications() {
        return notifications;
    }

    public OrderSum2 getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public long getQuantity() {
        return quantity;
    }

    public String getSku() {
        return sku;
    }
}
