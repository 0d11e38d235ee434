/*
 * A thin pass-through for personal cabinet calls. Each method hands its arguments, including the
 * ErrorCallback, unchanged to the ApiManager singleton and returns that Single as is. Nothing is
 * cached or transformed here, so errors and threading are whatever ApiManager's calls provide.
 */
package app.personal;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.cabinet.UniversalAddressResponse;
import allo.ua.data.models.cabinet.UniversalInfoRequest;
import allo.ua.data.models.personal_info.BrandsSuggestResponse;
import allo.ua.data.models.personal_info.PersonalInfoChangeResponse;
import allo.ua.data.models.personal_info.PersonalInfoResponse;

import java.util.HashMap;

import app.account.DeleteAccountResponse;
import app.error.ErrorCallback;
import io.reactivex.rxjava3.core.Single;

public class PersonalInfoApi {

    /**
     * Forwards the request to ApiManager.deleteAccount and yields its DeleteAccountResponse.
     */
    public Single<DeleteAccountResponse> fetchUniversalInfo(UniversalInfoRequest UniversalInfoRequest, ErrorCallback errorCallback) {
        return ApiManager.getInstance().deleteAccount(UniversalInfoRequest, errorCallback);
    }


    /**
     * Passes the search key and cat_id straight through to getClientBrandSuggest.
     */
    public Single<BrandsSuggestResponse> fetchBrandSuggestions(String key, String cat_id, ErrorCallback errorCallback) {
        return ApiManager.getInstance().getClientBrandSuggest(key, cat_id, errorCallback);
    }

    public Single<PersonalInfoResponse> fetchPersonalInfo(ErrorCallback errorCallback) {
        return ApiManager.getInstance().getClientInfo(errorCallback);
    }

    /**
     * The params map is handed to setClientInfo as is.
     */
    public Single<PersonalInfoChangeResponse> changePersonalInfo(HashMap<String, Object> params, ErrorCallback errorCallback) {
        return ApiManager.getInstance().setClientInfo(params, errorCallback);
    }

    /**
     * Sends the request through ApiManager.updateUserPhone, typed as a UniversalAddressResponse.
     */
    public Single<UniversalAddressResponse> fetchUniversalAddress(UniversalInfoRequest universalAddressRequest, ErrorCallback errorCallback) {
        return ApiManager.getInstance().updateUserPhone(universalAddressRequest, errorCallback);
    }
}
