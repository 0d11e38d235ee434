/*
 * Extends Callable2 with function modifier flags and redeclares isSuspend.
 */
package app.reflect

/**
 * 함수를 나타내는 [Callable2]
 */
interface ReflectFunction<out R> : Callable2<R>, Function<R> {
    val isExternal: Boolean

    val isInfix: Boolean

    val isInline: Boolean

    val isOperator: Boolean

    override val isSuspend: Boolean
}
