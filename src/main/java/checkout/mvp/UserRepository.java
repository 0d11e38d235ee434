/*
 * Checks whether a user exists for a value of a given type string, returning one UserExistResponse
 * through a Single.
 */
package checkout.mvp;

import allo.ua.data.models.authentification.UserExistResponse;

import app.error.ErrorCallback;

import io.reactivex.rxjava3.core.Single;

public interface UserRepository {
    Single<UserExistResponse> checkUserExists(String value, String type, ErrorCallback errorCallback);
}
