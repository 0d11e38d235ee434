/*
 * Shows a bottom sheet with an optional header, HTML-formatted body text, an optional image and at
 * most one action button, all configured from the arguments bundle that newInstance builds.
 * onCreate copies the arguments into fields, onCreateView inflates the binding, and onViewCreated
 * binds the views from those fields, so onCreate must run before onViewCreated. onCreateDialog
 * installs a show listener that forces the sheet fully expanded. The two callbacks come from
 * setters and are not stored in the arguments. A button click runs the buy callback and then
 * dismisses; onDestroy fires the dismiss callback and then asks MainActivity to close the fragment
 * under LOG_TAG.
 */
package dialogs

import allo.ua.R
import allo.ua.ui.activities.main.MainActivity
import allo.ua.utils.InternalLinkMovementMethod
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.callbacks.ValueCallback
import databinding.OrderDetailBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import htmltext.HtmlFormatter

class InfoBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Non-null view of _binding; reading it before onCreateView has assigned _binding throws
     * NullPointerException.
     */
    private val binding: OrderDetailBinding
        get() = _binding!!

    /**
     * Both lateinit fields are assigned in onCreate and read in onViewCreated.
     */
    private lateinit var title: String
    private lateinit var spannedText:String

    private var _binding: OrderDetailBinding? = null
    /**
     * Holds one of the ButtonState.state values; any other number shows no button.
     */
    private var buyButtonState:Int = ButtonState.WITHOUT_BUTTON.state
    private var buyClickListener: ValueCallback<Any?>? = null
    /**
     * Zero means no image; only a positive resource id is displayed.
     */
    private var loyaltyImageRes = 0
    /**
     * Invoked with null from onDestroy. That also happens when the fragment is destroyed for
     * recreation.
     */
    private var dismissListener: ValueCallback<Any?>? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    fun setOnBuyClickListener(valueCallback: ValueCallback<Any?>){
        buyClickListener = valueCallback
    }
    fun setOnDismissListener(valueCallback: ValueCallback<Any?>){
        dismissListener = valueCallback
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expansion runs on the show event, so it acts on the sheet the dialog is actually
        // displaying.
        dialog.setOnShowListener(DialogInterface.OnShowListener { di -> expandSheet(di) })
        return dialog
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            // getString(key, "") also returns "" when the stored value is null. For example,
            // newInstance(title, null, 0, 0) yields an empty spannedText. The elvis only covers
            // missing arguments.
            title = arguments?.getString(TITLE_KEY,"") ?: ""
            spannedText = arguments?.getString(IS_HTML_KEY,"") ?: ""
            // A missing key makes getInt return 0, which is WITHOUT_BUTTON. The elvis applies only
            // when arguments is null.
            buyButtonState = arguments?.getInt(BUY_BUTTON_STATE_KEY)?:ButtonState.WITHOUT_BUTTON.state
            loyaltyImageRes = arguments?.getInt(LOYALTY_BUTTON_KEY)?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
         // attachToRoot is false because the fragment attaches the returned root itself.
         _binding = OrderDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // The listener runs before super.onDestroy and before MainActivity is told to close this
        // fragment.
        dismissListener?.invoke(null)
        super.onDestroy()
        (activity as MainActivity).closeFragment(LOG_TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val headerView = view.findViewById<AppCompatTextView>(R.id.loanHeaderView)
        val htmlTextView: TextView = view.findViewById<AppCompatTextView>(R.id.htmlTextView)

        val loyaltyImage = view.findViewById<AppCompatImageView>(R.id.loyalty_image)
        // Safe call: the image is configured only if the layout contains loyalty_image.
        loyaltyImage?.run {
            if (loyaltyImageRes > 0){
                setImageResource(loyaltyImageRes)
                visibility = View.VISIBLE
            }else{
                visibility = View.GONE
            }
        }


        // Blank text skips formatting and leaves htmlTextView as inflated. The lambda dismisses
        // the sheet whenever HtmlFormatter invokes it.
        if (spannedText.isNotBlank()) {
                val htmlFormatter = HtmlFormatter()
                htmlFormatter.toSpannable(spannedText, htmlTextView, {
                    dismiss()
                })

        }

        // Unlike the body text, this uses isNotEmpty, so a title of "   " still shows the header.
        if(title.isNotEmpty()){
            headerView.text = title
            headerView.visibility = View.VISIBLE
        }else{
            headerView.visibility = View.GONE
        }

        // Links open via ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity
        // context. Returning true marks the click as handled, and NoOpLinkListener ignores dialog
        // link events.
        htmlTextView.movementMethod = InternalLinkMovementMethod(activity, object : InternalLinkMovementMethod.OnLinkClickedListener {
            override fun onLinkClicked(url: String): Boolean {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
                return true
            }
        }, NoOpLinkListener())

        // Maps 1 to buyButtonTv and 2 to inBasket. 0 or any other value gives null.
        val button:View? = when(buyButtonState){
            ButtonState.BUY_BUTTON.state ->{
                view.findViewById<AppCompatTextView>(R.id.buyButtonTv)
            }
            ButtonState.IN_BASKET_BUTTON.state ->{
                view.findViewById<AppCompatTextView>(R.id.inBasket)
            }
            ButtonState.WITHOUT_BUTTON.state ->{
                null
            }
            else -> {null}
        }

        // Only the chosen view is made visible; the other keeps its layout visibility. Both
        // buttons share the same click handling.
        button?.run {
            this.setOnClickListener {
                onButtonClicked(it)
            }
            visibility = View.VISIBLE
        }

    }


    private fun onButtonClicked(view: View){
        // The buy callback always runs before dismiss.
        buyClickListener?.invoke(null)
        dismiss()
    }

    // Opens the sheet fully expanded as soon as the dialog is shown
    private fun expandSheet(di: DialogInterface) {
        val dialog: BottomSheetDialog = di as BottomSheetDialog
        // Throws if the sheet container is not found in the dialog.
        val bottomSheet: View = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as View
        // skipCollapsed makes a downward drag hide the sheet instead of stopping at the collapsed
        // peek height.
        val bottomSheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


    /**
     * Passed as the dialog-link listener so those events are ignored.
     */
    class NoOpLinkListener : InternalLinkMovementMethod.OnLinkClickedDialogListener {
        override fun onDialogLinkClicked(url: String) {
            // Ничего не делаем
        }
    }

    companion object {
        /**
         * Also used as the tag passed to MainActivity.closeFragment.
         */
        private val LOG_TAG = InfoBottomSheetDialog::class.java.simpleName

        /**
         * Shared between newInstance and onCreate through the getters below, so both sides use
         * identical keys.
         */
        private val TITLE_KEY = "title"
        private val IS_HTML_KEY ="is_html"
        private val BUY_BUTTON_STATE_KEY = "buy_button_state"
        private val LOYALTY_BUTTON_KEY = "include_loyalty_additional_button"

        /**
         * buyButtunState should be a ButtonState.state value; loyaltyButtonRes 0 hides the image.
         */
        @JvmStatic
        fun newInstance(
            title: String,
            spannedText: String?,
            loyaltyButtonRes:Int,
            buyButtunState:Int
        ):InfoBottomSheetDialog{
            val dialog = InfoBottomSheetDialog()
            dialog.arguments = Bundle().apply {
                putString(getTitleKey(), title)
                putString(getIsHtmlKey(), spannedText)
                putInt(getLoyaltyButtonKey(),loyaltyButtonRes)
                putInt(getBuyButtonStateKey(),buyButtunState)
            }
            return dialog
        }

        fun getTitleKey() = TITLE_KEY

        fun getIsHtmlKey() = IS_HTML_KEY

        fun getBuyButtonStateKey() = BUY_BUTTON_STATE_KEY

        fun getLogTag() = LOG_TAG

        fun getLoyaltyButtonKey() = LOYALTY_BUTTON_KEY

        /**
         * These ints are stored in the arguments and compared in onViewCreated.
         */
        enum class ButtonState(val state:Int){
            WITHOUT_BUTTON(0),
            BUY_BUTTON(1),
            IN_BASKET_BUTTON(2)
        }

    }
}
