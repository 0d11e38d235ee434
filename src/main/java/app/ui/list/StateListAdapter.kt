/*
 * Base adapter with two states, skeleton and model, tracked by a string, over one mutable list of
 * models. In the skeleton state every row reports view type 1. Subclasses fill the list with
 * placeholders through addSkeletons, and the first appendModels call discards them before adding
 * real items. appendModels, replaceModels and setItems all leave the adapter in the model state
 * and refresh the whole list.
 */
package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class StateListAdapter<T> :
    RecyclerView.Adapter<StateListAdapter.StateViewHolder<T>>() {

    /**
     * Starts as SKELETON, so an adapter stays in the skeleton state until models are appended or
     * replaced.
     */
    protected var state: String = SKELETON
    var models: MutableList<T> = mutableListOf()

    companion object {

        private const val SKELETON = "sceleton"
        private const val MODEL = "model"
    }

    abstract class StateViewHolder<T>(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        abstract fun bind(item: T, position: Int, listener: (Int, T) -> Unit)
    }

    /** A row that shows its layout as it is, with nothing to bind. */
    class SimpleViewHolder<T>(itemView: View) : StateViewHolder<T>(itemView) {
        override fun bind(item: T, position: Int, listener: (Int, T) -> Unit) {
        }
    }

    inner class SkeletonViewHolder<T>(itemView: View) :
        StateViewHolder<T>(itemView) {

            override fun bind(item: T, position: Int, listener: (Int, T) -> Unit) {
            // Nothing to bind
        }
    }

    private fun notifyModelState() {
        state = MODEL
        this.notifyDataSetChanged()
    }

    fun appendModels(items: List<T>) {
        // Clears the list only when leaving the skeleton state: three skeleton rows plus a page of
        // ten gives ten rows, and a second page of ten then gives twenty.
        if (state == SKELETON) models.clear()
        state = MODEL
        models.addAll(items)
        notifyModelState()
    }

    /**
     * Switches to the skeleton state and adds [count] copies of [item] as placeholders.
     */
    protected fun addSkeletons(item: T, count: Int) {
        state = SKELETON
        // Adds the same item reference count times; a count of zero or less adds nothing.
        for (i in 1..count) {
            models.add(item)
        }
        notifyDataSetChanged()
    }

    protected fun appendSkeletons(models: MutableList<T>) {
        // Unlike addSkeletons, this keeps the existing models and appends the given list to them.
        state = SKELETON
        this.models.addAll(models)
        notifyDataSetChanged()
    }

    /**
     * The JvmName keeps this function's JVM signature apart from the getter generated for the
     * models property, which would also be getModels; the same applies to getState and setState.
     */
    @JvmName("modelList") fun getModels() = models

    @JvmName("stateName") protected fun getState() = state

    override fun getItemCount() = models.size

    override fun getItemViewType(position: Int): Int {
        return if (state == SKELETON)
            1
        else
            0
    }

    fun updateItem(index: Int, item: T) {
        // Ignores an out-of-range index and refreshes only the changed row.
        if (index < 0 || index >= models.size) return
        models[index] = item
        notifyItemChanged(index)
    }

    @JvmName("changeState") protected fun setState(state: String) {
        // Changes the state without notifying the RecyclerView.
        this.state = state
    }

    fun replaceModels(items: List<T>) {
        models.clear()
        state = MODEL
        models.addAll(items)
        notifyModelState()
    }

    fun setItems(items: MutableList<T>) {
        // Keeps the caller's list reference rather than copying it.
        models = items
        notifyModelState()
    }
}
