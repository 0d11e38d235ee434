/*
 * Shows search tags as simple text rows and passes a tap on a tag's label to the listener, along
 * with the position given at bind time.
 */
package search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import base.BaseAdapter
import app.ui.list.BaseViewHolder
import app.ui.binding.SimpleRowBinding
import extensions.setOnDebouncedClickListener
import app.remoteconfig2.SearchTag

class TagAdapter(
    private val listener: (SearchTag, position: Int) -> Unit,
) : BaseAdapter<SearchTag, TagAdapter.TagViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val binding = SimpleRowBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        return TagViewHolder(binding)
    }

    inner class TagViewHolder(private val binding: SimpleRowBinding) :
        BaseViewHolder<SearchTag>(binding.root) {
        override fun bind(context: Context, model: SearchTag, position: Int) {
            with(binding) {
                labelText.text = model.name
                // Only the label text is clickable, not the whole row. The listener is replaced on
                // every bind, so a recycled row reports its current tag.
                labelText.setOnDebouncedClickListener {
                    listener(model, position)
                }
            }
        }
    }
}
