/*
 * Wraps a Kotlin lambda as a LiveData Observer whose equality and hash code follow the wrapped
 * function, so two wrappers around the same lambda count as one observer.
 */
package app.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Helper class that adapts Kotlin lambda to Java's Observer interface
internal class FunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (!(other is Observer<*> && other is FunctionAdapter)) {
            return false
        }
        // Equal only when the other observer exposes an equal function delegate.
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
