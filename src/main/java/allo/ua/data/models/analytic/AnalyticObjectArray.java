/*
 * Gson container whose "gtm" key holds a list of AnalyticContent events; the list is null when the
 * key is absent.
 */
package allo.ua.data.models.analytic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnalyticObjectArray {

    @SerializedName("gtm")
    private List<AnalyticContent> analyticContent;

    public List<AnalyticContent> getAnalyticContent() {
        return analyticContent;
    }
}
