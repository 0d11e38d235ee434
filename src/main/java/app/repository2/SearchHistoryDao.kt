package app.repository2

import allo.ua.data.room.model.SearchHistoryModel
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Completable

/**
 * Search history is read only through LiveData. Each write returns a Completable.
 */
interface SearchHistoryDao {

    fun observeAll(): LiveData<List<SearchHistoryModel>>

    fun insert(searchHistory: SearchHistoryModel): Completable

    fun deleteAll(): Completable

    fun delete(searchHistory: SearchHistoryModel): Completable

    fun deleteLimit(): Completable
}
