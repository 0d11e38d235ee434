package app.repository2

import allo.ua.data.room.model.PreorderModel
import androidx.lifecycle.LiveData
import pd.b_2

/**
 * Preorders can only be added and observed through this interface.
 */
interface PreorderDao {

    fun insert8(model: PreorderModel): b_2

    fun observeAll(): LiveData<MutableList<PreorderModel>?>
}
