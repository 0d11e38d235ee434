/*
 * Shows each saved entry by its cardNumber in the one-line dropdown layout.
 */
package adapters

import allo.ua.ui.fishka.model.FishkaCardNum
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * Saved partner-card numbers offered in the card-number field's dropdown.
 */
class FishkaCardNumAdapter(context: Context) :
    ArrayAdapter<FishkaCardNum>(context, android.R.layout.simple_dropdown_item_1line) {

    fun setItems(items: List<FishkaCardNum?>?) {
        clear()
        // Null entries are dropped, and a null list leaves the adapter empty.
        items?.filterNotNull()?.let { addAll(it) }
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses ArrayAdapter's TextView and replaces its toString text with cardNumber.
        val view = super.getView(position, convertView, parent) as TextView
        view.text = getItem(position)?.cardNumber
        return view
    }
}
