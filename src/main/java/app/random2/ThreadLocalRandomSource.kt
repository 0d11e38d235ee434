/*
 * Supplies random ints from the calling thread's ThreadLocalRandom, fetched on each call, so
 * threads never share one generator.
 */
package app.random2

import app.random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : RandomSource() {

    fun getRandom(): Random = ThreadLocalRandom.current()

    override fun nextInt() = getRandom().nextInt()
    override fun nextIntBounded(bound: Int) = getRandom().nextInt(bound)

}
