package allo.ua.ui.product_card

import timber.log.Timber

/**
 * Logs failures when YouTube preview cannot be loaded.
 */
internal object YoutubePreviewErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Only the message is logged, without the stack trace; a null message prints as "null".
        Timber.d("Error receiving YouTube preview: ${throwable.message}")
    }
}
