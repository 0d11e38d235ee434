/*
 * Fills the order-information card from an OrderDetail, with one OrderInfoItemView row each for
 * the seller, shipping method, carrier code, address, recipient, phone, email and payment.
 * bindOrder hides the content group that was shown at construction, then configures each row in
 * turn and hides the carrier-code and address rows when their data is missing. The copy toast and
 * the store-hours dialog depend on the type of the hosting context. The map callback is stored in
 * the address row's route button and runs only on tap.
 */
package allo.ua.ui.orders.detail.views.info

import allo.ua.R
import app.view.MainView
import allo.ua.data.models.order.OrderDetail
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.FragmentNavigator
import app.ui.binding.OrderInfoBinding
import app.dialog.InfoDialogFragment
import extensions.normalizePhoneNumber
import extensions.setGone
import extensions.setVisible
import formatter.ShippingMethodFormatter

class OrderInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = OrderInfoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.contentGroup.setVisible()
    }

    fun bindOrder(order: OrderDetail, openMapListener: () -> Unit) {
        binding.contentGroup.setGone()

        order.seller?.labelPartner.orEmpty().apply {
            binding.fourthInfo.setDescription(this).apply {
                // Labels beginning with this fixed prefix get the bundled logo; any other seller
                // gets its remote logo, which setSellerLogo skips when null.
                if (startsWith("Алло", ignoreCase = true)) {
                    setSellerLogoResource(app.responseui.R.drawable.ic_logo)
                } else {
                    setSellerLogo(order.seller?.logo)
                }
            }
        }

        binding.secondInfo
            .setTitle(ShippingMethodFormatter.format(order.shippingMethod))
            .setDescription(order.shippingDescription)

        if (order.carrierCodes.isNotEmpty()) {
            // Only the first carrier code is shown, and a run of 14 digits is split 2-4-4-4, so
            // 12345678901234 becomes 12 3456 7890 1234, while codes with fewer digits pass through
            // unchanged.
            val formattedCode = order.carrierCodes[0].carrierCode.replace(
                Regex("(\\d{2})(\\d{4})(\\d{4})(\\d{4})"),
                "$1 $2 $3 $4"
            )
            binding.firstInfo
                .setDescription(formattedCode)
                .setCopyAction {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The raw, unspaced code is copied, not the formatted text shown on screen.
                    clipboard.setPrimaryClip(ClipData.newPlainText("", order.carrierCodes[0].carrierCode))
                    // The confirmation toast appears only when the context is a FragmentNavigator.
                    if (context is FragmentNavigator) {
                        (context as MainView).showCustomToast(
                            context.getString(R.string.txt_local_delivery_code_copied),
                            R.drawable.order_info_view_res,
                            -1,
                            1000
                        )
                    }
                }
        } else {
            binding.firstInfo.setGone()
        }

        val additionalInfo = order.additionalAddressInfo
        when {
            // A blank address with no store info hides the row; store info adds route and
            // working-hours buttons and keeps the address text only when it is non-blank;
            // otherwise the address is shown alone.
            order.deliveryAddress.isBlank() && additionalInfo == null -> binding.fifthInfo.setGone()
            additionalInfo != null -> {
                if (order.deliveryAddress.isNotBlank()) {
                    binding.fifthInfo.setDescription(order.deliveryAddress)
                }
                binding.fifthInfo.setListeners(
                    { openMapListener() },
                    {
                        // The dialog text is the working hours, a blank line, then the locality;
                        // it is shown only when the context is an AppCompatActivity, otherwise the
                        // lambda returns without showing it.
                        InfoDialogFragment.newInstance(
                            title = context.getString(R.string.txt_store_address_title, additionalInfo.storeName),
                            description = buildString {
                                append(additionalInfo.workingHours)
                                append("\n\n")
                                append(context.getString(R.string.txt_locality_title, order.deliveryAddress))
                            }
                        ).show((context as? AppCompatActivity)?.supportFragmentManager ?: return@setListeners, InfoDialogFragment.tag)
                    }
                )
            }
            else -> binding.fifthInfo.setDescription(order.deliveryAddress)
        }

        binding.seventhInfo.setDescription(order.recipientName)

        // Spaces become non-breaking so the formatted phone number does not wrap across lines.
        order.recipientTelephone.normalizePhoneNumber()
            .replace(" ", "\u00a0")
            .apply(binding.eighthInfo::setDescription)

        // The email row is made visible only when an email exists.
        order.recipientEmail?.let {
            binding.sixthInfo.setVisible()
            binding.sixthInfo.setDescription(it)
        }

        binding.thirdInfo.setDescription(order.paymentMethodName)
    }
}
