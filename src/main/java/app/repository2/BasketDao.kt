/*
 * Declares storage access for basket entries keyed by a Long sku: blocking reads, LiveData
 * observation, and RxJava Completable or Maybe variants of insert, clear and lookup. getById may
 * return null.
 */
package app.repository2

import allo.ua.data.models.basket_cart.ResultBasket
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface BasketDao {

    fun getAll(): List<ResultBasket>

    fun observeAll(): LiveData<List<ResultBasket>>

    fun getById(sku: Long): ResultBasket?

    fun insert(basket: ResultBasket?)

    fun insertRx(basket: ResultBasket?): Completable

    fun clearAll(): Completable

    fun clear()

    fun findByIdRx(sku: Long): Maybe<ResultBasket>

    fun observeById(sku: Long): LiveData<ResultBasket>
}
