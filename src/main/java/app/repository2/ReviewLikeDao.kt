package app.repository2

import allo.ua.data.room.model.ReviewLikeModel
import androidx.lifecycle.LiveData
import pd.b_2

// Объект доступа к данным для локального хранения лайков к отзывам

interface ReviewLikeDao {
    /**
     * Insert returns b_2, while clear and setLike act directly.
     */
    fun insert10(like: ReviewLikeModel): b_2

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
