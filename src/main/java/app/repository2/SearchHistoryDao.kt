package app.repository2

import allo.ua.data.room.model.SearchHistoryModel
import androidx.lifecycle.LiveData
import pd.b_2

/**
 * Search history is read only through LiveData. Each write returns a b_2.
 */
interface SearchHistoryDao {

    fun observeAll(): LiveData<List<SearchHistoryModel>?>

    fun insert2(searchHistory: SearchHistoryModel): b_2

    fun deleteAll(): b_2

    fun delete(searchHistory: SearchHistoryModel): b_2
}
