package function

import callable.Callable2

/**
 * [Callable2] with 6 parameters.
 */
interface Function6<in P1, in P2, in P3, in P4, in P5, in P6, out R> : Callable2<R>
