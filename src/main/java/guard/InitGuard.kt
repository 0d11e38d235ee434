/*
 * Keeps a one-way flag that markInitialized sets to true.
 */
package guard

object InitGuard {

    private val TAG = InitGuard::class.java.canonicalName

    private var initialized = false

    @JvmStatic
    fun markInitialized() {
        initialized = true
    }
}
