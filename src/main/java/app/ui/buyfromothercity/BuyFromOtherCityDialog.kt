/*
 * Shows a bottom sheet in one of two modes, picked by a boolean stored in the fragment arguments,
 * and lets the user either just close it or send a report for a product. newInstance puts the flag
 * in the arguments, onCreate reads it back and gets the view model, and onViewCreated fills the
 * texts and group visibility and wires the action button. In result mode a click forwards the view
 * model's result event to resultListener and then asks the view model to send the report. The
 * product and listener are set through setters after construction and are held only in memory, not
 * in the arguments.
 */
package app.ui.buyfromothercity

import allo.ua.R
import allo.ua.data.models.order.OrderCancelResponseApi
import allo.ua.data.models.productCard.Product
import allo.ua.ui.activities.base.BaseActivity
import allo.ua.utils.TextViewUtil
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.event.EventObserver
import app.ui.binding.OrderSummaryBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.setOnDebouncedClickListener

class BuyFromOtherCityDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Simple class name, exposed through getTag for callers that need a tag for this fragment.
         */
        private val TAG: String = BuyFromOtherCityDialog::class.java.simpleName
        fun getTag(): String = TAG

        @JvmStatic
        @JvmOverloads
        fun newInstance(isResultState: Boolean = false): BuyFromOtherCityDialog {
            return BuyFromOtherCityDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("is_result_state_dialog", isResultState)
                }
            }
        }
    }

    /**
     * Not saved in the arguments, so it is lost if the fragment is recreated; it is cleared in
     * onDestroy.
     */
    private var resultListener: ((OrderCancelResponseApi) -> Unit)? = null
    private lateinit var viewModel: BuyFromOtherCityViewModel
    private var _binding: OrderSummaryBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroy has cleared the
     * backing field.
     */
    private val binding get() = _binding!!
    /**
     * Must be set through setProduct before the action button is clicked in result mode, or
     * reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var product: Product
    private var isResultStateDialog: Boolean = false

    fun setProduct(product: Product) {
        this.product = product
    }

    fun setResultListener(listener: ((OrderCancelResponseApi) -> Unit)?) {
        this.resultListener = listener
    }

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog; the show
        // listener expands the sheet once it is on screen.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener { expandBottomSheet(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the view model to this fragment keeps the same instance across configuration
        // changes.
        viewModel = ViewModelProvider(this).get(BuyFromOtherCityViewModel::class.java)
        // Without arguments the flag keeps its default of false, which is normal mode.
        arguments?.let {
            isResultStateDialog = it.getBoolean("is_result_state_dialog")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = OrderSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        resultListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateContent()
        setupButtonClick()
    }

    private fun updateContent() {
        // Result mode sets all three detail texts, renders the label as HTML and shows groupB.
        // Normal mode sets only detailText3, the plain label and the subtitle, and shows groupA.
        if (isResultStateDialog) {
            binding.detailText3.text = getString(R.string.buy_from_other_city_result_detail_text3)
            TextViewUtil.setHtmlText(binding.labelText, getString(R.string.buy_from_other_city_result_label_text))
            binding.detailText1.text = getString(R.string.buy_from_other_city_result_detail_text1)
            binding.detailText2.text = getString(R.string.buy_from_other_city_result_detail_text2)
            binding.subtitleText.text = getString(R.string.buy_from_other_city_result_subtitle)

            binding.groupB.visibility = View.VISIBLE
            binding.groupA.visibility = View.GONE
        } else {
            binding.detailText3.text = getString(R.string.buy_from_other_city_detail_text3)
            binding.labelText.text = getString(R.string.buy_from_other_city_label_text)
            binding.subtitleText.text = getString(R.string.buy_from_other_city_subtitle)

            binding.groupB.visibility = View.GONE
            binding.groupA.visibility = View.VISIBLE
        }
    }

    private fun setupButtonClick() {
        binding.actionView.setOnDebouncedClickListener {
            when (isResultStateDialog) {
                true -> {
                    // The observer is registered before the request is sent, so the response
                    // posted by the view model reaches resultListener. It is tied to the view
                    // lifecycle and is added again on each click.
                    viewModel.result.observe(viewLifecycleOwner, EventObserver {
                        resultListener?.invoke(it)
                    })
                    // Falls back to an empty token if the host activity is not a BaseActivity or
                    // its token is null.
                    val token = (requireActivity() as? BaseActivity)?.logServiceToken.orEmpty()
                    viewModel.sendOrderCityReport(product, token)
                }

                false -> dismiss()
            }
        }
    }

    // Opens the sheet fully expanded as soon as the dialog is shown
    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        // Looks up the Material sheet container inside the dialog; the non-null cast throws if the
        // view is missing.
        val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as View
        BottomSheetBehavior.from(bottomSheet).apply {
            // Hideable lets the user drag the expanded sheet down to close it.
            isHideable = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
