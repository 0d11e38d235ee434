package app.contracts

import android.content.Intent
import android.net.Uri

/**
 * A [ResultContract] with a String input whose output is a list of [Uri]s.
 */

abstract class GetMultipleContents : ResultContract<String, List<Uri>>() {
    companion object {
        /**
         * Collects the Uris from the intent's data and clip data, without duplicates.
         */
        fun Intent.parseUris(): List<Uri> {
            // LinkedHashSet keeps first-seen order and drops a Uri that appears in both data and
            // clip data.
            val resultSet = LinkedHashSet<Uri>()

            data?.let {
                resultSet.add(it)
            }
            val clipData = clipData
            if (clipData == null && resultSet.isEmpty()) {
                return emptyList()
            } else if (clipData != null) {
                (0 until clipData.itemCount).forEach {
                    // Clip items without a Uri are skipped.
                    clipData.getItemAt(it).uri?.let { uri ->
                        resultSet.add(uri)
                    }
                }
            }
            return ArrayList(resultSet)
        }
    }
}
