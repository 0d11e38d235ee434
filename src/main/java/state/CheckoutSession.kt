package state

/**
 * State the checkout screens share for the running session: whether the customer check has
 * answered, and the switches a screen has set by key.
 */
class CheckoutSession {
    companion object {
        @JvmField
        var isExistUser: Boolean = false

        val store: MutableMap<String, Boolean> = HashMap()
    }
}
