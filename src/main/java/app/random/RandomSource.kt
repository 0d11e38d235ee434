/*
 * Declares a two-method random source. Its companion Default serves as a shared instance that
 * forwards both calls to the object from Zd.b_2.a.b(). Default serializes as a proxy that resolves
 * back to the same singleton.
 */
package app.random

import java.io.Serializable

abstract class RandomSource {

    abstract fun nextInt(): Int
    abstract fun nextIntBounded(bound: Int): Int

    companion object Default : RandomSource(), Serializable {
        /**
         * Evaluated once, when the companion object is initialized.
         */
        private val platformImpl: RandomSource = Zd.b_2.a.b()

        override fun nextInt() = platformImpl.nextInt()
        override fun nextIntBounded(bound: Int) = platformImpl.nextIntBounded(bound)

        // The serialized form resolves back to this singleton
        private fun writeReplace(): Any = SerialProxy

        private object SerialProxy : Serializable {
            private const val serialVersionUID = 0L

            private fun readResolve(): Any = Default
        }
    }
}
