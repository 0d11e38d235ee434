package app.checkout.repository;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.authentification.UserExistResponse;

import app.error.ErrorCallback;

import checkout.mvp.UserRepository;

import io.reactivex.rxjava3.core.Single;

/**
 * Implementation of UserRepository
 *<p>
 * Delegates user-existence checks to the ApiManager singleton
 *</p>
 */
public class UserExistApiImpl implements UserRepository {

    /**
     * Phone and email are forwarded together in one call, with no checks or trimming here.
     */
    @Override
    public Single<UserExistResponse> checkUserExists(String phone, String email, ErrorCallback errorCallback) {
        return ApiManager.getInstance().checkCustomerExist(phone, email, errorCallback);
    }
}
