/*
 * Helpers for creating the main coroutine dispatcher: a factory failure goes through
 * throwOrMissing, and a dispatcher whose immediate form is MissingMainDispatcher counts as
 * missing.
 */
package coroutines

import coroutinecore.MainCoroutineDispatcher

fun missingMainError(): Nothing {
  throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
}

fun isMissingDispatcher(dispatcher: MainCoroutineDispatcher): Boolean {
  return (dispatcher.immediate is MissingMainDispatcher)
}

fun tryCreateDispatcher(
  factory: MainDispatcherFactory,
  mainFactories: List<MainDispatcherFactory>,
): MainCoroutineDispatcher {
  // Any Throwable from the factory, errors included, is rethrown unchanged.
  return try {
    factory.createDispatcher(mainFactories)
  } catch (e: Throwable) {
    throwOrMissing(e, factoryName = factory.hintOnError())
  }
}

/**
 * Never returns normally: rethrows [nullOrCause] when given, otherwise reports the missing main dispatcher.
 */
internal fun throwOrMissing(
  nullOrCause: Throwable? = null,
  factoryName: String? = null,
): MissingMainDispatcher {
  if (nullOrCause != null) {
    throw nullOrCause
  }
  // Without a cause the missing-main error is thrown, so a MissingMainDispatcher is never actually
  // returned.
  missingMainError()
}
