/*
 * Reads the lending terms text from the result object of a response that carries the shared
 * BaseResponse fields. The result or the text is null when its key is absent.
 */
package allo.ua.ui.checkout.models;

import allo.ua.data.models.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LendingTermsResponse extends BaseResponse {

    @SerializedName("result")
    private LendingTermsResult result;

    public LendingTermsResult getResult() {
        return result;
    }

    public class LendingTermsResult implements Serializable {
        @SerializedName("lending_terms")
        private String lendingTerms;

        public String getLendingTerms() {
            return lendingTerms;
        }
    }
}
