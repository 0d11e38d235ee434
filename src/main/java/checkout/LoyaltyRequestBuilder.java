/*
 * Builds a LoyaltyCustomerRequest in a fluent chain. The constructor creates the LoyaltyRequest,
 * smsCode and usePoints fill it, and build attaches it together with the stored user id.
 */
package checkout;

import app.prefs.AppPrefs;

public class LoyaltyRequestBuilder {
    private LoyaltyCustomerRequest request = new LoyaltyCustomerRequest();
    private LoyaltyRequest loyalty;

    public LoyaltyRequestBuilder(String status, String quoteId) {
        loyalty = new LoyaltyRequest(status, quoteId);
    }

    public LoyaltyCustomerRequest build() {
        // The user id is read at build time, not at construction. Each build returns the same
        // request object, so later builder calls also change a request already returned.
        request.setCustomerId(AppPrefs.getInstance().getUserId());
        request.setLoyalty(loyalty);
        return request;
    }

    public LoyaltyRequestBuilder smsCode(String smsCode) {
        loyalty.setSmsCode(smsCode);
        return this;
    }

    public LoyaltyRequestBuilder usePoints(Integer points) {
        loyalty.setUsePoints(points);
        return this;
    }
}
