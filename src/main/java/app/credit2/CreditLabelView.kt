/*
 * Shows one credit offer as a row built in code. The constructor takes the offer, the bank and
 * type names and a click callback. init inflates the row into this ConstraintLayout, loads the
 * offer icon, shows the bank name and formats the monthly payment. A tap builds a description from
 * the bank, type and period and passes it to the callback together with the offer.
 */
package app.credit2

import allo.ua.R
import allo.ua.data.models.credit.CreditItem
import allo.ua.utils.CustomFormatter
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemNotificationBinding
import com.bumptech.glide.Glide

/**
 * The lint check is suppressed because this view has only this constructor, and it needs arguments
 * that XML inflation cannot supply.
 */
@SuppressLint("ViewConstructor")
class CreditLabelView(
    context: Context,
    private var label: CreditItem,
    private var bankName: String? = "",
    private var typeName: String? = "",
    private var labelClickListener: (CreditItem, String) -> Unit,
    private var attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle) {
    private var binding: ItemNotificationBinding
    private fun onLabelClicked(context: Context, v: View) {
        // Without a creditId the click does nothing; a null bankName or typeName is formatted as
        // the text null.
        if (label.creditId != null) {
            val description = context.getString(
                R.string.line_delim,
                bankName,
                typeName,
                label.periodName
            )
            labelClickListener.invoke(label, description)
        }
    }

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated row views become children of this view.
        binding = ItemNotificationBinding.inflate(inflater, this, true)

        label.icon?.let { Glide.with(context).load(it).into(binding.iconImage) }
        binding.titleText.text = bankName
        // When monthlyPayment is null the subtitle keeps the text it has in the layout.
        label.monthlyPayment?.let {
            binding.subtitleText.text =
                context.getString(R.string.monthly_payment, CustomFormatter.formatNumber(it.toDouble()))
        }
        setOnClickListener {
            onLabelClicked(context, it)
        }
    }
}
