/*
 * Wraps class lookup, method lookup and reflective invocation so that each returns null instead of
 * throwing. Every call first checks ErrorGuard.isDisabled and returns null at once if it is set.
 * Expected reflective exceptions become null silently, while any other Throwable goes to
 * ErrorGuard.report before null is returned.
 */
package reflect

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import safety.ErrorGuard

/**
 * Helper for calling reflective APIs.
 */
object ReflectionHelper {
    /**
     * Find a class with given name or null if not found.
     */
    @JvmStatic
    fun forName(className: String): Class<*>? {
        if (ErrorGuard.isDisabled(ReflectionHelper::class.java)) return null
        return try {
            // The inner try turns only the not-found case into an unreported null.
            try {
                Class.forName(className)
            } catch (classNotFoundException: ClassNotFoundException) {
                null
            }
        } catch (t: Throwable) {
            ErrorGuard.report(t, ReflectionHelper::class.java)
            null
        }
    }

    /**
     * Find a class' method with name and parameters.
     */
    @JvmStatic
    fun findMethod(clazz: Class<*>, methodName: String, vararg argTypes: Class<*>): Method? {
        if (ErrorGuard.isDisabled(ReflectionHelper::class.java)) return null
        return try {
            try {
                clazz.getMethod(methodName, *argTypes)
            } catch (noSuchMethodException: NoSuchMethodException) {
                null
            }
        } catch (t: Throwable) {
            ErrorGuard.report(t, ReflectionHelper::class.java)
            null
        }
    }

    /**
     * Invoke a method.
     */
    @JvmStatic
    fun invokeMethod(clazz: Class<*>, method: Method, subject: Any?, vararg args: Any?): Any? {
        if (ErrorGuard.isDisabled(ReflectionHelper::class.java)) return null
        return try {
            try {
                // A subject that is not an instance of clazz throws ClassCastException, which the
                // outer catch reports; a null subject passes through, as for static methods.
                val castedSubject = if (subject != null) clazz.cast(subject) else null
                method.invoke(castedSubject, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                // Exceptions thrown by the invoked method itself end here and give null without a
                // report.
                null
            }
        } catch (t: Throwable) {
            ErrorGuard.report(t, ReflectionHelper::class.java)
            null
        }
    }
}
