/*
 * Binds FeedbackTypes entries to cards that show a Glide-loaded image, the name, an optional sign
 * and a divider, and forwards each card click to the onClick lambda. The item's feedbackType
 * serves as the view type, but every view type inflates the same card. MessengerType values drive
 * the divider: MESSENGER_LAST hides it, and the dialog sets that value on the last entry.
 */
package app.feedback2

import allo.ua.data.room.model.FeedbackTypes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GuidelineCardBinding2
import com.bumptech.glide.Glide

class FeedbackTypesAdapter(
    private val onClick: (FeedbackTypes) -> Unit
) : RecyclerView.Adapter<FeedbackTypesAdapter.BaseViewHolder>() {

    /**
     * setItems replaces this with the caller's list by reference.
     */
    private var items = ArrayList<FeedbackTypes>()

    enum class MessengerType(val value: Int) {
        MESSENGER(1),
        MESSENGER_LAST(2);

        companion object
    }

    /**
     * The when has only an else branch, so every view type, including MESSENGER and
     * MESSENGER_LAST, gets the same card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            else -> {
                val guidelineCardBinding = GuidelineCardBinding2.inflate(inflater, parent, false)
                ItemViewHolder(guidelineCardBinding)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) =
        holder.bind(items[position], position, onClick)

    /**
     * The default implementation calls the two-argument overload, so payloads are ignored and the
     * whole row is rebound.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: List<Any>
    ) = super.onBindViewHolder(holder, position, payloads)

    /**
     * Each distinct feedbackType is its own view type, so RecyclerView recycles holders only
     * between rows with the same value, even though the layout is the same.
     */
    override fun getItemViewType(position: Int) = items[position].feedbackType

    /**
     * The caller's list is kept as is, and notifyDataSetChanged rebinds every row.
     */
    fun setItems(list: ArrayList<FeedbackTypes>) {
        this.items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    abstract inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(
            model: FeedbackTypes,
            position: Int,
            listener: (FeedbackTypes) -> Unit
        )
    }

    inner class ItemViewHolder(private val binding: GuidelineCardBinding2) :
        BaseViewHolder(binding.root) {
        override fun bind(
            model: FeedbackTypes,
            position: Int,
            listener: (FeedbackTypes) -> Unit
        ) {

            Glide.with(binding.imageView.context)
                .load(model.image)
                .into(binding.imageView)

            binding.bodyTextView.text = model.name

            // With an empty sign the title is GONE, so no blank line is left in the card.
            if (model.sign.isNotEmpty()) {
                binding.titleTextView.text = model.sign
                binding.titleTextView.visibility = View.VISIBLE
            } else {
                binding.titleTextView.visibility = View.GONE
            }

            // Only the row marked MESSENGER_LAST has no divider. Every other row shows one.
            if (model.feedbackType == MessengerType.MESSENGER_LAST.value) {
                binding.divider.visibility = View.GONE
            } else {
                binding.divider.visibility = View.VISIBLE
            }

            binding.contentLayout.setOnClickListener {
                listener(model)
            }
        }

    }
}
