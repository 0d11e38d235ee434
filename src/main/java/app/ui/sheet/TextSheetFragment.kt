/*
 * Shows a string of HTML as selectable, linkified text in a bottom sheet that opens fully
 * expanded. newInstance stores the text in the arguments, onCreateView reads it back and inflates
 * the binding, and onViewCreated renders it. When the dialog is shown, the sheet is forced to
 * expanded. Once it is expanded, its height is compared with the screen height minus the system
 * bars, and a full-height sheet gets extra bottom padding on its scroll content.
 */
package app.ui.sheet

import allo.ua.R
import allo.ua.ui.activities.main.MainActivity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import app.ui.binding.ScrollableDetailBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.dpToPx

class TextSheetFragment : BottomSheetDialogFragment() {

    private var binding: ScrollableDetailBinding? = null
    private var text: String = ""

    /**
     * This only works after onCreateView has set binding; an earlier call throws.
     */
    private fun getBinding(): ScrollableDetailBinding = binding!!

    override fun getTheme(): Int = R.style.ExceptionHandlerDialogBottomSheetTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The behaviour is set up on show, when the sheet container view exists inside the dialog.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also { dialog ->
            dialog.setOnShowListener { dialogInterface ->
                configureBehavior(dialogInterface)
            }
        }
    }

    private fun configureBehavior(dialogInterface: DialogInterface) {
        val sheetDialog = (dialogInterface as BottomSheetDialog)
        // The dialog must contain the standard design_bottom_sheet container, or the cast fails.
        val bottomSheet =
            sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // The callback is registered before the state is set below, so the forced expansion also
        // reaches it.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottom: View, slideOffset: Float) {}

            override fun onStateChanged(bottom: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // Posting waits until after the pending layout pass, so bottom.height reflects
                    // the expanded size.
                    bottom.post {
                        onSheetExpanded(bottom)
                    }
                }
            }
        })
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // Pads the content once the expanded sheet reaches the visible screen height.
    private fun onSheetExpanded(bottom: View) {
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val visibleHeight = availableHeight(bottom, screenHeight)
        // 4dp of slack. For a 2400px screen with bars of 100 and 50 the target is 2250; at 12px
        // per 4dp, any sheet of 2238px or more counts as full. Without insets the target is 0, so
        // the check always passes.
        val isFullHeight = bottom.height >= (visibleHeight - 4.dpToPx())
        if (isFullHeight)
            applyBottomPadding()
    }

    private fun availableHeight(bottom: View, screenHeight: Int): Int {
        ViewCompat.getRootWindowInsets(bottom)?.getInsets(WindowInsetsCompat.Type.systemBars())?.let {
            return screenHeight - it.top - it.bottom
        }
        return 0
    }

    private fun applyBottomPadding() {
        // Only the bottom padding changes; the other three sides keep their current values.
        getBinding().contentScroll.setPadding(
            getBinding().contentScroll.paddingLeft,
            getBinding().contentScroll.paddingTop,
            getBinding().contentScroll.paddingRight,
            60.dpToPx(),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A missing argument gives an empty string, which renders as no text.
        text = arguments?.getString(KEY, "") ?: ""
        binding = ScrollableDetailBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroy() {
        // After the base teardown, the host is asked to close this fragment by TAG; the host must
        // be a MainActivity.
        super.onDestroy()
        (activity as MainActivity).closeFragment(TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().let {
            // Legacy HTML mode parses the text before Linkify scans the result for web, email,
            // phone and map links.
            it.headerText.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            Linkify.addLinks(it.headerText, Linkify.ALL)
            it.headerText.setTextIsSelectable(true)
            // Linkify and setTextIsSelectable each install a movement method; setting the link
            // movement method has to come after both calls.
            it.headerText.movementMethod = LinkMovementMethod.getInstance()
            it.headerText.setOnLongClickListener { _ ->
                it.headerText.setCursorVisible(true)
                // Returning false leaves the long press unconsumed, so the default selection
                // handling still runs after the cursor is shown.
                false
            }
        }
    }


    companion object {
        private val TAG = TextSheetFragment::class.java.simpleName
        private val KEY = "key"
        /**
         * The text goes into the arguments, which survive fragment recreation, and onCreateView
         * reads it from there.
         */
        fun newInstance(text: String): TextSheetFragment {
            val fragment = TextSheetFragment()
            val bundle = Bundle()
            bundle.putString(KEY, text)
            fragment.arguments = bundle
            return fragment
        }
    }
}
