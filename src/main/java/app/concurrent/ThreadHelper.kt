/*
 * Builds a Thread subclass that runs the given block, applies only the options that differ from
 * their defaults, and starts it unless start is false.
 */
package app.concurrent

object ThreadHelper {
  @JvmStatic
  fun startThread(start: Boolean = true, daemon: Boolean = false, loader: ClassLoader? = null, name: String? = null, priority: Int = -1, block: () -> Unit): Thread =
      object : Thread() {
        @Override
        override fun run() = block()
      }.also {
        if (daemon) {
          it.isDaemon = true
        }
        // The default of -1 leaves the priority the new thread inherits from the thread that
        // creates it.
        if (priority > 0) {
          it.priority = priority
        }
        if (name != null) {
          it.name = name
        }
        if (loader != null) {
          it.contextClassLoader = loader
        }
        if (start) {
          it.start()
        }
      }

}
