/*
 * Contract for a bitmap store keyed by URL: presence check, fetch, pruning to a kept list, and
 * preloading with an optional Boolean completion callback.
 */
package com.dorsalin.sdk.repository

import android.graphics.Bitmap

interface BitmapCache {
    fun has(imageUrl: String): Boolean
    fun get(imageURL: String): Bitmap?
    fun clearExcept(imageURLs: List<String>)
    fun preload(files: List<String>, completion: ((Boolean) -> Unit)? = null)
}
