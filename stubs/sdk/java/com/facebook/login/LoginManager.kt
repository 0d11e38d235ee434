// Stand-in for the Facebook login manager (com.facebook.android:facebook-login). Facebook login
// is a sign-in service: the stand-in is never signed in, so logging out has nothing to clear.
package com.facebook.login

class LoginManager private constructor() {
    fun logOut() {}

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
