package core.waiter

interface Waiter<E> {

  /**
   * Suspends until an element can be returned.
   */
  suspend fun await(): E

  /**
   * Returns Any? rather than E, so callers must check or cast.
   */
  fun get(): Any?
}
