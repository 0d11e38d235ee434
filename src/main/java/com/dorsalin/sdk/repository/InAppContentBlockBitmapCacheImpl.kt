/*
 * Bitmap cache for in-app content blocks. It passes its own directory name to SimpleBitmapCache
 * and implements get by delegating to getBitmap.
 */
package com.dorsalin.sdk.repository

import android.content.Context
import android.graphics.Bitmap

class InAppContentBlockBitmapCacheImpl(context: Context) :
    SimpleBitmapCache(
        context,
        DIRECTORY
    ), BitmapCache {
    override fun get(url: String): Bitmap? {
        return super.getBitmap(url)
    }
    companion object {
        const val DIRECTORY = "exponeasdk_inapp_content_blocks_storage"
    }
}
