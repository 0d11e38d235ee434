package media

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Turns a picked image's Uri into a file path: a file Uri gives its own path, any other Uri is
 * copied into the cache (review_images/) and the copy's path is returned.
 */
object ImageUriResolver {

    fun resolvePath(context: Context, uri: Uri): String {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path.orEmpty()
        val dir = File(context.cacheDir, "review_images").apply { mkdirs() }
        val target = File(dir, uri.lastPathSegment?.substringAfterLast('/')?.ifBlank { null } ?: "image_${System.currentTimeMillis()}")
        context.contentResolver.openInputStream(uri)?.use { input ->
            target.outputStream().use { output -> input.copyTo(output) }
        }
        return target.absolutePath
    }
}
