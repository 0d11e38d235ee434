/*
 * Supplies a separate Random for each calling thread through a ThreadLocal, created on that
 * thread's first access.
 */
package app.random

import java.util.Random

class PerThreadRandom: RandomProvider() {
    override val random: Random get() = randomHolder.get()
    private val randomHolder = RandomHolder()

    // Keeps one Random instance per thread
    private class RandomHolder : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
