package app.phoneverify

import allo.ua.R
import allo.ua.utils.Utils
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ItemInfoBinding
import badges.AuthProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.setOnDebouncedClickListener

/**
 * Request the user to update the application version
 */
class UpdateAppBottomSheet : BottomSheetDialogFragment() {

    /**
     * Class object for access to views in layout file
     */
    private var binding: ItemInfoBinding? = null

    /**
     * Helper getter for access to views in layout file
     */
    private val getBinding: ItemInfoBinding
        get() {
            // Valid only between onCreateView and onDestroyView. Reading it outside that window
            // throws NullPointerException.
            return binding!!
        }

    /**
     * Opens the application in the Play Store if the service provider is Google
     *
     * @param context context used to start the activity
     */
    private fun openPlayStore(context: Context) {
        // For any provider other than GOOGLE, the update button does nothing.
        when (Utils.getServiceProvider(context)) {
            AuthProvider.GOOGLE -> {
                // The store link is built from the running package name, so it follows the
                // application id.
                context.startActivity(Intent(Intent.ACTION_VIEW,
                                     Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")))
            }
            else -> {}
        }
    }

    /**
     * Bind button click listeners
     */
    private fun bindClickListeners() {
        getBinding.valueText.setOnDebouncedClickListener {
            // The context is null once the fragment is detached, and the click is then ignored.
            context?.let { context ->
                openPlayStore(context)
            }
        }

        getBinding.footerText.setOnDebouncedClickListener {
           dismiss()
        }

        // Close runs the same action as skip.
        getBinding.iconImage.setOnDebouncedClickListener {
            dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Expansion waits until the dialog is shown, when its sheet view can be found.
            setOnShowListener { dialogInterface ->
                expandBottomSheet(dialogInterface)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment attaches the returned view itself.
        binding = ItemInfoBinding.inflateWithParent(inflater, container, false)

        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held after the view's lifetime.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
    }

    companion object {
        private val TAG: String = UpdateAppBottomSheet::class.java.simpleName

        /**
         * Returns a new instance of the current class with an empty arguments bundle
         *
         * @return new instance of [UpdateAppBottomSheet]
         */
        @JvmStatic
        fun createInstance(): UpdateAppBottomSheet =
            UpdateAppBottomSheet().apply {
                // An empty bundle keeps arguments non-null.
                arguments = Bundle()
            }

        /**
         * Expands the bottom sheet when the dialog is shown
         *
         * @param dialogInterface bottomsheet dialog interface
         */
        private fun expandBottomSheet(dialogInterface: DialogInterface) {
            (dialogInterface as BottomSheetDialog).let { bottomSheetD ->
                val bottomSheet = bottomSheetD.findViewById<View>(R.id.design_bottom_sheet) as View
                // The view is looked up by the Material library's sheet container id. The cast
                // throws if it is missing.
                BottomSheetBehavior.from(bottomSheet).apply {
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
