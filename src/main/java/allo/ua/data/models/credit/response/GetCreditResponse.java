/*
 * Adds to BaseResponse the order's credit data, which Gson reads from the "credits" key into a
 * CreditsInOrder. getCredits returns null when that key is absent.
 */
package allo.ua.data.models.credit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;

public class GetCreditResponse extends BaseResponse {
    @Expose
    @SerializedName("credits")
    private CreditsInOrder credits;

    public CreditsInOrder getCredits() {
        return credits;
    }

    public void setCredits(CreditsInOrder credits) {
        this.credits = credits;
    }
}
