package partner;

import allo.ua.data.models.BaseResponse;

/**
 * Answer to the seller-information request; only its status is read.
 */
public class PartnerInfoResponse extends BaseResponse {
}
