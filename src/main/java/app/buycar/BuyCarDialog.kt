/*
 * Shows a bottom sheet in one of two modes, chosen by a boolean stored in the fragment arguments
 * by createResult and read back in onCreate. In result mode it prefills the phone and name from
 * AppPrefs. Its action button then sends a buy request for the product and passes the response to
 * the listener. In the other mode it shows loading texts and the button only dismisses the sheet.
 * setProduct must be called before the button is pressed in result mode, because product is
 * lateinit. When the dialog is shown, the sheet is forced open to its full content height.
 */
package app.buycar

import allo.ua.R
import allo.ua.data.models.productCard.BuyFromEmailResponse
import allo.ua.data.models.productCard.Product
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.event.EventObserver
import app.prefs.AppPrefs
import app.ui.binding.PhoneEntryBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.setOnDebouncedClickListener

class BuyCarDialog : BottomSheetDialogFragment() {
    /**
     * Non-null from onCreateView until onDestroy clears it; reading binding outside that window
     * throws.
     */
    private var _binding: PhoneEntryBinding? = null

    private val binding: PhoneEntryBinding
        get() = _binding!!

    private lateinit var viewModel: BuyCarViewModel
    private var onEmailSentListener: ((BuyFromEmailResponse) -> Unit)? = null
    /**
     * Stays false when there are no arguments, which puts the dialog in the dismiss-only mode.
     */
    private var isResultState = false
    private lateinit var product: Product

    fun setProduct(product: Product) {
        this.product = product
    }

    private fun setupButtonClick() {
        binding.actionView.setOnDebouncedClickListener {
            if (isResultState) {
                // The observer is tied to the view lifecycle and registered before the request
                // starts, so the posted response reaches the listener while the view exists.
                viewModel.emailResult.observe(viewLifecycleOwner, EventObserver { onEmailSentListener?.invoke(it) })
                viewModel.sendBuyEmail(product)
            } else {
                dismiss()
            }
        }
    }

    private fun updateUi() {
        if (isResultState) {
            binding.valueText.text = getString(R.string.success)
            binding.subtitleText.text = getString(R.string.phone_save)
            binding.titleText.text = getString(R.string.buy_dialog_title)
            // A user with no stored phone gets an empty field to fill in.
            val phone = AppPrefs.getInstance().userPhone.orEmpty()
            // Keeps only the last nine characters: for example, "123456789012" becomes
            // "456789012", a shorter value is kept whole, and an empty value stays empty.
            binding.phoneEditText.setText(phone.takeLast(9))
            binding.inputEdit.setText(AppPrefs.getInstance().userName)
            binding.secondGroup.visibility = View.VISIBLE
            binding.firstGroup.visibility = View.GONE
        } else {
            binding.valueText.text = getString(R.string.loading)
            binding.subtitleText.text = getString(R.string.loading2)
            binding.titleText.text = getString(R.string.inBasket)
            binding.secondGroup.visibility = View.GONE
            binding.firstGroup.visibility = View.VISIBLE
        }
    }

    fun setOnEmailSentListener(listener: ((BuyFromEmailResponse) -> Unit)?) {
        this.onEmailSentListener = listener
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTransparentTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setOnShowListener { dialog: DialogInterface -> configureBottomSheet(dialog) }
        return bottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the view model to this fragment keeps it, and any request in flight, across
        // configuration changes.
        viewModel = ViewModelProvider(this).get(BuyCarViewModel::class.java)
        arguments?.let {
            isResultState = it.getBoolean("is_result_state_dialog")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PhoneEntryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        onEmailSentListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUi()
        setupButtonClick()
    }

    private fun configureBottomSheet(dialog: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        // Throws if the dialog has no view with the design_bottom_sheet id.
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // With fit-to-contents and the expanded state, the sheet opens at its full content height
        // instead of a peek height.
        behavior.isFitToContents = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object {
        private val TAG: String = BuyCarDialog::class.java.simpleName
        val tag: String
            get() = TAG

        @JvmStatic
        fun create(): BuyCarDialog {
            // Produces the dismiss-only mode.
            return createResult(false)
        }

        @JvmStatic
        fun createResult(isResultStateDialog: Boolean): BuyCarDialog {
            val buyCarDialog = BuyCarDialog()
            val args = Bundle()
            args.putBoolean("is_result_state_dialog", isResultStateDialog)
            buyCarDialog.setArguments(args)
            return buyCarDialog
        }
    }
}
