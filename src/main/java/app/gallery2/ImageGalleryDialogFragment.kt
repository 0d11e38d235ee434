/*
 * Shows media URLs in a full-height bottom sheet, with a swipeable pager above a thumbnail strip
 * that follows it. newInstance stores the URLs and the start index in arguments. onCreate reads
 * them and asks GalleryViewModel to load, or dismisses the sheet when the list is empty. When the
 * items and pages arrive, observeViewModel attaches the thumbnail adapter and a new
 * GalleryPagerAdapter, then moves to the start index. The position field is shared: thumbnail taps
 * and page changes both write it, and the page callback reads it first to reset the zoom of the
 * page being left.
 */
package app.gallery2

import allo.ua.R
import allo.ua.ui.activities.main.MainActivity
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.event.EventObserver
import app.media.viewer.ZoomImageFragment
import app.ui.binding.RecyclerPagerBinding
import app.ui.cart.BaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import extensions.setOnDebouncedClickListener

class ImageGalleryDialogFragment : BaseBottomSheet() {
    private var binding: RecyclerPagerBinding? = null
    /**
     * Throws if it is read before onCreateView has set binding.
     */
    private val requireBinding: RecyclerPagerBinding get() = binding!!

    companion object {
        val TAG: String = ImageGalleryDialogFragment::class.java.simpleName
        private const val ARG_URLS = "urls"
        private const val ARG_POSITION = "position"

        @JvmStatic
        fun newInstance(urls: ArrayList<String>, position: Int): ImageGalleryDialogFragment {
            return ImageGalleryDialogFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(ARG_URLS, urls)
                    putInt(ARG_POSITION, position)
                }
            }
        }
    }

    override fun getTheme(): Int = R.style.DialogStyle
    private lateinit var viewModel: GalleryViewModel
    private var position = 0
    /**
     * A thumbnail tap stores its index in position and moves the pager to that page, which then
     * triggers onPageSelected.
     */
    private val adapter: CardMediaAdapter = CardMediaAdapter { _, index ->
        position = index
        requireBinding.pager.currentItem = index
    }
    private lateinit var viewpagerAdapter: GalleryPagerAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sizing and expanding wait until the dialog is shown, because the bottom sheet view is
        // looked up from the dialog at that point.
        dialog.setOnShowListener { onDialogShow(it) }
        return dialog
    }

    private fun onDialogShow(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        val bottomSheet: View = dialog.findViewById(R.id.design_bottom_sheet)!!
        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)
        behavior.isFitToContents = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        setFullHeight(bottomSheet)
        // This holds the last slide offset. When the sheet reports collapsed and that offset was
        // above -0.5, it is expanded again, so an offset of 0 re-expands the sheet while -0.7
        // leaves it collapsed.
        var offset = 0f
        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED && offset > -0.5f) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                offset = slideOffset
            }
        }
        behavior.addBottomSheetCallback(callback)
    }

    private fun observeViewModel() {
        viewModel.getMedia().observe(
            viewLifecycleOwner,
            EventObserver { pair ->
                requireBinding.recyclerList.adapter = adapter
                requireBinding.recyclerList.layoutManager =
                    WrapContentLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                adapter.setItems(pair.first.toMutableList())
                val fragments = pair.second
                // Pages are attached through parentFragmentManager and this dialog's lifecycle.
                viewpagerAdapter = GalleryPagerAdapter(fragments, parentFragmentManager, lifecycle)
                requireBinding.pager.adapter = viewpagerAdapter

                requireBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Reset the zoom of the page that is being left
                        val curFragment =
                            viewpagerAdapter.getFragments()[this@ImageGalleryDialogFragment.position]
                        if (curFragment is ZoomImageFragment) {
                            curFragment.resetTransform()
                        }
                        this@ImageGalleryDialogFragment.position = position
                        adapter.setSelectedPosition(position)
                        requireBinding.recyclerList.scrollToPosition(position)
                    }
                })

                // The pager already starts on page 0, so only other start indexes need a move.
                if (position != 0) {
                    requireBinding.pager.setCurrentItem(position)
                }
            }
        )
    }

    private fun setupViews() {
        // ViewPager2 keeps its pages in an inner RecyclerView. Turning off its nested scrolling
        // stops page swipes from being reported to the enclosing bottom sheet.
        val recyclerView = requireBinding.pager.children.find { it is RecyclerView }
        (recyclerView as? RecyclerView)?.isNestedScrollingEnabled = false
        requireBinding.iconOne.setOnDebouncedClickListener {
            this@ImageGalleryDialogFragment.dismiss()
        }
    }

    /**
     * This needs viewModel, which is only set in onCreate. The result arrives through the same
     * observer and replaces both adapters.
     */
    fun setUrls(urls: List<String>) {
        viewModel.loadMedia(urls)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(GalleryViewModel::class.java)
        setViewModel(viewModel)
        // Extract URLs and position from arguments
        val urls = arguments?.getStringArrayList(ARG_URLS) ?: emptyList()
        // getInt returns 0 when the key is absent, so a missing position opens the first page.
        position = arguments?.getInt(ARG_POSITION) ?: 0

        if (urls.isNotEmpty()) {
            viewModel.loadMedia(urls.toList())
        } else {
            Toast.makeText(requireContext(), "Image Urls must not be empty", Toast.LENGTH_SHORT)
                .show()
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerPagerBinding.inflate(inflater, container, false)
        return requireBinding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        (activity as? MainActivity)?.closeFragment(TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // observeViewModel uses viewLifecycleOwner, so it must run after the view exists, and it
        // runs after setupViews.
        observeViewModel()
    }
}
