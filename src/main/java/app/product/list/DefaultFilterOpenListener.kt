/*
 * Supplies a do-nothing () -> Unit used when no filter-open handler is given.
 */
package app.product.list

object DefaultFilterOpenListener : () -> Unit {
    override fun invoke() {
        // No-op default.
    }

}
