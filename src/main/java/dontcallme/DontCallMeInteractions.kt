package dontcallme

/**
 * Per delivery type, whether the customer touched the "don't call me" choice during this checkout.
 */
object DontCallMeInteractions {
    val interactions: MutableMap<String, Boolean> = HashMap()
}
