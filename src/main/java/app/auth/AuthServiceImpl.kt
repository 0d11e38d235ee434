/*
 * Implements AuthService as one shared object that hands every call straight to
 * ApiManager.getInstance(). It passes the arguments and the ErrorCallback in the same order and
 * returns the resulting Single unchanged. It keeps no state and adds no validation, mapping or
 * scheduling, so request building, threading and error reporting are whatever ApiManager does with
 * the values it receives. Most methods forward to an ApiManager method with a different name,
 * noted on each one below.
 */
package app.auth

import allo.ua.data.api.ApiManager
import allo.ua.data.models.authentification.RegistrationCodeResponse
import allo.ua.data.models.authentification.ResponseForgotPassword
import allo.ua.data.models.authentification.UserExistResponse
import allo.ua.data.models.authentification.verifi_phone.ResponseVerifyPhone
import allo.ua.data.models.authentification.verifi_phone.VerifyPhoneSocialResponse
import allo.ua.data.models.enter.ResponseLoginSocial
import app.error.ErrorCallback
import model.SocialNetwork
import io.reactivex.rxjava3.core.Single

object AuthServiceImpl : AuthService {
    override fun forgotPassword(phoneOrEmail: String, callback: ErrorCallback): Single<ResponseForgotPassword> {
        // Routes to forgotPasswordVerify; the single phoneOrEmail string is forwarded as it is,
        // without deciding which kind it is.
        return ApiManager.getInstance().forgotPasswordVerify(phoneOrEmail, callback)
    }

    override fun sendLoginCode(phone: String, callback: ErrorCallback): Single<RegistrationCodeResponse> {
        return ApiManager.getInstance().sendLoginVerificationCode(phone, callback)
    }

    override fun sendRegistrationCode(
        phone: String,
        firstname: String,
        callback: ErrorCallback,
    ): Single<RegistrationCodeResponse> {
        // Forwarded with phone before firstname, matching the interface; confirmRegistrationCode
        // below uses the opposite order.
        return ApiManager.getInstance().sendRegistrationVerificationCode(phone, firstname, callback)
    }

    override fun confirmRegistrationCode(
        firstname: String,
        phone: String,
        code: String,
        callback: ErrorCallback,
    ): Single<RegistrationCodeResponse> {
        return ApiManager.getInstance().registerWithVerificationCode(firstname, phone, code, callback)
    }

    override fun resetPassword(
        hash: String,
        password: String,
        repeatPassword: String,
        callback: ErrorCallback,
    ): Single<ResponseForgotPassword> {
        // Maps to recoverPassword; password and repeatPassword are both forwarded without being
        // compared here.
        return ApiManager.getInstance().recoverPassword(hash, password, repeatPassword, callback)
    }

    override fun checkEmailExists(text: String, callback: ErrorCallback): Single<UserExistResponse> {
        return ApiManager.getInstance().existByEmail(text, callback)
    }

    override fun checkPhoneExists(text: String, callback: ErrorCallback): Single<UserExistResponse> {
        return ApiManager.getInstance().existByPhone(text, callback)
    }

    /**
     * Maps to loginBefore, whose result type is ResponseVerifyPhone rather than a login response.
     */
    override fun loginWithPassword(
        phoneOrEmail: String,
        password: String,
        callback: ErrorCallback
    ): Single<ResponseVerifyPhone> = ApiManager.getInstance().loginBefore(phoneOrEmail, password, callback)

    /**
     * Maps to loginSocial; the parameter is named socialNetworks, though it holds one
     * SocialNetwork.
     */
    override fun loginWithSocial(
        socialNetworks: SocialNetwork,
        token: String,
        callback: ErrorCallback
    ): Single<ResponseLoginSocial> = ApiManager.getInstance().loginSocial(socialNetworks, token, callback)

    override fun verifyPhoneForSocial(
        phone: String,
        socialNetwork: SocialNetwork,
        callback: ErrorCallback
    ): Single<VerifyPhoneSocialResponse> = ApiManager.getInstance().verifyPhoneSocial(phone, socialNetwork, callback)

    /**
     * Maps to verifySocialCode with the same code, phone, accessToken, socialNetwork order.
     */
    override fun verifyPhoneWithSocial(
        code: String,
        phone: String,
        accessToken: String,
        socialNetwork: SocialNetwork,
        callback: ErrorCallback
    ): Single<VerifyPhoneSocialResponse> = ApiManager.getInstance().verifySocialCode(code, phone, accessToken, socialNetwork, callback)

    /**
     * Maps to loginByPhoneAndCode and returns the same RegistrationCodeResponse type as the
     * registration calls.
     */
    override fun loginByPhoneCode(
        phone: String,
        code: String,
        callback: ErrorCallback
    ): Single<RegistrationCodeResponse> = ApiManager.getInstance().loginByPhoneAndCode(phone, code, callback)

    override fun validateBeforeRegister(
        firstname: String,
        phone: String,
        email: String,
        password: String,
        callback: ErrorCallback
    ): Single<UserExistResponse> = ApiManager.getInstance().validateBeforeRegister(firstname, phone, email, password, callback)
}
