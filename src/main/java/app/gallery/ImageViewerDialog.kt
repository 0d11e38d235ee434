/*
 * Shows one image with a title in a bottom sheet that opens full height and expanded. newInstance
 * puts the URL and title in the arguments, onCreate copies them into fields, and setupViews binds
 * them once the view exists, loading the image with Glide. The sheet behaviour is configured in
 * the show listener, and a drag that ends collapsed is pushed back to expanded unless it went far
 * enough down.
 */
package app.gallery

import allo.ua.R
import allo.ua.ui.activities.main.MainActivity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ProductCardBinding3
import app.ui.cart.BaseBottomSheet
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import extensions.setOnDebouncedClickListener

open class ImageViewerDialog : BaseBottomSheet() {

    companion object {

        /**
         * Built from ImageViewerDialog itself, so subclasses of this open class share the same
         * tag.
         */
        val TAG : String = ImageViewerDialog::class.java.simpleName

        /**
         * The keys must match the ones onCreate reads, where an absent key falls back to an empty
         * string.
         */
        fun newInstance(url: String, title: String) = ImageViewerDialog().apply {
            arguments =  Bundle().apply {
                putString("image_source", url)
                putString("dialog_title", title)
            }
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var _binding: ProductCardBinding3? = null

    private var title: String = ""
    private var imageUrl: String = ""

    override fun getTheme(): Int = R.style.AppBottomSheetThemeFullScreen

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Configuration waits until the dialog is shown, when its content, including the sheet
            // container, is in place.
            setOnShowListener { dialogInterface -> configureBottomSheet(dialogInterface) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("dialog_title", "")
            imageUrl = it.getString("image_source", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ProductCardBinding3.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Asks the hosting MainActivity to closeFragment by TAG; nothing is called when the host is
     * another activity or absent.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as? MainActivity)?.closeFragment(TAG)
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no reference to the old view tree once the
        // view is gone.
        _binding = null
        super.onDestroyView()
    }

    private fun configureBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)

        behavior.isFitToContents = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true

        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.requestLayout()

        // Snap back to expanded unless the sheet was dragged down far enough before collapsing.
        var lastOffset = 0f
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Example: released at offset -0.3 the sheet snaps back to expanded, while at -0.7
                // it stays collapsed. lastOffset starts at 0, so a collapse with no slide before
                // it also snaps back.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED && lastOffset > -0.6f) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                lastOffset = slideOffset
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        with(binding) {
            priceText.text = title
            closeBtn.setOnDebouncedClickListener { dismiss() }
            // This return leaves setupViews, so without an activity the title and close button are
            // set but the image is not loaded.
            if (activity == null) return
            Glide.with(requireActivity()).load(imageUrl).into(badgeIcon)
        }
    }

}
