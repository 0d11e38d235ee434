package allo.ua.ui.product_card

import Ef.a_2

/**
 * Logs failures when YouTube preview cannot be loaded.
 */
internal object YoutubePreviewErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Only the message is logged, without the stack trace; a null message prints as "null".
        a_2.a.b("Error receiving YouTube preview: ${throwable.message}")
    }
}
