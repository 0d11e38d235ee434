package allo.ua.data.models.deliveryAndPayments;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The exchange-and-returns (or guarantee) block of a product's shipping data: its title and text.
 */
public class ExchangeReturns implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
