/*
 * Inspects successful responses whose JSON carries errorCode 3015 or 3016 and builds an
 * AdultConfigurator from the error. It registers that configurator with ApiManager through a
 * Completable. It then either returns a response marked as forbidden or retries the request with
 * the configurator's header and query changes. Other responses, and any that fail to parse, pass
 * through unchanged.
 */
package app.adult

import allo.ua.data.api.ApiManager
import allo.ua.data.models.BaseResponse
import app.logging.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

class AdultInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val oldRequest = chain.request()
        val originalResponse = chain.proceed(oldRequest)

        // Only HTTP 200 bodies are inspected.
        if (originalResponse.code != 200) {
            return originalResponse
        }

        var originalClosed = false

        try {

            // peekBody copies up to 1 MiB (1024 * 1024 bytes) without consuming the original, so
            // the original can still be returned if nothing is rewritten; a longer body is cut off
            // and then fails to parse.
            val responseBody = originalResponse.peekBody(1024 * 1024)
            val respJson = responseBody.string()
            val json = JSONObject(respJson)

            // get returns the parsed number boxed, so a numeric 3016 matches, while a string
            // "3016" does not.
            if (json.has("errorCode") && (
                            json.get("errorCode").equals(3015) ||
                            json.get("errorCode").equals(3016)
                            )
            ) {
                val gson = Gson()
                val baseResponse = gson.fromJson(respJson, BaseResponse::class.java)
                val adultsConfigurator = AdultConfigurator()

                adultsConfigurator.errorMessage = baseResponse.error

                adultsConfigurator.errorCode = baseResponse.errorCode

                // subscribe does not block; completion arrives later, when ApiManager calls
                // notifyComplete on the configurator.
                Completable.create { emitAdultConfig(adultsConfigurator, it) }.subscribe()

                adultsConfigurator.buildForbiddenResponse(json, responseBody, originalResponse, oldRequest)
                        ?.also {return it }

                // Once it is closed, the original can no longer be returned, and the flag records
                // this for the catch block.
                originalResponse.close()
                originalClosed = true

                val builder = adultsConfigurator.prepareRequest(oldRequest)

                return if (adultsConfigurator.excludeAdults) {
                    injectExcludeAdults(chain.proceed(builder.build()))
                } else {
                    chain.proceed(builder.build())
                }
            }
        } catch (e: Exception) {
            // Any parse or retry failure is logged; the first response is returned if still open.
            Logger.verbose("---AdultInterceptor response error: $e")
            // After the original is closed, falling through would return a closed response, so the
            // failure is rethrown, wrapped as an IOException when it is not one already.
            if (originalClosed) {
                throw e as? IOException ?: IOException(e)
            }
        }

        return originalResponse
    }

    /**
     * Adds a string field "exclude_adults": "true" to the retried JSON body and rebuilds the
     * response around it, keeping the content type.
     */
    private fun injectExcludeAdults(response: Response): Response {
        val responseBody = response.peekBody(1024 * 1024)

        val respJson = responseBody.string()
        val jsonObjectAdult = JSONObject(respJson)

        jsonObjectAdult.put("exclude_adults", "true")

        val newBody = jsonObjectAdult.toString().toResponseBody(responseBody.contentType())

        response.close()

        return response.newBuilder().body(newBody).build()
    }

    /**
     * The Completable completes only when notifyComplete is called on the configurator after
     * ApiManager has it registered.
     */
    private fun emitAdultConfig(adultsConfigurator: AdultConfigurator, emitter: CompletableEmitter) {

        val listener = object : AdultConfigListener {
            override fun complete() {
                emitter.onComplete()
            }
        }

        val apiManager = ApiManager.getInstance()

        adultsConfigurator.listener = listener

        apiManager.addAdultListener(adultsConfigurator)
    }

}
