package coroutines

import coroutinecore.Delay
import coroutinecore.MainCoroutineDispatcher

/**
 * Dispatcher type that marks the main dispatcher as missing; see [isMissingDispatcher].
 */
internal class MissingMainDispatcher : MainCoroutineDispatcher(), Delay
