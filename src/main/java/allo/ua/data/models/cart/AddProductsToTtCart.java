/*
 * A cart response that carries a cart id, payment data entries, products and tt_data, mapped from
 * JSON keys by Gson annotations. Its getters and setters pass values through with no checks or
 * copies. Unlike AddProductsToBasketCart, it is not Serializable and has no database mapping.
 */
package allo.ua.data.models.cart;

import allo.ua.data.models.PaymentKindAndDeliveryVariant;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class AddProductsToTtCart {
    @SerializedName("cart_id")
    private Long cartId;
    @SerializedName("payment_data")
    private ArrayList<PaymentKindAndDeliveryVariant> paymentKind;
    /**
     * This field is public, so it can be read and replaced either directly or through the
     * accessors.
     */
    @SerializedName("products")
    public ArrayList<ProductFromBasket> products;
    @SerializedName("tt_data")
    private TtData ttData;

    public Long getCartId() {
        return cartId;
    }

    public ArrayList<PaymentKindAndDeliveryVariant> getPaymentKind() {
        return paymentKind;
    }

    public ArrayList<ProductFromBasket> getProducts() {
        return products;
    }

    public TtData getTtData() {
        return ttData;
    }

    public void setCartId(Long cartId) {
        this.cartId = cartId;
    }

    public void setPaymentKind(ArrayList<PaymentKindAndDeliveryVariant> paymentKind) {
        this.paymentKind = paymentKind;
    }

    public void setProducts(ArrayList<ProductFromBasket> products) {
        this.products = products;
    }

    public void setTtData(TtData ttData) {
        this.ttData = ttData;
    }
}
