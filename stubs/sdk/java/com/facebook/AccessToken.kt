// Stand-in for the Facebook SDK access token (com.facebook.android:facebook-core). Facebook login
// is a sign-in service: this stand-in answers not signed in, so there is never a current token.
package com.facebook

class AccessToken(val token: String, val userId: String) {
    companion object {
        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = null
    }
}
