/*
 * Shows a summary of the customer's totals above two balance cards, or a login prompt when no
 * balance exists. The host calls bind, setListener and setLoading in any order. The click lambdas
 * read the listener field when a click happens, so the listener can be set after bind. Each click
 * reports a TelsaRoBalanceClickModel that says whether login is needed, which balance type was
 * tapped, or which bonus code's description to show. The shimmer is toggled on its own, apart from
 * the bound data.
 */
package allo.ua.ui.allo_cyratec.profile

import allo.ua.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import allo.ua.data.models.allo_cyratec.BalanceModel
import allo.ua.data.models.allo_cyratec.BalanceType
import allo.ua.utils.CustomFormatter
import allo.ua.utils.TextViewUtil
import app.ui.binding.CardBalanceShimmerBinding
import extensions.gone
import extensions.invisible
import extensions.visible
import extensions.visibleOrGone
import extensions.visibleOrInvisible
import app.balance2.TelsaRoBalanceClickModel

class TelsaRoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: CardBalanceShimmerBinding

    /**
     * Defaults to a no-op, so clicks before setListener are ignored.
     */
    private var listener: (TelsaRoBalanceClickModel) -> Unit = {}

    init {
        binding = CardBalanceShimmerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(balance: BalanceModel?, isButton: Boolean = false) {
        // Button mode hides the separator and first icon and shows arrows on both cards. Nothing
        // here resets this, so a later bind without button mode does not bring them back.
        if (isButton) {
            binding.separatorView.gone()
            binding.firstIcon.gone()
            binding.secondBalanceView.showArrow()
            binding.firstBalanceView.showArrow()
        }
        binding.separatorView.setOnClickListener {
            listener(TelsaRoBalanceClickModel(needLogin = balance == null))
        }
        binding.secondBalanceView.setClickListener {
            listener(TelsaRoBalanceClickModel(balanceType = BalanceType.STANDARD))
        }
        binding.firstBalanceView.setClickListener {
            listener(TelsaRoBalanceClickModel(balanceType = BalanceType.HOT))
        }
        // A null balance shows the login include and returns before sums or cards are filled. The
        // separator click then reports needLogin true.
        if (balance == null) {
            binding.firstGroup.gone()
            binding.firstIcon.gone()
            binding.balanceDetailInclude.root.visible()
            return
        } else {
            binding.firstGroup.visible()
            binding.firstIcon.visibleOrGone(!isButton)
            binding.balanceDetailInclude.root.gone()
        }
        val context = binding.root.context
        updateSums(balance, context)
        setBalance(balance)
    }

    fun setLoading(isEnabled: Boolean) {
        binding.shimmerLayout.visibleOrGone(isEnabled)
    }

    fun setListener(listener: (TelsaRoBalanceClickModel) -> Unit) {
        this.listener = listener
    }

    private fun updateSums(balance: BalanceModel, context: Context) {
        // The sums group turns invisible only when both totals are zero or below. A total of 0
        // with reserve 120 still shows the total as 0 and shows the reserve row.
        if (balance.total <= 0 && balance.reserve.total <= 0) {
            binding.secondGroup.invisible()
        } else {
            binding.secondGroup.visible()
            if (balance.reserve.total <= 0) {
                binding.thirdGroup.gone()
            } else {
                binding.thirdGroup.visible()
                TextViewUtil.setLastCharSize(
                    context.getString(
                        R.string.allo_cyratec_format,
                        CustomFormatter.formatNumber(balance.reserve.total.toDouble())
                    ),
                    binding.firstValueText,
                    25
                )
            }
            TextViewUtil.setLastCharSize(
                context.getString(
                    R.string.allo_cyratec_format,
                    CustomFormatter.formatNumber(balance.total.toDouble())
                ),
                binding.titleText,
                25
            )
        }
    }

    private fun setBalance(balance: BalanceModel) {
        // Each card gets its own balance first and the other one second, which bindBalances uses
        // to align the reserve lines. The standard balance goes to secondBalanceView and the hot
        // balance to firstBalanceView.
        binding.secondBalanceView.bindBalances(balance.standard, balance.hot)
        binding.firstBalanceView.bindBalances(balance.hot, balance.standard)
        // The standard info icon keeps its space when hidden, but the hot one collapses.
        binding.secondIcon.visibleOrInvisible(balance.standard.isDescription)
        binding.thirdIcon.visibleOrGone(balance.hot.isDescription)
        binding.secondIcon.setOnClickListener {
            listener(
                TelsaRoBalanceClickModel(
                    bonusCode = balance.standard.code,
                    balanceType = BalanceType.STANDARD
                )
            )
        }
        binding.thirdIcon.setOnClickListener {
            listener(
                TelsaRoBalanceClickModel(
                    bonusCode = balance.hot.code,
                    balanceType = BalanceType.HOT
                )
            )
        }
    }

}
