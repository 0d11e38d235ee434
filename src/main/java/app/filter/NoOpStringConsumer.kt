/*
 * Takes a string and ignores it, so invoking it has no effect.
 */
package app.filter

internal object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
