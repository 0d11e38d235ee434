package app.search2

import allo.ua.data.room.model.SearchHistoryModel
import androidx.lifecycle.LiveData
import pd.b_2

interface SearchHistoryRepository {


    /**
     * History is exposed as LiveData to observe, unlike the add and delete calls.
     */
    fun getSearchHistory(): LiveData<List<SearchHistoryModel>>

    fun deleteSearchHistory(model: SearchHistoryModel): b_2

    fun addSearchHistory(model: SearchHistoryModel): b_2
}
