package app.repository2

import allo.ua.data.room.model.ReviewLikeModel
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Completable

// Объект доступа к данным для локального хранения лайков к отзывам

interface ReviewLikeDao {
    /**
     * Insert returns Completable, while clear and setLike act directly.
     */
    fun insert(like: ReviewLikeModel): Completable

    /**
     * Возвращает все лайки в реактивном виде для UI
     */
    fun observeAll(): LiveData<List<ReviewLikeModel>>

    /**
     * Получает статус лайков
     */
    fun getAll(): List<ReviewLikeModel>

    /**
     * Очищает
     */
    fun clear()

    /**
     * Sets the stored like value for the given id. liked is an Int, not a Boolean.
     */
    fun setLike(id: Int, liked: Int)
}
