package function

import kotlin.Function

/**
 * [Function] with 0 parameters.
 */
interface Function0<R> : Function<R> {
    /**
     * The operator modifier lets an instance be called as f().
     */
    operator fun invoke(): R
}
