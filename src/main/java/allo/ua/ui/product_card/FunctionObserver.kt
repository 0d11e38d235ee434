package allo.ua.ui.product_card

import androidx.lifecycle.v_2
import kotlin.jvm.internal.i_2

internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : v_2<Any?>, i_2 {

    /**
     * Returns the wrapped function, which equals and hashCode compare.
     */
    override fun a(): Function<*> = function

    override fun b(value: Any?) {
        function(value)
    }

    /**
     * Two observers wrapping the same function are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is v_2<*> &&
                other is i_2 &&
                this.a() == other.a()
    }

    override fun hashCode(): Int = a().hashCode()
}
