// Stand-in for a Facebook login's result (com.facebook.android:facebook-login): the token it
// signed in with.
package com.facebook.login

import com.facebook.AccessToken

class LoginResult(val accessToken: AccessToken)
