package app.uri.util

import android.net.Uri
import java.io.File

/**
 * Преобразует Uri в локальный файл.
 *
 * @throws IllegalArgumentException если uri не имеет схемы file или не содержит path
 */
fun Uri.toFile(): File {
    require(scheme == "file") { "Uri lacks 'file' scheme: $this" }
    // A file-scheme Uri can still have a null path.
    val path = path ?: throw IllegalArgumentException("Uri path is null: $this")
    return File(path)
}
