// Stand-in for the Facebook SDK callback manager (com.facebook.android:facebook-core). No Facebook
// activity is ever started by the stand-in, so no result is ever Facebook's to handle.
package com.facebook

import android.content.Intent

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = object : CallbackManager {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = false
        }
    }
}
