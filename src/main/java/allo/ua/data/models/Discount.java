/*
 * Holds a discount message, an integer total and a string form of that total. None of the fields
 * carry SerializedName, so Gson matches JSON keys by field name. An unset total reads as 0.
 */
package allo.ua.data.models;

import java.io.Serializable;

public class Discount extends BaseResponse implements Serializable{

    private String message;
    private int totalDiscount;
    private String totalString;

    public String getMessage() {
        return message;
    }

    public int getTotalDiscount() {
        return totalDiscount;
    }

    public String getTotalString() {
        return totalString;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTotalDiscount(int totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public void setTotalString(String totalString) {
        this.totalString = totalString;
    }
}
