/*
 * Models the extra details attached to a payment notice: a sub message and a list of price lines,
 * each line with a type id, a name and a description.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NoticeDetails implements Serializable {

    @SerializedName("sub_message")
    private String subMessage;
    @SerializedName("prices")
    private List<PriceLine> prices;

    public List<PriceLine> getPrices() {
        return prices;
    }

    public String getSubMessage() {
        return subMessage;
    }

    /**
     * typeId is parsed from "type_id" but has no getter, so only name and description reach
     * callers.
     */
    public class PriceLine implements Serializable {

        @SerializedName("type_id")
        private String typeId;
        @SerializedName("description")
        private String description;
        @SerializedName("name")
        private String name;

        public String getDescription() {
            return description;
        }

        public String getName() {
            return name;
        }
    }
}
