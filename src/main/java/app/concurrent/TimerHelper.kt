/*
 * Creates a Timer, named only when a name is given.
 */
package app.concurrent

import java.util.Timer

object TimerHelper {
  @JvmStatic
  fun newTimer(name: String?, daemon: Boolean): Timer =
      if (name == null)
        Timer(daemon)
      else
        Timer(name, daemon)
}
