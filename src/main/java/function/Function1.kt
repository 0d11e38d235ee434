/*
 * Declares a one-argument callable whose invoke operator allows call syntax.
 */
package function

import kotlin.Function

/**
 * [Function] with 1 parameter.
 */
interface Function1<in P1, out R> : Function<R> {
    operator fun invoke(arg: P1): R
}
