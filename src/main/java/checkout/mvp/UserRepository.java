package checkout.mvp;

import allo.ua.data.models.authentification.UserExistResponse;

import app.error.ErrorCallback;

import pd.x;

public interface UserRepository {
    /**
     * value and type are both plain strings, so swapping them still compiles.
     */
    x<UserExistResponse> checkUserExists(String value, String type, ErrorCallback errorCallback);
}
