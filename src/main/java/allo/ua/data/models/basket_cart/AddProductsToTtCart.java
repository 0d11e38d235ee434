/*
 * Holds a cart id, the cart's products, the payment and delivery options and a TtData block. Gson
 * maps each field to its JSON key, and each is read or replaced through getters and setters. The
 * products list is also a public field, so it can be changed without the setter.
 */
package allo.ua.data.models.basket_cart;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.PaymentKindAndDeliveryVariant;

import java.util.ArrayList;

public class AddProductsToTtCart {

    @SerializedName("cart_id")
    private Long cartId;

    /**
     * The field is named paymentKind, but it maps to the "payment_data" key and holds
     * PaymentKindAndDeliveryVariant entries.
     */
    @SerializedName("payment_data")
    private ArrayList<PaymentKindAndDeliveryVariant> paymentKind;

    @SerializedName("products")
    public ArrayList<ProductFromBasket> products;

    @SerializedName("tt_data")
    private TtData ttData;

    public Long getCartId() {
        return this.cartId;
    }

    public ArrayList<PaymentKindAndDeliveryVariant> getPaymentKind() {
        return this.paymentKind;
    }

    public ArrayList<ProductFromBasket> getProducts() {
        return this.products;
    }

    public TtData getTtData() {
        return this.ttData;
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
