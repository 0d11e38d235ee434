/*
 * Draws one balance card from a balance item, and styles a reserve line whose trailing digits and
 * final character get their own sizes. The parent first calls bindBalances with this card's
 * balance and the paired card's balance. The paired balance only decides whether an empty reserve
 * line collapses or keeps its space. Every call to bindBalances first resets the divider, the
 * loading animation, the icon and the border, and then the balance type and its total decide what
 * is shown again.
 */
package allo.ua.ui.allo_cyratec.profile

import allo.ua.R
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import allo.ua.data.models.allo_cyratec.BalanceItemModel
import allo.ua.data.models.allo_cyratec.BalanceType
import allo.ua.utils.CustomFormatter
import allo.ua.utils.TextViewUtil
import app.ui.binding.StatusItemBinding2
import extensions.gone
import extensions.invisible
import extensions.visible
import app.ui.gradient.GradientAnimator
import kotlin.math.abs
import kotlin.math.log10

class TelsaRoCardBalanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: StatusItemBinding2

    init {
        binding = StatusItemBinding2.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Only called when reserve is above zero, so the abs and minus-sign cases are not reached
     * here.
     */
    private fun setReserve(model: BalanceItemModel) {
        val reserve = model.reserve
        val description = context.getString(R.string.in_reserve, reserve)
        val semibold = ResourcesCompat.getFont(context, R.font.inter_semibold)
        // number of digits in the reserve value
        val fractionDigits = if (reserve == 0) 1 else log10(abs(reserve.toDouble())).toInt() + 1
        val range = SpannableString(description)
        range.setSpan(
            AbsoluteSizeSpan(14, true),
            range.toString().length - fractionDigits - 1, range.toString().length - 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        range.setSpan(
            AbsoluteSizeSpan(10, true),
            range.toString().length - 1, range.toString().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        range.setSpan(
            object : TypefaceSpan(null as String?) {
                override fun updateDrawState(ds: TextPaint) {
                    ds.typeface = Typeface.create(semibold, Typeface.BOLD)
                }
            },
            range.toString().length - fractionDigits - 1, range.toString().length - 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.statusText.text = range
    }

    /**
     * The translationZ raise draws the content above its siblings, so the arrow shown with it is
     * not hidden.
     */
    fun showArrow() {
        binding.arrowImage.visible()
        binding.contentLayout.translationZ = 1f
    }

    fun bindBalances(
        balance: BalanceItemModel,
        anotherBalance: BalanceItemModel,
    ) {
        val context = binding.root.context
        binding.dividerTop.gone()
        binding.loadingAnimation.gone()
        binding.iconImage.invisible()
        binding.contentLayout.setBackgroundResource(R.drawable.border_allo_cyratec_close)
        // STANDARD cards take the permanent label. Any other code shows the loading animation, and
        // a positive total there adds the active border, the gradient and the top divider. A zero
        // or negative total cancels the animation, which stays visible.
        val type = if (balance.code == BalanceType.STANDARD.value) {
            R.string.loyalty_card_permanent
        } else {
            binding.avatarImage.invisible()
            binding.loadingAnimation.visible()
            if (balance.total > 0) {
                binding.contentLayout.setBackgroundResource(R.drawable.border_allo_cyratec)
                GradientAnimator().animateBackground(binding.contentLayout)
                binding.dividerTop.visible()
            } else {
                binding.loadingAnimation.cancelAnimation()
            }
            R.string.loyalty_card_temporary
        }
        binding.countText.text = context.getString(type)
        val colorRes = if (balance.total <= 0) {
            R.color.lustraBlack
        } else {
            R.color.sollicitudo
        }
        binding.nameText.setTextColor(ContextCompat.getColor(context, colorRes))
        TextViewUtil.setLastCharSize(
            context.getString(
                R.string.allo_cyratec_format,
                CustomFormatter.formatNumber(balance.total.toDouble())
            ), binding.nameText, 19
        )
        // If both reserves are empty, the line is gone. If only this one is empty, it is
        // invisible, so it keeps its space and lines up with the paired card that shows a reserve.
        if (balance.reserve <= 0 && anotherBalance.reserve <= 0) {
            binding.statusText.gone()
        } else if (balance.reserve <= 0) {
            binding.statusText.invisible()
        } else {
            binding.statusText.visible()
            setReserve(balance)
        }
    }

    /**
     * Clicks register only on dividerEnd, not on the whole card.
     */
    fun setClickListener(listener: View.OnClickListener) {
        binding.dividerEnd.setOnClickListener(listener)
    }

}
