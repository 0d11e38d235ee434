/*
 * Reads a raw resource fully into a String and closes the stream afterwards.
 */
package allo.ua.utils

import android.content.Context

object JsonUtils {

    fun readRawResource(context: Context, rawResId: Int): String {
        return context.resources.openRawResource(rawResId)
            .bufferedReader()
            .use { it.readText() }
    }
}
