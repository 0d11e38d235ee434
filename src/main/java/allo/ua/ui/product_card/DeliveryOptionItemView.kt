/*
 * Shows one delivery option row: a left icon chosen from the method code, a period or price line,
 * a type footer, an optional address button and an optional informer icon. Each setter writes to
 * one part of the inflated layout. The address button and the informer icon keep their layout
 * visibility until their setters make them visible.
 */
package allo.ua.ui.product_card

import allo.ua.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TitleIconBinding

class DeliveryOptionItemView @JvmOverloads constructor(
    context: Context,
    private var attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: TitleIconBinding = TitleIconBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAddressButton(listener: OnClickListener) {
        binding.title.visibility = VISIBLE
        binding.title.setOnClickListener(listener)
    }

    fun setIcon(methodCode: String) {
        binding.leftIcon.setImageResource(getIconResId(methodCode))
    }

    /**
     * The same listener serves the right icon and the root of the inflated layout, so a tap
     * anywhere on the row acts like a tap on the informer.
     */
    fun setInformerListener(listener: OnClickListener) {
        binding.rightIcon.setOnClickListener { v: View -> listener.onClick(v) }
        binding.root.setOnClickListener { v: View -> listener.onClick(v) }
        binding.rightIcon.visibility = VISIBLE
    }

    /**
     * Whatever string is passed goes into the subtitle, as a period or a price.
     */
    fun setPeriodPrice(date: String) {
        binding.subtitle.text = date
    }

    fun setType(type: String) {
        binding.footer.text = type
    }

    /**
     * Maps a method code to its icon. "cshipping_warehouse" reuses the postomat icon, and
     * "courier" matches without the prefix. Any other code gives 0, which names no drawable, so
     * setIcon shows no icon.
     */
    private fun getIconResId(name: String): Int {
        return when (name) {
            "cshipping_postomat" -> R.drawable.ic_cshipping_postomat
            "cshipping_dropshipcourier" -> R.drawable.ic_cshipping_dropshipcourier
            "cshipping_misttarget" -> R.drawable.ic_cshipping_misttarget
            "cshipping_juwarehouse" -> R.drawable.ic_cshipping_juwarehouse
            "cshipping_email" -> R.drawable.ic_cshipping_email
            "cshipping_pickup" -> R.drawable.ic_cshipping_pickup
            "cshipping_target" -> R.drawable.ic_cshipping_target
            "cshipping_mistwarehouse" -> R.drawable.ic_cshipping_mistwarehouse
            "cshipping_jucourier" -> R.drawable.ic_cshipping_jucourier
            "cshipping_corsacourier" -> R.drawable.ic_cshipping_corsacourier
            "cshipping_sms" -> R.drawable.ic_cshipping_sms
            "cshipping_upcourier" -> R.drawable.ic_cshipping_upcourier
            "cshipping_upwarehouse" -> R.drawable.ic_cshipping_upwarehouse
            "cshipping_targetfast" -> R.drawable.ic_cshipping_targetfast
            "cshipping_allotvpickup" -> R.drawable.ic_cshipping_allot
            "courier" -> R.drawable.ic_cshipping_courier
            "cshipping_warehouse" -> R.drawable.ic_cshipping_postomat
            else -> 0
        }
    }
}
