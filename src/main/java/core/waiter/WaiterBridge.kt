/*
 * Implements Parker by delegating to waiterQueue, which must be assigned before the first park
 * call or lateinit throws.
 */
package core.waiter

import coroutines.FragmentTransaction
import park.Parker
import park.ParkerHolder

// Forwards parking to the wrapped holder.
internal class WaiterBridge<E> : Parker {
  lateinit var waiterQueue: ParkerHolder<WaiterResult<out E>>

  override fun park(waker: FragmentTransaction<*>, index: Int) {
    waiterQueue.park(waker, index)
  }
}
