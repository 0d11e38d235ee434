/*
 * Base for handlers whose toString shows the simple class name and hex address.
 */
package coroutines

import coroutinecore.classSimpleName
import coroutinecore.hexAddress

internal abstract class AbstractHandler {
  abstract fun handle(handler: Any?): Any?
  override fun toString(): String {
    return "$classSimpleName@$hexAddress"
  }
}
