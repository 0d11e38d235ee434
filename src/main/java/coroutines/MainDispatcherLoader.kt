package coroutines

import coroutinecore.MainCoroutineDispatcher
import java.util.ServiceLoader

/**
 * Loads the main dispatcher. It looks up the [MainDispatcherFactory] implementations with the
 * [ServiceLoader] and creates the dispatcher with the factory that has the highest load priority.
 * If no factory is available or creating the dispatcher fails, an exception is thrown.
 */
internal object MainDispatcherLoader {

  @JvmField
  val Main: MainCoroutineDispatcher

  init {
    // The property is read, but its value is not used.
    systemProp("kotlinx.coroutines.fast.service.loader", true)
    Main = loadMainDispatcher()
  }

  private fun loadMainDispatcher(): MainCoroutineDispatcher {
    return try {
      // The interface's own class loader is passed explicitly instead of relying on the thread
      // context class loader.
      val factories = ServiceLoader.load(
        MainDispatcherFactory::class.java,
        MainDispatcherFactory::class.java.classLoader
      ).iterator().asSequence().toList()
      // The factory with the highest loadPriority wins, and the full list is passed to it. An
      // empty list ends in the missing-dispatcher error.
      factories.maxByOrNull { it.loadPriority }?.let { tryCreateDispatcher(it, factories) }
        ?: throwOrMissing(nullOrCause = null)
    } catch (e: Throwable) {
      throwOrMissing(e)
    }
  }
}
