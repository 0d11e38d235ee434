package partner;

import allo.ua.data.models.BaseResponse;

import com.google.gson.annotations.SerializedName;

import model.SellerResponse;

/**
 * Answer to the seller-information request: the seller's page (RatingSellerFragment) with the
 * breadcrumbs of the envelope.
 */
public class PartnerInfoResponse extends BaseResponse {

    @SerializedName("result")
    private SellerResponse result;

    public SellerResponse getResult() {
        return result;
    }
}
