package function

import callable.Callable2

/**
 * [Callable2] with 7 parameters.
 */
interface Function7<in P1, in P2, in P3, in P4, in P5, in P6, in P7, out R> : Callable2<R>
