/*
 * Renders saved search queries as rows inflated here, with binding done per row by the view
 * holder. Tapping a row reports the query model and its position to historyListener. Tapping the
 * collapse icon reports the model alone to removeHistoryListener.
 */
package search

import allo.ua.data.room.model.SearchHistoryModel
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import base.BaseAdapter
import app.ui.list.BaseViewHolder
import app.ui.binding.DividerLabelBinding
import extensions.setOnDebouncedClickListener

class SearchHistoryAdapter(
    private val historyListener: (SearchHistoryModel, position: Int) -> Unit,
    private val removeHistoryListener: (SearchHistoryModel) -> Unit,
) : BaseAdapter<SearchHistoryModel, SearchHistoryAdapter.SearchHistoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryViewHolder {
        val binding = DividerLabelBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        return SearchHistoryViewHolder(binding)
    }

    inner class SearchHistoryViewHolder(private val binding: DividerLabelBinding) :
        BaseViewHolder<SearchHistoryModel>(binding.root) {
        override fun bind(context: Context, model: SearchHistoryModel, position: Int) {
            with(binding) {
                dividerLabelViewText.text = model.query
                // Both listeners are reassigned on every bind, so a recycled row calls back with
                // its current model. The position passed is the one given to bind, not one looked
                // up at click time.
                dividerLabelView.setOnDebouncedClickListener {
                    historyListener(model, position)
                }
                dividerLabelIconCollapse.setOnDebouncedClickListener {
                    removeHistoryListener(model)
                }
            }
        }
    }
}
