package coroutines

import java.util.concurrent.atomic.AtomicReferenceArray

internal class ResizableArray<T>(initialSize: Int) {
  @Volatile
  private var array: AtomicReferenceArray<T?> = AtomicReferenceArray(initialSize)

  fun size(): Int {
    return array.length()
  }

  /**
   * @param index array index
   * @return stored value or null if absent
   */
  operator fun get(index: Int): T? {
    // The volatile field is read once, so the length check and the get use the same array.
    val array = array
    return if (index < array.length()) array.get(index) else null
  }

  /**
   * @param index array index
   * @param value new value
   */
  operator fun set(index: Int, value: T?) {
    val curArray = array
    val curSize = curArray.length()
    if (index < curSize) {
      curArray.set(index, value)
    } else {
      // Grows to at least double. For example, size 4 with index 10 gives 11, and size 4 with
      // index 5 gives 8.
      val newArray = AtomicReferenceArray<T?>((index + 1).coerceAtLeast(2 * curSize))
      for (i in 0 until curSize) newArray.set(i, curArray[i])
      newArray.set(index, value)
      // The new array is assigned only after it is filled, so readers never see it half copied.
      array = newArray
    }
  }
}
