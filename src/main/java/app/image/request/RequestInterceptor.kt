/*
 * Declares a suspending interceptor that handles a Chain carrying a request and a Size.
 */
package app.image.request

import cd.j_2
import cd.k_2
import freeze.coil.size.Size

interface RequestInterceptor {

    suspend fun intercept(chain: Chain): k_2

    interface Chain {

        val request: j_2

        val size: Size
    }
}
