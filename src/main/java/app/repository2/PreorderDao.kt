/*
 * Declares a Completable insert for preorder models and LiveData observation of the stored list.
 */
package app.repository2

import allo.ua.data.room.model.PreorderModel
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Completable

interface PreorderDao {

    fun insert(model: PreorderModel): Completable

    fun observeAll(): LiveData<List<PreorderModel>>
}
