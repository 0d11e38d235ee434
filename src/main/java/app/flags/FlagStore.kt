package app.flags

import androidx.lifecycle.MutableLiveData

/** Set when the orders list should be loaded again (an order placed, cancelled or paid). */
object FlagStore {
    private val flag = MutableLiveData<Boolean>()

    @JvmStatic
    fun getFlag(): MutableLiveData<Boolean> = flag
}
