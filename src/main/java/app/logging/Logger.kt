/*
 * Routes logging through Timber. The companion object Forest implements the abstract Tree
 * contract, and each override hands its message and arguments to the matching Timber level method.
 * Because Forest is the companion and its methods are @JvmStatic, callers write Logger.debug(...)
 * from Kotlin or Java, or reach the same object through Logger.forest.
 */
package app.logging

import timber.log.Timber

class Logger {

    /**
     * One abstract method per log level, each taking a nullable message plus format arguments,
     * except logThrowable, which takes only the throwable.
     */
    abstract class Tree {
        private val explicitTag = ThreadLocal<String>()

        abstract fun verbose(message: String?, vararg args: Any?)

        abstract fun debug(message: String?, vararg args: Any?)

        abstract fun logThrowable(e: Throwable?)

        abstract fun error(t: Throwable?, message: String?, vararg args: Any?)

        abstract fun info(message: String?, vararg args: Any?)

        abstract fun warn(message: String?, vararg args: Any?)

        abstract fun wtf(message: String?, vararg args: Any?)
    }

    // Forwards every call to Timber.
    companion object Forest : Tree() {
        /** Callers also reach the companion as Logger.forest. */
        val forest: Forest
            get() = this

        @JvmStatic
        fun e(message: String?) {
            Timber.e(message)
        }

        private val trees = ArrayList<Tree>()

        @Volatile
        private var treesArray: Array<Tree> = emptyArray()

        @JvmStatic
        override fun verbose(message: String?, vararg args: Any?) {
            // The spread operator passes args on as Timber's own vararg, so they fill the format
            // placeholders in message instead of arriving as a single array argument.
            Timber.v(message, *args)
        }

        @JvmStatic
        override fun debug(message: String?, vararg args: Any?) {
            Timber.d(message, *args)
        }

        @JvmStatic
        override fun logThrowable(e: Throwable?) {
            Timber.e(e)
        }

        @JvmStatic
        override fun error(t: Throwable?, message: String?, vararg args: Any?) {
            Timber.e(t, message, *args)
        }

        @JvmStatic
        override fun info(message: String?, vararg args: Any?) {
            Timber.i(message, *args)
        }

        @JvmStatic
        override fun warn(message: String?, vararg args: Any?) {
            Timber.w(message, *args)
        }

        @JvmStatic
        override fun wtf(message: String?, vararg args: Any?) {
            Timber.wtf(message, *args)
        }
    }
}
