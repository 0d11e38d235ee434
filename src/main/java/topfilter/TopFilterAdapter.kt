package topfilter

import allo.ua.data.models.promo.TopFilter
import android.content.Context
import android.widget.ArrayAdapter

/**
 * Spinner of the promotion list's top filters, shown by their names.
 */
class TopFilterAdapter(context: Context) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item) {

    fun setItems(filters: List<TopFilter>) {
        clear()
        addAll(filters.map { it.name })
    }
}
