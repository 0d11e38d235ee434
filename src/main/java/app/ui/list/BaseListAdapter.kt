/*
 * Keeps a single mutable list of items for a RecyclerView adapter and refreshes the whole list on
 * every change. Subclasses supply view holders whose bind receives the item, its position and a
 * listener.
 */
package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import extensions.runOnceAfterDataChanged

abstract class BaseListAdapter<T> : RecyclerView.Adapter<BaseListAdapter.BaseViewHolder<T>>() {

    private var items: MutableList<T> = mutableListOf()

    abstract class BaseViewHolder<T>(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(
            item: T,
            position: Int,
            listener: (T, Int) -> Unit
        )
    }

    /**
     * Returns the live backing list, not a copy; changes made through it are not announced to the
     * RecyclerView.
     */
    fun getItems(): MutableList<T> {
        return items
    }

    fun submitItems(
        items: MutableList<T>,
        listener: () -> Unit
    ) {
        setItems(items)
        // The listener is handed to runOnceAfterDataChanged after setItems has issued its refresh.
        runOnceAfterDataChanged {
            listener()
        }
    }

    override fun getItemCount() = items.size

    fun setItems(items: MutableList<T>) {
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // up here.
        this.items = items
        notifyDataSetChanged()
    }

    fun addItems(items: List<T>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun clear(){
        items.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T? {
        // Returns null for any out-of-range position instead of throwing.
        if (position < 0 || position >= items.size) return null
        return items[position]
    }
}
