/*
 * Contract for a bitmap memory cache keyed by MemoryCache.Key, with lookup, sized store, trimming
 * and bitmap membership checks.
 */
package app.coil.request

import android.graphics.Bitmap
import freeze.coil.memory.MemoryCache

interface MemoryCacheStore {

	fun get(key: MemoryCache.Key): QuestionItem2.Entry?

	fun set(key: MemoryCache.Key, bitmap: Bitmap, isSampled: Boolean, size: Int)

	fun trimMemory(level: Int)

	fun containsBitmap(bitmap: Bitmap): Boolean
}
