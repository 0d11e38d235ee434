/*
 * Declares a four-argument callable whose invoke operator allows call syntax.
 */
package function

import kotlin.Function

/**
 * [Function] with 4 parameters.
 */
interface Function4<in P1, in P2, in P3, in P4, out R> : Function<R> {
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3, arg4: P4): R
}
