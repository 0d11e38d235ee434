// Stand-in for the Facebook SDK Graph API request (com.facebook.android:facebook-core). Facebook
// login answers not signed in here, so a request is never sent: executeAsync hands the callback
// a response whose error says so.
package com.facebook

import android.os.Bundle

class GraphRequest @JvmOverloads constructor(
    val accessToken: AccessToken? = null,
    val graphPath: String? = null,
    val parameters: Bundle? = null,
    val httpMethod: HttpMethod? = null,
    val callback: Callback? = null,
) {
    fun interface Callback {
        fun onCompleted(response: GraphResponse)
    }

    fun executeAsync() {
        callback?.onCompleted(GraphResponse(this, "not signed in to Facebook"))
    }
}
