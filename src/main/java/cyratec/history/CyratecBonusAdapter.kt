/*
 * RecyclerView adapter showing bonus amounts: setItems replaces the whole list, and the bonus type
 * from setBonusType and the RESERVE or ACTIVE type from the constructor apply to all rows alike.
 * Each row inflates LottieEmptyBinding, puts the formatted amount into a string resource and
 * passes its position and bonus to the click lambda.
 */
package cyratec.history

import allo.ua.R
import allo.ua.data.models.allo_cyratec.BonusType
import allo.ua.data.models.allo_cyratec.CyratecBonus
import allo.ua.utils.CustomFormatter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LottieEmptyBinding
import extensions.gone
import extensions.visible

/**
 * Bonus rows of one balance: the reserved ones (dimmed) or the active ones. Rows use the same
 * layout as the balance bonus rows; hot bonuses show the fire animation.
 */
class CyratecBonusAdapter(
    private val type: AdapterType,
    private val onClick: (Int, CyratecBonus) -> Unit
) : RecyclerView.Adapter<CyratecBonusAdapter.BonusViewHolder>() {

    enum class AdapterType { RESERVE, ACTIVE }

    private var items: List<CyratecBonus> = emptyList()
    private var bonusType: BonusType = BonusType.STANDARD

    /**
     * Stores the type without notifying; rows already on screen keep their old animation state
     * until they are bound again, e.g. by a following setItems.
     */
    fun setBonusType(bonusType: BonusType) {
        this.bonusType = bonusType
    }

    fun setItems(list: List<CyratecBonus>) {
        items = list
        // Redraws every row, since the new list is not diffed against the old one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusViewHolder =
        BonusViewHolder(LottieEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BonusViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    inner class BonusViewHolder(private val binding: LottieEmptyBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: CyratecBonus, position: Int) = with(binding) {
            if (bonusType == BonusType.HOT) animationView.visible() else animationView.gone()
            // Set on each bind for both types, since holders are reused and a value left from an
            // earlier bind would otherwise stay.
            messageText.alpha = if (type == AdapterType.RESERVE) 0.7f else 1.0f
            messageText.text = root.context.getString(
                R.string.bonus_for_balance,
                CustomFormatter.formatNumber(model.amount.toDouble())
            )
            root.setOnClickListener { onClick(position, model) }
        }
    }
}
