/*
 * Deprecated wrapper that Gson fills from a single "gbq" key holding one AnalyticContent.
 */
package allo.ua.data.models.analytic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
public class AnalyticCartObject implements Serializable {

    @SerializedName("gbq")
    private AnalyticContent analyticContent;

    public AnalyticContent getAnalyticContent() {
        return analyticContent;
    }
}
