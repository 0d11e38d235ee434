// Stand-in for the Facebook SDK Graph API response (com.facebook.android:facebook-core): the
// stand-in never reaches the Graph API, so a response carries only the request and an error text.
package com.facebook

class GraphResponse(val request: GraphRequest, val error: String?)
