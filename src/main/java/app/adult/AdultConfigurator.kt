/*
 * Holds per-request adult-content settings. It can rewrite a JSON response into one marked as a
 * forbidden result, or rebuild a request with the customer header and an optional exclude flag. As
 * an AdultListener it forwards notifyComplete to its AdultConfigListener, so whoever sets the
 * listener learns when the work it was registered for has finished.
 */
package app.adult

import adult.AdultListener
import app.prefs.AppPrefs
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

class AdultConfigurator : AdultListener {

    private val pagePrefix = "page="

    private val pageQuery = "page=1&"

    private val shortPagePrefix = "p="

    private val shortPageQuery = "p=1&"

    var status = AdultStatus.ACTIVE

    var excludeAdults = false

    var errorCode = 3015

    var errorMessage = ""

    var listener: AdultConfigListener? = null

    override fun notifyComplete() {
        listener?.complete()
    }

    fun buildForbiddenResponse(
        jsonObject: JSONObject, body: ResponseBody?, oldResponse: Response, request: Request
    ): Response? {
        // Only a non-ACTIVE status rewrites the response; null tells the caller to carry on with
        // its own handling.
        return if (status == AdultStatus.ACTIVE) {
            null
        } else {
            jsonObject.put("adultForbiddenResult", true)
            val newBody = jsonObject.toString().toResponseBody(body?.contentType())
            // The original is closed before its builder is reused, because its body is replaced by
            // newBody.
            oldResponse.close()
            oldResponse.newBuilder().body(newBody).request(request).build()
        }
    }

    fun prepareRequest(request: Request): Request.Builder {
        val builder = request.newBuilder()
        var oldUrl = request.url
        if (excludeAdults) {
            builder.url(oldUrl.newBuilder().addQueryParameter("exclude_adults", excludeAdults.toString()).build())
        }
        var customerId = AppPrefs.getInstance().userId
        // Any existing customer_id header is removed first so that exactly one is sent, and a
        // userId of "-1" is sent blank.
        builder.removeHeader("customer_id")
        if (customerId == "-1") {
            customerId = ""
        }
        builder.addHeader("customer_id", customerId)
        return builder
    }

}
