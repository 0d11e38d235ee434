/*
 * Search history contract: all entries observed as LiveData, and single-entry delete and add as
 * Completable operations.
 */
package app.search2

import allo.ua.data.room.model.SearchHistoryModel
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Completable

interface SearchHistoryRepository {


    fun getSearchHistory(): LiveData<List<SearchHistoryModel>>

    fun deleteSearchHistory(model: SearchHistoryModel): Completable

    fun addSearchHistory(model: SearchHistoryModel): Completable
}
