/*
 * One picker entry: either a chosen image URI or the add button.
 */
package picker

import android.net.Uri

data class PickedImage(
    val uri: Uri?,
    val isButton: Boolean
)
