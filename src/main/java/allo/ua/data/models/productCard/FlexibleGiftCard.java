/*
 * Holds a maximum price, a minimum price and a list of denominations, all stored as received.
 * Nothing checks that min_price does not exceed max_price, or that the denominations fall between
 * them.
 */
package allo.ua.data.models.productCard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlexibleGiftCard {

    @SerializedName("max_price")
    private int flexMaxPrice;
    @SerializedName("min_price")
    private int flexMinPrice;
    /**
     * Boxed Integers, so a JSON null element arrives as null and throws when unboxed to int.
     */
    @SerializedName("denominations")
    private List<Integer> flexibleGiftCardDenominations;

    public int getFlexMaxPrice() {
        return flexMaxPrice;
    }

    public int getFlexMinPrice() {
        return flexMinPrice;
    }

    public List<Integer> getFlexibleGiftCardDenominations() {
        return flexibleGiftCardDenominations;
    }

    public void setFlexMaxPrice(int flexMaxPrice) {
        this.flexMaxPrice = flexMaxPrice;
    }

    public void setFlexMinPrice(int flexMinPrice) {
        this.flexMinPrice = flexMinPrice;
    }

    public void setFlexibleGiftCardDenominations(List<Integer> flexibleGiftCardDenominations) {
        this.flexibleGiftCardDenominations = flexibleGiftCardDenominations;
    }
}
