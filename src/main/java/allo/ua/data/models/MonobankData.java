package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the payment page URL and invoice field returned for a Monobank payment.
 */
public class MonobankData implements Serializable {

    @SerializedName(value = "invoiceId")
    private boolean invoiceId;
    @SerializedName(value = "pageUrl")
    private String pageUrl;


    public boolean getInvoiceId() {
        return invoiceId;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setInvoiceId(boolean invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
