package function

import callable.Callable2

/**
 * [Callable2] with 5 parameters.
 */
interface Function5<in P1, in P2, in P3, in P4, in P5, out R> : Callable2<R>
