/*
 * Shows a frameless, transparent dialog holding a Lottie animation while work is in progress.
 * newInstance packs the flags into arguments, onCreateView reads them and configures the window,
 * and onViewCreated shows or hides the animation. The indeterminate flag decides whether back
 * presses and outside touches close the dialog.
 */
package ui.progress

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.ui.binding.LottieFrameBinding
import extensions.setVisibleOrInvisible
import app.prefs.AppPrefs

class ProgressDialogFragment : DialogFragment() {

    private var binding: LottieFrameBinding? = null
    private var indeterminate = true
    private var visible = true

    @SuppressLint("WrongConstant")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                // When indeterminate is false, back presses are swallowed; otherwise the dialog
                // closes and the press is passed on to the host activity.
                if (indeterminate) {
                    super.dismiss()
                    this@ProgressDialogFragment.activity!!.onBackPressed()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Missing arguments or missing keys leave both flags at their initial value of true.
        arguments.takeIf { it != null }?.let {
            indeterminate = requireArguments().getBoolean("indeterminate", true)
        }
        arguments.takeIf { it != null }?.let {
            visible = requireArguments().getBoolean("visible", true)
        }
        dialog?.window?.apply {
            // requestFeature has to run before the dialog receives its content view.
            requestFeature(Window.FEATURE_NO_TITLE)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        dialog?.setCanceledOnTouchOutside(indeterminate)

        // This preference is set to true each time the view is created.
        AppPrefs.getInstance().setEnableNotificationLoading(true)
        binding = LottieFrameBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding is not held past the view; it is only read between onCreateView
        // and this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.animation.setVisibleOrInvisible(visible)
    }

    companion object {

        @JvmField
        val TAG: String = ProgressDialogFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(
            message: String?,
            indeterminate: Boolean,
            visible: Boolean
        ): ProgressDialogFragment {
            val args = Bundle()
            val fragment = ProgressDialogFragment()
            // The message is stored alongside the two flags that onCreateView reads.
            args.putString("message", message)
            args.putBoolean("indeterminate", indeterminate)
            args.putBoolean("visible", visible)
            fragment.arguments = args
            return fragment
        }
    }
}
