// Stand-in for the Facebook SDK login callback (com.facebook.android:facebook-core).
package com.facebook

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)

    fun onCancel()

    fun onError(error: FacebookException)
}
