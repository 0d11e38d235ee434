package app.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Helper class that adapts Kotlin lambda to Java's Observer interface
internal class FunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers of the same lambda count as
     * one observer.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    override fun hashCode(): Int = functionDelegate.hashCode()
    override val functionDelegate: Function<*>
        get() = function
}
