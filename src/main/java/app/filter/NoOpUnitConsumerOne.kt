/*
 * A function object that accepts Unit and performs no action when invoked.
 */
package app.filter

internal object NoOpUnitConsumerOne : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
    }
}
