/*
 * Shows a card-style message dialog whose text, title, icon and two optional buttons come from
 * arguments built by create. Each part is shown only when its string argument is non-empty or its
 * image id is positive. Either button cancels the dialog and then runs dismissAction. onPause and
 * onStop also cancel the dialog, so it closes whenever the host leaves the foreground, and
 * dismissAction does not run in that case.
 */
package dialogs

import allo.ua.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.InfoCardBinding

class MessageDialog : DialogFragment() {
    private var binding:InfoCardBinding? = null
    /**
     * Set through the setter, not the arguments. It runs only after a button click.
     */
    private var dismissAction: Runnable? = null
    fun setDismissAction(action: Runnable) {
        dismissAction = action
    }

    private fun onPositiveClick(view: View) {
        val dialog = getDialog()
        // The dialog is cancelled before the action runs, so the action sees it already closing.
        dialog?.cancel()
        if (dismissAction != null) {
            dismissAction!!.run()
        }
    }

    private fun onRedPositiveClick(view: View) {
        val dialog = getDialog()
        dialog?.cancel()
        if (dismissAction != null) {
            dismissAction!!.run()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // create stores -1 by default and a missing key gives 0. Both keep the default style; only
        // a positive theme id is applied.
        val style = arguments?.getInt("style")
        if (style != null && style > 0) {
            setStyle(STYLE_NORMAL, style)
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws if getDialog() or its window is null.
        getDialog()!!.window!!.setBackgroundDrawableResource(R.color.card_holder_bg)
        getDialog()!!.window!!.setDimAmount(0.3f)
        // The views are looked up through the binding; parts whose argument is absent keep their
        // layout visibility.
        binding = InfoCardBinding.inflate(layoutInflater, viewGroup, false)
        val dialogText = arguments?.getString("dialog_text")
        val positiveText = arguments?.getString("button_positive_text")
        val redPositiveText = arguments?.getString("red_button_positive_text")
        val title = arguments?.getString("title")
        // The default -1 from create fails the positive check below, so iconView is left
        // untouched.
        val imageResId = arguments?.getInt("image_res_id")
        // titleView acts as the positive button. Its text comes from positiveText, and
        // footerLayout is revealed with it.
        if (positiveText != null && positiveText.length != 0) {
            binding?.titleView?.text = positiveText
            binding?.titleView?.setOnClickListener { view: View -> onPositiveClick(view) }
            binding?.footerLayout?.visibility = View.VISIBLE
        }
        // valueView acts as the second button and runs the same cancel-then-action sequence.
        if (redPositiveText != null && redPositiveText.length != 0) {
            binding?.valueView?.text = redPositiveText
            binding?.valueView?.setOnClickListener { view: View -> onRedPositiveClick(view) }
            binding?.valueView?.visibility = View.VISIBLE
        }
        if (dialogText != null && dialogText.length != 0) {
            binding?.subtitleView?.text = dialogText
            binding?.subtitleView?.visibility = View.VISIBLE
        }
        if (title != null && title.length != 0) {
            binding?.extraView?.text = title
            binding?.extraView?.visibility = View.VISIBLE
        }
        if (imageResId != null && imageResId > 0) {
            binding?.iconView?.setImageResource(imageResId)
            binding?.iconView?.visibility = View.VISIBLE
        }
        return binding?.root
    }

    override fun onPause() {
        super.onPause()
        val dialog = getDialog()
        // A pause cancels the dialog, for example when another activity comes to the front.
        dialog?.cancel()
    }

    override fun onStop() {
        super.onStop()
        val dialog = getDialog()
        dialog?.cancel()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
    }

    companion object {
       /**
        * Shortcut for a message with a single positive button; every other argument takes create's
        * defaults.
        */
       @JvmStatic
        fun newInstance(
            dialogText: String?,
            positiveText: String?
        ):MessageDialog {
            return create(dialogText, positiveText)
        }

        /**
         * In create, null strings and -1 ids mean "not shown" and "default style".
         */
        fun create(
            dialogText: String?,
            positiveText: String? = null,
            redPositiveText: String? = null,
            title: String? = null,
            imageResId: Int = -1,
            style: Int = -1
        ): MessageDialog {

            val dialog = MessageDialog()
            val args = Bundle()
            args.putString("dialog_text", dialogText)
            args.putString("button_positive_text", positiveText)
            args.putString("red_button_positive_text", redPositiveText)
            args.putString("title", title)
            args.putInt("image_res_id", imageResId)
            args.putInt("style", style)
            dialog.arguments = args
            return dialog
        }
    }
}
