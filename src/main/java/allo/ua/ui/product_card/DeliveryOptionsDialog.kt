/*
 * Shows a bottom sheet that lists a product's shipping methods, one row per method with a thin
 * divider between rows. Pickup-type rows can open a map fragment inside the same sheet.
 * newInstance stores the city, ids, product and method list in the Bundle, and onCreate reads them
 * back. onViewCreated then sets the main header and builds the rows, and updateOptions swaps in a
 * new list and rebuilds them. While a child fragment sits in fragmentContainer, the header shows
 * that method's title; the back key removes the fragment and restores the main header.
 */
package allo.ua.ui.product_card

import allo.ua.R
import allo.ua.data.models.deliveryAndPayments.ShippingMethodData
import allo.ua.data.models.productCard.Product
import allo.ua.ui.activities.main.MainActivity
import allo.ua.ui.shopsInMap.ShopsMainFragment
import allo.ua.ui.shopsInMap.utils.MapDataType
import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.cart.BaseBottomSheetFragment
import app.ui.binding.SummaryScreenBinding
import events.FastDeliveryDialog
import app.productcard.EmptyProductViewModel
import java.util.Locale

/**
 * The view binding exists only between onCreateView and onDestroyView, so every view access must
 * happen inside that window.
 */
class DeliveryOptionsDialog : BaseBottomSheetFragment() {

    private var binding: SummaryScreenBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, because
     * binding is null then.
     */
    private val getBinding get() = binding!!
    private lateinit var viewModel: EmptyProductViewModel
    private var product: Product? = null
    private var productId: Int = 0
    private var isTradeStore: Boolean = false

    private var cityName: String = ""
    private var sku: String = ""
    private var shippingMethods: List<ShippingMethodData> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment and handed to the base sheet through
        // setViewModel before any view exists.
        viewModel = ViewModelProvider(this)[EmptyProductViewModel::class.java]
        setViewModel(viewModel)

        // This replaces whatever newInstance put in the fields, so a recreated fragment gets the
        // same state as a fresh one. With no arguments, the defaults stay: empty strings, 0, false
        // and an empty list.
        arguments?.let {
            cityName = it.getString(CITY, "") ?: ""
            productId = it.getInt(PRODUCT_ID, 0)
            sku = it.getString(SKU, "") ?: ""
            isTradeStore = it.getBoolean(IS_TRADE_STORE, false)
            product = it.getSerializable(PRODUCT) as Product?
            @Suppress("UNCHECKED_CAST")
            shippingMethods = it.getSerializable(METHODS) as List<ShippingMethodData>
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Starts with the soft keyboard hidden.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Back first closes an open method fragment, and only then the sheet. Returning true
        // consumes the key. Returning false lets the dialog handle back as usual and dismiss.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The lambda runs only on a key press, after binding has been inflated below, so
                // getBinding is valid here.
                val fragment =
                    childFragmentManager.findFragmentById(getBinding.fragmentContainer.id)
                if (fragment != null) {
                    childFragmentManager.beginTransaction().remove(fragment).commit()
                    val titleText = getString(R.string.delivery_options_dialog_title)
                    // true shows titleView again, so the tap-to-dismiss header returns.
                    setHeader(titleText, true)
                    return@setOnKeyListener true
                }
            }
            false
        }

        binding = SummaryScreenBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        // Clearing the reference releases the view tree; later getBinding calls would throw.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleText = getString(R.string.delivery_options_dialog_title)
        setHeader(titleText, true)
        // Tapping the title dismisses the whole sheet; setHeader hides it while a method fragment
        // is shown.
        getBinding.titleView.setOnClickListener { dismiss() }

        renderShippingMethods()
    }

    /**
     * isMainHeader is true for the sheet's own title and false for a method title, where titleView
     * is hidden (GONE).
     */
    private fun setHeader(value: String, isMainHeader: Boolean) {
        getBinding.valueLabel.text = value
        getBinding.titleView.visibility = if (isMainHeader) View.VISIBLE else View.GONE
    }

    /**
     * Maps a method code to the header text shown above its fragment; any unlisted code falls back
     * to the city-choice toolbar string.
     */
    private fun getMethodTitle(methodCode: String): String {
        return when (methodCode) {
            "cshipping_allotvpickup", "cshipping_pickup" -> getString(R.string.title_get_from_Allo)
            "cshipping_warehouse" -> getString(R.string.title_get_from_NP__checkout)
            "cshipping_mistwarehouse" -> getString(R.string.title_get_from_ME_checkout)
            "cshipping_upwarehouse" -> getString(R.string.title_get_from_UKR_Poshta_checkout)
            "cshipping_juwarehouse" -> getString(R.string.title_get_from_Justin_checkout)
            "cshipping_postomat" -> getString(R.string.title_get_from_NP_postomat)
            else -> getString(R.string.textToolbarChooseCity)
        }
    }

    /**
     * Builds a ShopsMainFragment for the code with sku, productId and product and places it in
     * fragmentContainer. Codes without a branch give null and nothing happens.
     */
    private fun showMethodFragment(methodCode: String) {
        val fragment: ShopsMainFragment? = when (methodCode) {
            "cshipping_warehouse" -> ShopsMainFragment.newInstanceForProduct(
                102, MapDataType.MODE_NOVAPOSHTA,
                sku, productId, false, product
            )

            "cshipping_mistwarehouse" ->
                ShopsMainFragment.newInstanceForProduct(
                    102,
                    MapDataType.MODE_MIST_EXPRESS, sku, productId, false, product
                )

            "cshipping_allotvpickup" ->
                ShopsMainFragment.newInstanceForProduct(
                    102,
                    MapDataType.MODE_ALLO_WAREHOUSE_CODE, sku,
                    productId, false, product
                )

            "cshipping_pickup" ->
                ShopsMainFragment.newInstanceForProduct(
                    101,
                    MapDataType.MODE_ALLO_TT, sku, productId, false, product
                )

            "cshipping_postomat" ->
                ShopsMainFragment.newInstanceForProduct(
                    102,
                    MapDataType.MODE_NP_POSTOMAT, sku, productId, false, product
                )

            "cshipping_juwarehouse" -> ShopsMainFragment.newInstanceForProduct(
                102, MapDataType.MODE_JUSTIN,
                sku, productId, false, product
            )

            "cshipping_upwarehouse" -> ShopsMainFragment.newInstanceForProduct(
                102, MapDataType.MODE_UKRPOSHTA,
                sku, productId, false, product
            )

            "cshipping_targetfast" -> {
                // This code shows FastDeliveryDialog instead of a child fragment and returns null, so no
                // header change follows.
                context?.let { hostContext ->
                    val fastDeliveryDialog =
                        FastDeliveryDialog(hostContext, responseCallback)
                    fastDeliveryDialog.show(context as Activity)
                }
                null
            }

            else -> null
        }

        // The fragment is added, not replaced, and the back handler removes only the one that
        // findFragmentById returns.
        fragment?.let {
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(getBinding.fragmentContainer.id, fragment)
            transaction.commit()

            // The header switches to the method's title and titleView is hidden until back
            // restores the main header.
            val titleText = getMethodTitle(methodCode)
            setHeader(titleText, false)
        }
    }

    /**
     * Update city and shipping methods
     */
    fun updateOptions(cityName: String, shippingMethods: List<ShippingMethodData>) {
        // Ignores calls while the fragment is not attached to a host.
        if (!isAdded) return
        this.cityName = cityName
        this.shippingMethods = shippingMethods
        // The list is also written to arguments, so a recreated fragment shows the updated
        // methods.
        arguments?.putSerializable(METHODS, ArrayList(shippingMethods))
        // Old rows must be cleared first; renderShippingMethods only appends, so skipping this
        // would duplicate every row.
        getBinding.contentLayout.removeAllViews()
        renderShippingMethods()
    }

    /**
     * Render shipping methods in the dialog
     */
    fun renderShippingMethods() {
        // Appends one DeliveryOptionItemView per method to contentLayout, in list order; an empty
        // list adds nothing.
        shippingMethods.forEach { method ->
            val optionItem = DeliveryOptionItemView(requireContext()).apply {
                setIcon(method.methodCode)
                setType(method.methodName)
                // Only the first character is title-cased. For example, "within 2 days" becomes
                // "Within 2 days", and "2 days" is unchanged.
                var periodText = method.deliveryPeriodText
                if (periodText.isNotEmpty()) {
                    periodText =
                        periodText[0].let { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } +
                                periodText.substring(1)
                }
                setPeriodPrice(
                    requireContext().getString(
                        R.string.summary_screen_delivery_period_price_template,
                        periodText, method.price
                    )
                )
                // Only methods whose methodType is "pickup" get an address button; the others show
                // icon, name, period and price only.
                if (method.methodType == "pickup") {
                    setAddressButton {
                        showMethodFragment(method.methodCode)
                    }
                }
                // The informer listener is set only when the tooltip text is non-null and
                // non-empty; the click opens the host activity's informer dialog with the block
                // label and that text.
                method.tooltip?.let { tooltip ->
                    val informerText = tooltip.text
                    if (informerText?.isNotEmpty() == true) {
                        setInformerListener {
                            (context as MainActivity).showInformerDialog(
                                method.deliveryBlockLabel, tooltip.text,
                                null, null, 0, 0
                            )
                        }
                    }
                }
            }
            getBinding.contentLayout.addView(optionItem)

            // A divider follows every row except the one equal to the last element, so n methods
            // get n − 1 dividers in the usual case.
            if (method != shippingMethods.last()) {
                val separator = View(requireContext()).apply {
                    // The divider is one pixel tall, spans the full width and starts after the
                    // delivery_separator_left_padding dimension.
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1
                    ).apply {
                        marginStart = requireContext().resources
                            .getDimension(R.dimen.delivery_separator_left_padding).toInt()
                    }
                    setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.divider_line_color
                        )
                    )
                }
                getBinding.contentLayout.addView(separator)
            }
        }
    }

    companion object {
        private const val CITY = "city"
        private const val PRODUCT_ID = "product_id"
        private const val SKU = "sku"
        private const val IS_TRADE_STORE = "is_trade_store"
        private const val PRODUCT = "product"
        private const val METHODS = "methods"

        /**
         * Tag built from the class's simple name, for callers to use when showing the dialog.
         */
        val TAG: String = DeliveryOptionsDialog::class.java.simpleName

        /**
         * Builds the dialog with fields set directly and the same values in its Bundle; onCreate
         * later reads the Bundle again.
         */
        fun newInstance(
            city: String, productId: Int, sku: String, isTradeStore: Boolean,
            methods: List<ShippingMethodData>, product: Product?
        ): DeliveryOptionsDialog {
            val dialog = DeliveryOptionsDialog()
            // product and shippingMethods are plain fields, and also arguments: when the system
            // recreates the fragment, only the Bundle values are restored.
            dialog.product = product
            dialog.shippingMethods = methods

            val args = Bundle()
            args.putString(CITY, city)
            args.putInt(PRODUCT_ID, productId)
            args.putString(SKU, sku)
            args.putBoolean(IS_TRADE_STORE, isTradeStore)
            args.putSerializable(PRODUCT, product)
            // Copying into an ArrayList gives a Serializable container whatever List type the
            // caller passed.
            args.putSerializable(METHODS, ArrayList(methods))
            dialog.arguments = args

            return dialog
        }
    }
}
