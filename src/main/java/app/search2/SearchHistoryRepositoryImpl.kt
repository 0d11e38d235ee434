/*
 * Backs search history with a database DAO taken once, at construction, from the application's
 * database. Delete and insert run through the computation transformer. After each completed
 * insert, deleteLimit runs in its own subscription, so the caller of addSearchHistory gets no
 * result from the trim.
 */
package app.search2

import allo.ua.AlloApplication
import allo.ua.data.room.db.AlloDatabase
import allo.ua.data.room.model.SearchHistoryModel
import androidx.lifecycle.LiveData
import app.repository2.SearchHistoryDao
import io.reactivex.rxjava3.core.Completable
import transformers.RxTransformers

class SearchHistoryRepositoryImpl : SearchHistoryRepository {
    private val dao: SearchHistoryDao

    init {
        val db = AlloDatabase.getDatabase(AlloApplication.getInstance())
        dao = db.searchHistoryDao()
    }

    override fun getSearchHistory(): LiveData<List<SearchHistoryModel>> {
        return dao.observeAll()
    }

    override fun deleteSearchHistory(model: SearchHistoryModel): Completable {
        return dao.delete(model)
            .compose(RxTransformers.getComputationTransformer())
    }

    override fun addSearchHistory(model: SearchHistoryModel): Completable {
        return dao.insert(model)
            .compose(RxTransformers.getComputationTransformer())
            .doOnComplete { this.trimHistory().subscribe { } }
    }

    /**
     * Public, so it can also be called directly. It goes through the same transformer as the other
     * writes.
     */
    fun trimHistory(): Completable {
        return dao.deleteLimit()
            .compose(RxTransformers.getComputationTransformer())
    }
}
