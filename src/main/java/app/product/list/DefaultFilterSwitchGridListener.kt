/*
 * Supplies a do-nothing () -> Unit used when no grid-switch handler is given.
 */
package app.product.list

object DefaultFilterSwitchGridListener : () -> Unit {
    override fun invoke() {
        // No-op default.
    }

}
