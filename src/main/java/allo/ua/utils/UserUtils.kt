/*
 * Keeps the user's local state in line with sign-in and sign-out. logout resets profile fields and
 * ids in AppPrefs, clears cart, product set, favorite, like and QR data, posts 10009 on the
 * default EventBus, revokes Facebook permissions and sets the FlagStore flag to false.
 * saveCustomerVerification writes a verified customer into AppPrefs and UserNameHolder and sets
 * the same flag to true. Both then delete the Firebase installation when the provider is Google,
 * which leads to a new FCM token being fetched.
 */
package allo.ua.utils

import allo.ua.AlloApplication
import allo.ua.data.models.authentification.verifi_phone.CustomerVerification
import allo.ua.ui.activities.splash.SplashActivity
import app.analytics2.ServiceRegistry
import badges.AuthProvider
import app.cart.CartRepository
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import app.database.DatabaseManager
import org.greenrobot.eventbus.EventBus
import app.favorites.FavoriteStoreDb
import app.prefs.AppPrefs
import app.prefs.SecureStorage
import productset.ProductSetRepository
import app.data.review.ReviewLikeRepositoryImpl
import app.shop.UserNameHolder
import app.shop.CityShopState
import app.flags.FlagStore
import cache.LikesCache

object UserUtils {

    /**
     * Acts only for the Google provider; deleting the installation, then the FCM token, runs as a
     * chain of async tasks, and a failure at either step is logged and ends the chain.
     */
    private fun deleteInstallationIfGoogle() {
        val context = AlloApplication.getAppContext()

        val provider = Utils.getServiceProvider(context)

        if (provider == AuthProvider.GOOGLE) {
            FirebaseInstallations.getInstance()
                .delete()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful()) {
                        deleteFcmToken()
                    } else {
                        LogUtil.logExceptionWithMessage(task.exception, task.exception?.message)
                    }
                }
        }
    }

    //****************************************** RESETING VALUE ************************************************************

    @JvmStatic
    fun logout() {
        AppPrefs.getInstance().resetUserId()
        AppPrefs.getInstance().setQrTimeStamp(-1L)
        AppPrefs.getInstance().setAdvertisingId("")
        // Email is reset to the default id as a string, not to null, and the cart id to the
        // default id, while name and contact fields are nulled.
        AppPrefs.getInstance().setUserEmail(AppPrefs.defaultId.toString())
        AppPrefs.getInstance().setUserMiddleName(null)
        AppPrefs.getInstance().setUserLastName(null)
        AppPrefs.getInstance().setUserName(null)
        AppPrefs.getInstance().setUserPhone(null)
        AppPrefs.getInstance().setUserGender(null)
        AppPrefs.getInstance().setUserBirthday(null)
        AppPrefs.getInstance().setFavoritesCount(-1)
        AppPrefs.getInstance().setCartIdFromInt(AppPrefs.defaultId)
        CartRepository.clearBasketCache()
        ProductSetRepository.clearTable()
        // LiveData.setValue must run on the main thread, so logout has to be called there.
        CityShopState.cartCountLiveData.setValue(0)
        FavoriteStoreDb.deleteAll()
        DatabaseManager.peekInstance().removeCashlessUser()
        EventBus.getDefault().post(10009)
        UserNameHolder.getInstance().setFirstName(null)
        UserNameHolder.getInstance().setLastName(null)
        // Returns before the revocation completes; Facebook logout happens later in the request
        // callback.
        revokeFacebookPermissions()
        ServiceRegistry.getServiceProvider().clear()
        CityShopState.cyratecInfoLiveData.setValue(null)
        deleteInstallationIfGoogle()
        SecureStorage.clearQrCode()
        // Cleared here and set to true in saveCustomerVerification.
        FlagStore.getFlag().setValue(false)
        ReviewLikeRepositoryImpl.clearAll()
        LikesCache.likes.clear()
    }

    private fun revokeFacebookPermissions() {
        // Does nothing when no Facebook token is current; otherwise sends DELETE to
        // /me/permissions/ and logs out of Facebook in the callback whatever the response.
        AccessToken.Companion.getCurrentAccessToken()?.let {
            GraphRequest(
                accessToken = it,
                graphPath = "/me/permissions/",
                parameters = null,
                httpMethod = HttpMethod.DELETE,
                callback = {
                    LoginManager.getInstance().logOut()
                }
            ).executeAsync()
        }
    }

    /**
     * Once the old token is deleted, SplashActivity.fetchFirebaseToken is asked for a fresh one; a
     * failed deletion is only logged.
     */
    private fun deleteFcmToken() {
        FirebaseMessaging.getInstance().deleteToken()
            .addOnCompleteListener { task ->
                if (task.isSuccessful()) {
                    SplashActivity.fetchFirebaseToken(AlloApplication.getAppContext())
                } else {
                    LogUtil.logExceptionWithMessage(task.exception, task.exception?.message)
                }
            }
    }

    /**
     * customerId becomes the stored user id and userId the client id; first and last names are
     * also copied into UserNameHolder.
     */
    fun saveCustomerVerification(customerVerification: CustomerVerification) {
        AppPrefs.getInstance().setUserEmail(customerVerification.email)
        AppPrefs.getInstance().setUserPhone(customerVerification.phone)
        AppPrefs.getInstance().setUserId(customerVerification.customerId)
        AppPrefs.getInstance().setClientId(customerVerification.userId)
        AppPrefs.getInstance().setUserName(customerVerification.firstName)
        AppPrefs.getInstance().setUserMiddleName(customerVerification.middleName)
        AppPrefs.getInstance().setUserGender(customerVerification.gender)
        AppPrefs.getInstance().setUserBirthday(customerVerification.dob)
        AppPrefs.getInstance().setUserLastName(customerVerification.lastName)
        UserNameHolder.getInstance().setFirstName(customerVerification.firstName)
        UserNameHolder.getInstance().setLastName(customerVerification.lastName)
        deleteInstallationIfGoogle()
        FlagStore.getFlag().setValue(true)
    }
}
