package function

import callable.Callable2

/**
 * [Callable2] with 0 parameters.
 */
interface Function0<R> : Callable2<R> {
    /**
     * The operator modifier lets an instance be called as f().
     */
    operator fun invoke(): R
}
