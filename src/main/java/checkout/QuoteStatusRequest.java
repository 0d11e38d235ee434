/*
 * Reports a StatusType for one quote, identified by a long, together with the list of quote ids
 * still active. All three values are set by the constructor, and the class has no setters.
 */
package checkout;

import allo.ua.ui.checkout.models.CheckoutEnums.StatusType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuoteStatusRequest implements Serializable {

    @SerializedName("status")
    private StatusType status;

    @SerializedName("quote_id")
    private long quoteId;

    /**
     * The list is stored as passed, not copied, so later changes the caller makes to it show up
     * when the request is serialized.
     */
    @SerializedName("active_quote_ids")
    private List<Long> activeQuoteIds;

    public QuoteStatusRequest(StatusType status, long quoteId, List<Long> activeQuoteIds) {
        this.status = status;
        this.quoteId = quoteId;
        this.activeQuoteIds = activeQuoteIds;
    }
}
