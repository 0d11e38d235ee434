/*
 * Shows a list of wrapped cancellation reasons as radio rows, each checked from its wrapper's
 * isSelected flag. setItems swaps the whole list and redraws every row. A debounced tap hands the
 * row's position and model to the owner. The adapter itself never changes isSelected, so the radio
 * state changes only when the owner passes in new items.
 */
package app.order.cancel

import allo.ua.data.models.common.WrapperModel
import allo.ua.data.models.order.Reason
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RadioItemBinding
import extensions.setOnDebouncedClickListener

/**
 * Cancellation reasons as radio rows. A tap selects the reason; the "other" reason, which needs
 * the user's own text, is also reported through onOtherClicked.
 */
class ReasonAdapter(
    private val onReasonClicked: (Int, WrapperModel<Reason>) -> Unit,
    private val onOtherClicked: (WrapperModel<Reason>) -> Unit
) : RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder>() {

    private var items: List<WrapperModel<Reason>> = emptyList()

    fun setItems(items: List<WrapperModel<Reason>>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder =
        ReasonViewHolder(RadioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    inner class ReasonViewHolder(private val binding: RadioItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: WrapperModel<Reason>, position: Int) {
            binding.titleText.text = model.item.reasonName
            binding.radioButton.isChecked = model.isSelected
            // onReasonClicked always runs first. onOtherClicked follows only for a reason whose
            // isNeedShowTextField is true, so for that row the owner gets both calls.
            binding.container.setOnDebouncedClickListener {
                onReasonClicked(position, model)
                if (model.item.isNeedShowTextField()) onOtherClicked(model)
            }
        }
    }
}
