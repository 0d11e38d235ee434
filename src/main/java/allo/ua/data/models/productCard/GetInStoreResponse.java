/*
 * Wraps a GetInStore read from the key result, the field's own name; getResult never returns null.
 */
package allo.ua.data.models.productCard;

import allo.ua.data.models.BaseResponse;

public class GetInStoreResponse extends BaseResponse {
    private GetInStore result;

    public GetInStoreResponse() {
    }

    /**
     * With no result, each call makes a new empty GetInStore, whose getTtList then returns an
     * empty list.
     */
    public GetInStore getResult() {
        if (result == null) {
            return new GetInStore();
        }
        return result;
    }

    public void setResult(GetInStore result) {
        this.result = result;
    }
}
