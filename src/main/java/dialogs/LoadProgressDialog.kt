/*
 * Shows a full-screen, transparent progress overlay that swallows touches. The indeterminate
 * argument decides whether back press and cancel may close it. newInstance stores the flag,
 * onCreateDialog builds a Dialog whose back handling checks it, and onCreateView reads it and
 * configures the window.
 */
package dialogs

import allo.ua.R
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

class LoadProgressDialog : DialogFragment() {
    /**
     * Stays false until onCreateView reads the argument, so an earlier back press is ignored.
     */
    private var indeterminate = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                // Back press only closes the dialog when it is cancelable
                if (indeterminate) {
                    super.dismiss()
                    // After dismissing, the back press is forwarded so the activity handles it
                    // too.
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogNoTitle)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Defaults to true when the key is missing.
        indeterminate = requireArguments().getBoolean("indeterminate", true)
        requireDialog().window?.requestFeature(Window.FEATURE_NO_TITLE)
        requireDialog()
            .window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        requireDialog().window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        requireDialog().window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val inflate =
            layoutInflater.inflate(R.layout.progress_layout_primary_color_big, null as ViewGroup?)
        // Returning true consumes every touch on the overlay, so nothing under it in the dialog
        // reacts.
        inflate.findViewById<View>(R.id.opacity_layout)
            .setOnTouchListener { view: View?, motionEvent: MotionEvent? -> true }
        // false blocks back press and outside-touch cancelling at the Dialog level.
        requireDialog().setCancelable(indeterminate)
        return inflate
    }

    companion object {
        private val LOG_TAG: String =
            LoadProgressDialog::class.java.simpleName

        fun newInstance(indeterminate: Boolean):LoadProgressDialog{
            val dialog = LoadProgressDialog()
            val arguments = Bundle()
            arguments.putBoolean("indeterminate", indeterminate)
            dialog.setArguments(arguments)
            return dialog
        }
    }
}
