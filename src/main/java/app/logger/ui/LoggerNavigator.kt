/*
 * Callbacks that open the params, response or cURL view for one logged request.
 */
package app.logger.ui

interface LoggerNavigator {

    fun showParams(requestType: String, body: HashMap<String, Any>, url: String, baseUrl: String)

    fun showDetail(response: String, url: String, baseUrl: String, type: String)

    fun showCurl(curl: String, url: String, baseUrl: String)
}
