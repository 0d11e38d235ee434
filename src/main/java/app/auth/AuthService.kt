/*
 * Declares the authentication calls the app can make: password recovery and reset, sending and
 * submitting phone codes for login and registration, email and phone existence checks, password
 * and social-network login, and phone verification tied to a social account. Every method takes an
 * ErrorCallback after its inputs and returns an RxJava Single of a typed response, which callers
 * read by subscribing. The calls that take a code pass it together with the phone it belongs to.
 */
package app.auth

import allo.ua.data.models.authentification.RegistrationCodeResponse
import allo.ua.data.models.authentification.ResponseForgotPassword
import allo.ua.data.models.authentification.UserExistResponse
import allo.ua.data.models.authentification.verifi_phone.ResponseVerifyPhone
import allo.ua.data.models.authentification.verifi_phone.VerifyPhoneSocialResponse
import allo.ua.data.models.enter.ResponseLoginSocial
import app.error.ErrorCallback
import model.SocialNetwork
import io.reactivex.rxjava3.core.Single

interface AuthService {
    fun forgotPassword(phoneOrEmail: String, callback: ErrorCallback): Single<ResponseForgotPassword>

    fun sendLoginCode(phone: String, callback: ErrorCallback): Single<RegistrationCodeResponse>

    fun sendRegistrationCode(phone: String, firstname: String, callback: ErrorCallback): Single<RegistrationCodeResponse>

    /**
     * Takes firstname before phone, the reverse of sendRegistrationCode; both are plain Strings,
     * so a swapped argument still compiles.
     */
    fun confirmRegistrationCode(
        firstname: String,
        phone: String,
        code: String,
        callback: ErrorCallback,
    ): Single<RegistrationCodeResponse>

    fun resetPassword(
        hash: String,
        password: String,
        repeatPassword: String,
        callback: ErrorCallback,
    ): Single<ResponseForgotPassword>

    fun checkEmailExists(text: String, callback: ErrorCallback): Single<UserExistResponse>

    fun checkPhoneExists(text: String, callback: ErrorCallback): Single<UserExistResponse>

    fun loginWithPassword(
        phoneOrEmail: String,
        password: String,
        callback: ErrorCallback,
    ): Single<ResponseVerifyPhone>

    fun loginWithSocial(
        socialNetworks: SocialNetwork,
        token: String,
        callback: ErrorCallback,
    ): Single<ResponseLoginSocial>

    fun verifyPhoneForSocial(
        phone: String,
        socialNetwork: SocialNetwork,
        callback: ErrorCallback,
    ): Single<VerifyPhoneSocialResponse>

    /**
     * Inputs come in the order code, phone, accessToken, then the SocialNetwork; the first three
     * are all Strings, so the compiler cannot catch a mix-up among them.
     */
    fun verifyPhoneWithSocial(
        code: String,
        phone: String,
        accessToken: String,
        socialNetwork: SocialNetwork,
        callback: ErrorCallback,
    ): Single<VerifyPhoneSocialResponse>

    fun loginByPhoneCode(phone: String, code: String, callback: ErrorCallback): Single<RegistrationCodeResponse>

    /**
     * The server checks the registration form and, when it passes, sends the phone a code to
     * confirm it with.
     */
    fun validateBeforeRegister(
        firstname: String,
        phone: String,
        email: String,
        password: String,
        callback: ErrorCallback,
    ): Single<UserExistResponse>
}
