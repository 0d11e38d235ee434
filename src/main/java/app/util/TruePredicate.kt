/*
 * Returns true for every call, with no argument or any single argument.
 */
package app.util

object TruePredicate : () -> Boolean, (Any) -> Boolean {
    override fun invoke(): Boolean = true
    override fun invoke(ignored: Any): Boolean = true
}
