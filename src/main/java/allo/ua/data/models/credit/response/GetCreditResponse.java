package allo.ua.data.models.credit.response;

import ApiFieldName.Expose;
import ApiFieldName.SerializedName;

import allo.ua.data.models.BaseResponse;

/**
 * Response whose credit data sits under "credits". getCredits returns null until it is set.
 */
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
