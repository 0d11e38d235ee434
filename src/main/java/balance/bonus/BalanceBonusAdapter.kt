/*
 * Shows one row per balance bonus in a RecyclerView and reports taps back through the
 * constructor's callback. setItems swaps in the whole list and redraws every row, and
 * onBindViewHolder hands each row its model, its position and that callback. bind chooses the look
 * from the bonus type and the total. STANDARD rows show the static icon. Other types show the
 * animation view, and get the active gradient, the divider and an animated background only when
 * the total is above zero.
 */
package balance.bonus

import allo.ua.R
import allo.ua.data.models.allo_cyratec.BalanceItemModel
import allo.ua.data.models.allo_cyratec.BonusType
import allo.ua.data.models.allo_cyratec.WrapperBonusCyratecModel
import allo.ua.utils.CustomFormatter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.LottieEmptyBinding
import app.ui.gradient.GradientAnimator
import androidx.recyclerview.widget.RecyclerView
import extensions.gone
import extensions.invisible
import extensions.visible

class BalanceBonusAdapter(
    private val onClick: (Int, WrapperBonusCyratecModel<BalanceItemModel>) -> Unit

) : RecyclerView.Adapter<BalanceBonusAdapter.BonusViewHolder>() {

    /**
     * Replaced wholesale by setItems and never changed in place, so the row count always matches
     * the last list passed in.
     */
    private var items: List<WrapperBonusCyratecModel<BalanceItemModel>> = mutableListOf()
    inner class BonusViewHolder(private val binding: LottieEmptyBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            model: WrapperBonusCyratecModel<BalanceItemModel>,
            position: Int,
            listener: (Int, WrapperBonusCyratecModel<BalanceItemModel>) -> Unit

        ): Unit = with(binding) {
            // The listener captures the position at bind time. Taps report that index, not one
            // looked up at click time.
            root.setOnClickListener { listener(position, model) }
            // Holders are recycled, so the divider is hidden here first. Only the active branch
            // below turns it back on, which keeps it from leaking onto a row that no longer
            // qualifies.
            bottomDivider.gone()
            if(model.type == BonusType.STANDARD){
                iconImage.visible()
                animationView.gone()
                contentLayout.setBackgroundResource(R.drawable.product_layout_gradient_first)
            } else {
                iconImage.invisible()
                animationView.visible()

                // A total of 0 or any negative value counts as inactive: inactive gradient, no
                // divider and a stopped animation. For example, a total of 5 takes the active
                // branch instead.
                if (model.item.total <= 0) {
                    contentLayout.setBackgroundResource(R.drawable.product_layout_gradient_first)

                    animationView.cancelAnimation()
                } else {
                    bottomDivider.visible()
                    contentLayout.setBackgroundResource(R.drawable.product_layout_gradient_active)


                    // Each bind of an active row creates a fresh GradientAnimator on the content
                    // layout.
                    GradientAnimator().apply {
                        animateBackground(contentLayout)
                    }
                }
            }

            val total = model.item.total
            messageText.apply {
                // With a total of 0 the text is dimmed to 0.7 alpha. Any positive total shows it
                // fully opaque.
                this.alpha = if (total > 0) 1.0f else 0.7f
                text =
                    iconImage.context.getString(
                        R.string.bonus_for_balance,
                        CustomFormatter.formatNumber(total.toDouble())
                    )
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusViewHolder =
        BonusViewHolder(
            LottieEmptyBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun onBindViewHolder(holder: BonusViewHolder, position: Int) {
        holder.bind(items[position], position, onClick)
    }

    /**
     * Payloads are passed to super, which in RecyclerView falls through to the full two-argument
     * bind.
     */
    override fun onBindViewHolder(
        holder: BonusViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The list reference is kept as given and every row is rebound.
     */
    fun setItems(list: List<WrapperBonusCyratecModel<BalanceItemModel>>) {
        this.items = list
        this.notifyDataSetChanged()
    }

}
