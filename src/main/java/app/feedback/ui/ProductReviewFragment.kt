/*
 * Shows a full-height bottom sheet with a read-only summary of a composed review: star rating,
 * recommend flag, review, advantages and flaws texts, picked image URIs, attribute scores, the
 * user's first name and today's date. Factory.newInstance packs the values into the arguments
 * bundle, and onCreate unpacks them into fields. onViewCreated then calls setupViews, whose
 * helpers each fill part of the binding and hide the views that have nothing to show. The binding
 * exists only between onCreateView and onDestroyView, so the helpers must run inside that window.
 * Tapping the thanks link dismisses the sheet and asks the hosting FragmentNavigator to open
 * QuestionsAndReviewsFragment.
 */
package app.feedback.ui

import allo.ua.R
import allo.ua.utils.recycler.MarginItemDecoration
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.FragmentNavigator
import app.shop.UserNameHolder
import app.ui.binding.ReviewCriteriaBinding
import app.ui.cabinet.QuestionsAndReviewsFragment
import app.ui.cart.BaseBottomSheet
import app.ui.cart.BaseCartFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import extensions.setClickableText
import extensions.setOnDebouncedClickListener
import extensions.setVisibleOrGone
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ProductReviewFragment : BaseBottomSheet() {

    /**
     * Argument keys shared by Factory.newInstance, which writes them, and onCreate, which reads
     * them. A key changed in only one of the two places makes that value fall back to its default.
     */
    companion object {
        private val TAG = ProductReviewFragment::class.java.simpleName
        private const val ARG_PRODUCT_ID = "product_id"
        private const val ARG_RATING = "rating"
        private const val ARG_RECOMMEND = "recommend"
        private const val ARG_REVIEW_TEXT = "review_text"
        private const val ARG_ADVANTAGES_TEXT = "advantages_text"
        private const val ARG_FLAWS_TEXT = "flaws_text"
        private const val ARG_IS_ALLO_CYRATEC_BLOCK = "is_allo_cyratec_block"
        private const val ARG_PICKED_IMAGES = "picked_images"
        private const val ARG_ATTRIBUTES = "attributes"


        /**
         * Shared Factory instance. Building through newInstance sets the arguments bundle that
         * onCreate reads.
         */
        val FACTORY = Factory()
    }

    /**
     * Non-null only from onCreateView until onDestroyView, where it is cleared so the fragment
     * does not keep the old view hierarchy.
     */
    private var _binding: ReviewCriteriaBinding? = null

    /**
     * These defaults are what the sheet shows when arguments is null or a key is absent: zero
     * rating, recommend view hidden, empty texts, no images.
     */
    private var productId: Int = 0
    private var rating: Float = 0f
    private var recommend: Boolean = false
    /**
     * These two lists are set by Factory.newInstance and read back from arguments in onCreate.
     */
    private var pickedImages: List<String> = arrayListOf()
    private var attributesList: List<Pair<String, Int>> = arrayListOf()
    private var reviewText: String = ""
    private var advantages: String = ""
    private var flaws: String = ""
    /**
     * Read from the ARG_IS_ALLO_CYRATEC_BLOCK key; it only toggles the visibility of
     * viewReviewView.
     */
    private var isTelsaRoBlock: Boolean = false

    /**
     * Navigation goes through the host context, and the safe cast makes this a no-op when that
     * context is not a FragmentNavigator or is null.
     */
    private fun pushFragment(fragment: BaseCartFragment) {
        (context as? FragmentNavigator)?.addFragment(fragment, true)
    }

    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * Expansion waits for the show listener, so the dialog content, including the
     * design_bottom_sheet container, is in place when expandBottomSheet looks it up.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        (this as BottomSheetDialog).setOnShowListener { expandBottomSheet(it) }
    }

    /**
     * Stretches the sheet container to full height, opens it expanded with the collapsed state
     * skipped, and adds a callback that pulls it back up from collapsed. The non-null assertion
     * throws if the dialog layout has no design_bottom_sheet view.
     */
    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.requestLayout()
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.isFitToContents = true
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.skipCollapsed = true
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Last slide offset reported by the behavior; onStateChanged reads it to judge how far
            // the drag went.
            private var sheetOffset = 0f

            override fun onSlide(bottomSheet: View, offset: Float) {
                sheetOffset = offset
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Snap back to expanded unless the sheet was dragged far enough down
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // Negative offsets lie between collapsed and hidden. A drag ending at -0.3
                    // snaps back to expanded, while one at -0.8 leaves the sheet collapsed.
                    if (sheetOffset > -0.6f) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }
            }
        })
    }

    /**
     * Every field is refilled from arguments, so a sheet recreated by the system shows the same
     * content. The string getters return the empty default when a key is missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            productId = it.getInt(ARG_PRODUCT_ID)
            rating = it.getFloat(ARG_RATING)
            recommend = it.getBoolean(ARG_RECOMMEND)
            reviewText = it.getString(ARG_REVIEW_TEXT, "")
            advantages = it.getString(ARG_ADVANTAGES_TEXT, "")
            flaws = it.getString(ARG_FLAWS_TEXT, "")
            isTelsaRoBlock = it.getBoolean(ARG_IS_ALLO_CYRATEC_BLOCK)
            // A missing list becomes an empty one, which makes bindImages hide the image row.
            pickedImages = it.getStringArrayList(ARG_PICKED_IMAGES) ?: arrayListOf()
            // The cast only checks that the value is a List, not its elements; anything else falls
            // back to an empty list.
            @Suppress("UNCHECKED_CAST")
            attributesList = it.getSerializable(ARG_ATTRIBUTES) as? List<Pair<String, Int>> ?: arrayListOf()
        }
    }

    /**
     * The root is inflated without attaching to container; the dialog adds the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ReviewCriteriaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so any later binding access fails at once instead of touching a
        // destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Each helper writes its own distinct set of views, so their call order does not change the
     * result. All of them need the binding from onCreateView.
     */
    private fun setupViews() {
        // Tapping viewReviewText closes the sheet.
        binding.viewReviewText.setOnDebouncedClickListener { dismiss() }
        bindTelsaRo()
        setSubtitle()
        setCurrentDate()
        setRating()
        bindRecommend()
        bindImages()
        setupThanksText()
        bindReviewText()
        updateReviewText()
        bindFlaws()
        bindAttributes()
    }

    private fun bindTelsaRo(){
        binding.viewReviewView.setVisibleOrGone(isTelsaRoBlock)
    }

    /**
     * Blank flaws text, whether empty or only whitespace, hides both the text and its paired
     * ageText view, so no empty section is shown.
     */
    private fun bindFlaws(){
        if (flaws.isNotBlank()){
            binding.reviewAuthor.text = flaws
            binding.reviewAuthor.setVisibility(View.VISIBLE)
            binding.ageText.setVisibility(View.VISIBLE)
        } else {
            binding.reviewAuthor.setVisibility(View.GONE)
            binding.ageText.setVisibility(View.GONE)
        }
    }

    /**
     * Same rule as bindFlaws, applied to the advantages: the value view and its paired view appear
     * only for non-blank text.
     */
    private fun updateReviewText() {
        if (advantages.isNotBlank()) {
            binding.appCompatTextView11.text = advantages
            binding.appCompatTextView11.setVisibility(View.VISIBLE)
            binding.appCompatTextView2.setVisibility(View.VISIBLE)
        } else {
            binding.appCompatTextView11.setVisibility(View.GONE)
            binding.appCompatTextView2.setVisibility(View.GONE)
        }
    }

    private fun bindRecommend() {
        binding.reviewUserYesView.setVisibleOrGone(recommend)
    }

    /**
     * The horizontal adapter and layout manager are created only when there are images. An empty
     * list just hides the RecyclerView.
     */
    private fun bindImages() {
        if (pickedImages.isNotEmpty()) {
            val adapter = ReviewImageAdapter()
            val layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.rvReview.layoutManager = layoutManager
            binding.rvReview.adapter = adapter
            binding.rvReview.adapter = adapter
            binding.rvReview.addItemDecoration(MarginItemDecoration(marginRight = 5))
            adapter.setItems(pickedImages)
            binding.rvReview.setVisibility(View.VISIBLE)
        } else {
            binding.rvReview.setVisibility(View.GONE)
        }
    }

    /**
     * The pair list reaches the view unchanged, even when empty. The images and the flaws and
     * advantages texts instead hide their views.
     */
    private fun bindAttributes(){
        binding.productCriteriaSimpleView.setData(attributesList)
    }

    /**
     * Makes the clickableText part of initialText tappable in name_text_color. The tap closes this
     * sheet and then asks the host to push QuestionsAndReviewsFragment.
     */
    private fun setupThanksText() {
        val initialText = getString(R.string.thanks_for_review_description)
        val clickableText = getString(R.string.thanks_for_review_description_link)

        binding.reviewUserTextView.setClickableText(initialText, clickableText, R.color.name_text_color) {
            dismiss()
            pushFragment(QuestionsAndReviewsFragment.newInstance())
        }
    }

    /**
     * Shows the device's current day, not a stored review date. The pattern prints the day without
     * a leading zero, the full Ukrainian month name and a four-digit year.
     */
    private fun setCurrentDate() {
        val currentDate = Calendar.getInstance().time
        val dateFormat: DateFormat = SimpleDateFormat("d MMMM yyyy", Locale("uk"))
        binding.ratingText.text = dateFormat.format(currentDate)
    }

    private fun setSubtitle() {
        // Shows an empty string when no user name is set.
        binding.reviewHelpful.text = UserNameHolder.getInstance().getFirstName().getValue() ?: ""
    }

    private fun setRating(){
        // The Float rating is passed to the bar as is, so fractional values are not rounded here.
        binding.reviewsRatingBar.setRating(rating)
    }

    private fun bindReviewText(){
        binding.reviewText.text = reviewText
    }

    /**
     * Only a sheet built here has content. One made with the no-arg constructor has no arguments,
     * so onCreate leaves every field at its default.
     */
    class Factory {
        fun newInstance(productId: Int, pickedImages: List<String>, attributesList: List<Pair<String, Int>>, rating: Float, recommend: Boolean, review: String, advantages: String, flaws: String, isTelsaRoBlock: Boolean): ProductReviewFragment {
            val fragment = ProductReviewFragment()
            // The two lists are assigned directly on the instance, and go into the arguments
            // bundle with the scalar and string values, so a recreated sheet shows them again.
            fragment.pickedImages = pickedImages
            fragment.attributesList = attributesList
            val args = Bundle().apply {
                putInt(ARG_PRODUCT_ID, productId)
                putFloat(ARG_RATING, rating)
                putBoolean(ARG_RECOMMEND, recommend)
                putString(ARG_REVIEW_TEXT, review)
                putString(ARG_ADVANTAGES_TEXT, advantages)
                putString(ARG_FLAWS_TEXT, flaws)
                putBoolean(ARG_IS_ALLO_CYRATEC_BLOCK, isTelsaRoBlock)
                // Both lists are copied into ArrayList instances, because the bundle needs an
                // ArrayList of strings and a Serializable value for the pairs.
                putStringArrayList(ARG_PICKED_IMAGES, ArrayList(pickedImages))
                putSerializable(ARG_ATTRIBUTES, ArrayList(attributesList))
            }
            fragment.arguments = args
            return fragment
        }
    }
}
