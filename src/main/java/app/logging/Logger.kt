package app.logging

class Logger {

    /**
     * Output targets; Forest fans each call out to every installed Tree.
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

    // Forwards every call to each tree in the current snapshot array.
    companion object Forest : Tree() {
        private val trees = ArrayList<Tree>()

        @Volatile
        private var treesArray: Array<Tree> = emptyArray()

        /**
         * Lets Java call Logger.verbose(...) directly, without going through Forest.
         */
        @JvmStatic
        override fun verbose(message: String?, vararg args: Any?) {
            treesArray.forEach { it.verbose(message, *args) }
        }

        @JvmStatic
        override fun debug(message: String?, vararg args: Any?) {
            treesArray.forEach { it.debug(message, *args) }
        }

        @JvmStatic
        override fun logThrowable(e: Throwable?) {
            treesArray.forEach { it.logThrowable(e) }
        }

        @JvmStatic
        override fun error(t: Throwable?, message: String?, vararg args: Any?) {
            treesArray.forEach { it.error(t, message, *args) }
        }

        @JvmStatic
        override fun info(message: String?, vararg args: Any?) {
            treesArray.forEach { it.info(message, *args) }
        }

        @JvmStatic
        override fun warn(message: String?, vararg args: Any?) {
            treesArray.forEach { it.warn(message, *args) }
        }

        @JvmStatic
        override fun wtf(message: String?, vararg args: Any?) {
            treesArray.forEach { it.wtf(message, *args) }
        }
    }
}
