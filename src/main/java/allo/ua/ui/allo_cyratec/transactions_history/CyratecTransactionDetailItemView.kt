/*
 * Shows one bonus transaction in an inflated detail panel. setData writes the bonus type name as
 * the caption and the formatted amount inside a string resource as the footer. It reparses the
 * start and end dates and shows them in the dot-separated day-month-year pattern, and it picks the
 * icon from the transaction type.
 */
package allo.ua.ui.allo_cyratec.transactions_history

import allo.ua.R
import allo.ua.data.models.allo_cyratec.TransactionModel
import allo.ua.utils.CustomFormatter
import allo.ua.utils.DateUtils
import allo.ua.utils.DateUtils.Formats.ddMMyyyy_Dot
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.DetailPanelBinding
import app.transaction.TransactionIconMapper

class CyratecTransactionDetailItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: DetailPanelBinding

    init {
        // Passing attachToParent as true adds the panel as this FrameLayout's child, so no addView
        // call is needed afterwards.
        val view = DetailPanelBinding.inflate(LayoutInflater.from(this.context), this, true)
        binding = view
    }

    fun setData(model: TransactionModel) {

        binding.caption.text = model.bonusTypeName
        binding.footer.text = context.getString(R.string.product_set_view_card_subtitle_text, CustomFormatter.formatNumber(model.amount.toDouble()))

        binding.subtitle.text = DateUtils.formatDate(DateUtils.parseDate(model.startDate), ddMMyyyy_Dot)
        binding.label.text = DateUtils.formatDate(DateUtils.parseDate(model.endDate), ddMMyyyy_Dot)

        binding.image.setImageResource(TransactionIconMapper.getIconRes(model.type))
    }
}
