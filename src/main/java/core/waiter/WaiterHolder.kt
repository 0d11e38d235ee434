/*
 * Holds one Parker in a public JVM field and prints it as WaiterEB(parker).
 */
package core.waiter

import park.Parker

internal class WaiterHolder(waiter: Parker) {
  override fun toString(): String {
    return "WaiterEB($waiter)"
  }

  @JvmField
  val waiter = waiter

}
