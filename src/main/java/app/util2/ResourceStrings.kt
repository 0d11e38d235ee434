package app.util2

import allo.ua.R

/**
 * String resources of the network log viewer.
 */
object ResourceStrings {
    val clear_logs_message = R.string.clear_logs_message
    val logs_title = R.string.logs_title
    val too_big_pattern = R.string.too_big_pattern
    val too_big_response = R.string.too_big_response
}
