/*
 * Bitmap cache for app inbox messages. It gives SimpleBitmapCache its own directory name and
 * answers get by delegating to getBitmap.
 */
package com.dorsalin.sdk.repository

import android.content.Context
import android.graphics.Bitmap

class AppInboxMessageBitmapCacheImpl(context: Context) :
    SimpleBitmapCache(
        context,
        DIRECTORY
    )
    , BitmapCache
{
    override fun get(url: String): Bitmap? {
        return super.getBitmap(url)
    }

    companion object {
        const val DIRECTORY = "exponeasdk_app_inbox_message_storage"
    }
}
