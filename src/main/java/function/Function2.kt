/*
 * Declares a two-argument callable whose invoke operator allows call syntax.
 */
package function

import kotlin.Function

/**
 * [Function] with 2 parameters.
 */
interface Function2<in P1, in P2, out R> : Function<R> {
    operator fun invoke(arg1: P1, arg2: P2): R
}
