package app.network

import allo.ua.data.api.TeldaTroApi
import app.prefs.AppPrefs
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Makes sure a service token is stored before a form-service call goes out: when none is stored,
 * one is requested (over the token client, which has no interceptor) and saved for the requests
 * that read it.
 */
class AuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val prefs = AppPrefs.getInstance()
        if (prefs.teldaTroToken.isNullOrEmpty()) {
            prefs.setTeldaTroToken(TeldaTroApi.getInstance().requestServiceToken().blockingGet().token)
        }
        return chain.proceed(chain.request())
    }
}
