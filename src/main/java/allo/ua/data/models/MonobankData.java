/*
 * Holds an invoice id and a page URL that Gson reads from JSON keys of the same names. The
 * accessors only store and return them, and either value is null when its key is missing.
 */
package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MonobankData implements Serializable {

    @SerializedName(value = "invoiceId")
    private String invoiceId;
    @SerializedName(value = "pageUrl")
    private String pageUrl;


    public String getInvoiceId() {
        return invoiceId;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
