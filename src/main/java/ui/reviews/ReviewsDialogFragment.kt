/*
 * Shows a product's reviews and questions in a full-height bottom sheet as a horizontally snapping
 * list of cards, with a reply box that opens on demand. The product, item list and paging state
 * come in through newInstance. onCreate pushes them into the view model, or reads them back from
 * it when the fields are empty, and the view model's live data then drives the adapter, vote
 * refreshes, the reply toast and the gallery dialog. Scrolling right near the end asks for more
 * items, and settling on a new card requests its comments or answers. onCreate must prepare the
 * view model before onViewCreated registers listeners, observes data and restores the start
 * position.
 */
package ui.reviews

import app.reviews.ReviewActions
import app.reviews.LayoutMode
import app.reviews.ReviewItemAdapter
import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.review_and_questions.Item
import allo.ua.utils.Utils
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.auth2.AuthorizationDialog
import app.ui.cart.BaseBottomSheet
import app.shop.UserNameHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.BannerPagerBinding
import app.event.EventObserver
import extensions.dpToPx
import extensions.gone
import extensions.setOnDebouncedClickListener
import extensions.visible
import app.view.MainView
import app.data.review.ReviewLikeRepository
import app.data.review.ReviewLikeRepositoryImpl
import app.youtube.dialog.AddYoutubeLinkDialog

class ReviewsDialogFragment : BaseBottomSheet() {
    private var _binding: BannerPagerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!
    
    private lateinit var viewModel: ReviewQuestionViewModel
    private lateinit var reviewAdapter: ReviewItemAdapter

    private var product: Product? = null
    /**
     * An empty list here means the items must come from the view model instead. This happens when
     * the system recreates the fragment without going through newInstance.
     */
    private var reviews: List<ReviewListWrapperModel> = mutableListOf()
    private var startPosition = 0
    /**
     * Records the last card that settled, so a repeated idle state on the same card does not
     * request its comments again. It starts at NO_POSITION so that the first settle always counts.
     */
    private var currentPosition: Int = RecyclerView.NO_POSITION
    /**
     * Keeps the result of the previous layout pass, so that only a change from shown to hidden
     * hides the reply box.
     */
    private var keyboardVisible = false

    private val disposables = CompositeDisposable()

    private val resources: ReviewLikeRepository = ReviewLikeRepositoryImpl

    /**
     * The adapter's callbacks. Both vote callbacks vibrate for 10 ms when the host context is a
     * MainView, then go through sendVoteOrLogin. The media vote passes its itemId, while the link
     * vote leaves it at the default of -1.
     */
    private val reviewListener = object : ReviewActions {
        override fun onItemClicked(item: Item, pos: Int) {
            viewModel.loadGallery(item, pos)
        }

        override fun onMediaSelected(type: String, groupId: Int, itemId: Int, isLike: Boolean) {
            (context as? MainView)?.vibrate(10)
            sendVoteOrLogin(type, isLike, groupId, itemId)
        }

        override fun onTextAction(itemId: Int, type: String, name: String) {
            openReplyInput(itemId, type, name)
        }

        override fun onPageAction(type: String, itemId: Int, page: Int, groupId: Int) {
            requestComments(type, itemId, page, groupId)
        }

        override fun onLinkClicked(type: String, groupId: Int, isLike: Boolean) {
            (context as? MainView)?.vibrate(10)
            sendVoteOrLogin(type, isLike, groupId)
        }
    }


    companion object {
        private val TAG: String = ReviewsDialogFragment::class.java.simpleName

        fun newInstance(
            product: Product,
            reviews: List<ReviewListWrapperModel>,
            pageNum: Int,
            allLoaded: Boolean,
            position: Int
        ): ReviewsDialogFragment {
            // product and reviews are set as instance fields rather than bundle entries, so a
            // system-recreated fragment starts with null and empty values. onCreate then recovers
            // them from the view model.
            return ReviewsDialogFragment().apply {
                this.product = product
                this.reviews = reviews
                arguments = bundleOf(
                    "page" to pageNum,
                    "is_all_loaded" to allLoaded,
                    "start_position" to position
                )
            }
        }
    }

    /**
     * Votes at once when Utils.hasUserId() is true. Otherwise it shows the authorization dialog
     * and votes only when its dismiss listener receives true, so a cancelled login sends no vote.
     */
    private fun sendVoteOrLogin(type: String, isLike: Boolean, groupId: Int, itemId: Int = -1) {
        if (Utils.hasUserId()) {
            viewModel.addVote(type, isLike, groupId, itemId)
        } else {
            // The transaction is added to the back stack under the dialog's TAG, so Back pops the
            // login dialog rather than this sheet.
            val transaction = parentFragmentManager.beginTransaction()
                .addToBackStack(AuthorizationDialog.TAG)
            AuthorizationDialog.newInstance()
                .setOnDismissListener {
                    if (it) {
                        viewModel.addVote(type, isLike, groupId, itemId)
                    }
                }.show(transaction, "")
        }
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Asking for the keyboard and resizing the window lets the global-layout listener detect
        // the keyboard from the change in the visible frame.
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // Runs once the sheet exists. It forces the sheet to full parent height, expands it and
        // skips the collapsed state, and SheetStateListener pulls it back up after short drags.
        dialog.setOnShowListener { currentDialog ->
            val bottomSheet =
                (currentDialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            // The non-null assertion relies on the Material dialog layout containing
            // design_bottom_sheet.
            val params = bottomSheet!!.layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.requestLayout()
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.isFitToContents = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.addBottomSheetCallback(SheetStateListener(behavior))
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the model outlives configuration changes and can hand back
        // product and items.
        viewModel = ViewModelProvider(this)[ReviewQuestionViewModel::class.java]
        setViewModel(viewModel)

        // Fields passed to newInstance take priority. When they are absent, the values already
        // held by the view model are used, for example after recreation.
        if (product != null) {
            viewModel.product = product!!
        } else {
            product = viewModel.product
        }

        if (reviews.isNotEmpty()) {
            viewModel.items = reviews
        } else {
            reviews = viewModel.items
        }
        // Defaults apply for missing keys: start position 0, page 1 and allLoaded false.
        arguments?.let {
            startPosition = it.getInt("start_position", 0)
            viewModel.page = it.getInt("page", 1)
            viewModel.allLoaded = it.getBoolean("is_all_loaded")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BannerPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters. setupViews creates reviewAdapter, which the observers and
        // restorePosition both use, so neither may run before it.
        registerKeyboardListener()
        setupViews()
        observeViewModel()
        restorePosition()
    }

    private fun registerKeyboardListener() {
        // keypadHeight is the root view height minus the visible frame height. For example, 2000
        // px minus a 1200 px frame gives 800 px, which is above the threshold, so the keyboard
        // counts as shown.
        val heightThreshold = 100.dpToPx()

        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            binding.root.getWindowVisibleDisplayFrame(r)
            val screenHeight = binding.root.rootView.height
            val keypadHeight = screenHeight - (r.bottom - r.top)

            val isKeyboardNowVisible = keypadHeight > heightThreshold

            // клавиатура скрылась -> скрываем поле ответа
            if (keyboardVisible && !isKeyboardNowVisible) {
                hideReplyGroup()
            }

            keyboardVisible = isKeyboardNowVisible
        }
    }

    private fun hideReplyGroup() {
        binding.group.gone()
    }

    private fun setupViews() {
        // The image acts as the close button, and the debounced listener limits repeated taps.
        binding.imageView.setOnDebouncedClickListener {
            dismiss()
        }
        updatePageIndicator()
        showProductName()
        setupReviewList()
    }

    private fun setupReviewList() {
        // LinearSnapHelper settles on the card nearest the centre, and pagerIndicator follows the
        // same RecyclerView.
        reviewAdapter = ReviewItemAdapter(reviewListener, LayoutMode.HORIZONTAL_PEEK)
        val lm = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.layoutManager = lm
        binding.recyclerView.adapter = reviewAdapter
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.pagerIndicator.attachToRecyclerView(binding.recyclerView)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Loads more only on rightward scrolls that come within five items of the end. For
                // example, with 20 items and the last visible at 16, 20 − 16 = 4 < 5, so
                // loadTabItems runs, using product id 0 when product is null. Every onScrolled
                // event in that range calls it again.
                if (dx > 0) {
                    if (reviewAdapter.itemCount > 0) {
                        val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
                        val totalItemCount: Int = reviewAdapter.itemCount
                        val visibleThreshold = 5
                        if (totalItemCount - lastVisibleItemPosition < visibleThreshold) {
                            val prId = product?.productId ?: 0
                            viewModel.loadTabItems(prId)
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Acts only after the snap has finished, so cards passed mid-fling request
                // nothing.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return

                val snapView: View = snapHelper.findSnapView(lm) ?: return
                val pos = lm.getPosition(snapView)
                if (pos == RecyclerView.NO_POSITION) return

                if (pos == currentPosition) return
                currentPosition = pos

                // Resets the vertical scroll so the new card is read from its top.
                binding.scrollView.scrollY = 0
                val wrapper = reviewAdapter.currentList[pos] ?: return
                // Skips cards whose comments are already expanded, so loaded threads are not
                // reloaded.
                if (wrapper.commentsExpanded) return

                val model = reviewAdapter.currentList[pos]?.model ?: return
                // Reviews use commentsCount and questions use answersCount. Any other type gives
                // 0, which sends no request. The count is passed along with page 1.
                val commentsCount = when (model.type) {
                    "review" -> model.commentsCount
                    "question" -> model.answersCount
                    else -> 0
                }

                if (commentsCount > 0) {
                    requestComments(model.type, model.itemId, commentsCount, 1)
                }
            }
        })

        // Returning true consumes the touch and blocks vertical scrolling. For a 1000 px scroll
        // view, an 800 px card is below 860, so the touch is consumed, while a 900 px card lets
        // the scroll through. With no snapped view the height counts as 0, so the touch is always
        // consumed.
        binding.scrollView.setOnTouchListener { _, _ ->
            val snapView = snapHelper.findSnapView(lm)
            (snapView?.height ?: 0) < binding.scrollView.height * 0.86
        }
    }

    private fun showProductName() {
        binding.titleText.text =
            getString(R.string.reviews_questions, product?.name)
    }

    private fun observeViewModel() {
        // Null emissions are ignored, so the adapter keeps its current items.
        viewModel.itemsLive.observe(viewLifecycleOwner) { items ->
            if (items == null) return@observe
            reviewAdapter.setItems(items)
        }

        // On success it clears the text, hides the reply box, removes any error, and shows a 3000
        // ms confirmation toast.
        viewModel.answerAddedEvent.observe(viewLifecycleOwner, EventObserver<Boolean> { success ->
            if (success) {
                binding.input.text?.clear()
                binding.group.gone()
                binding.input.error = null

                BlackToastFragment.newInstance(
                    getString(R.string.reply_success_toast),
                    R.drawable.ic_question_check,
                    3000L
                )
                    .show(parentFragmentManager, AddYoutubeLinkDialog.TAG)
            }
        })

        viewModel.voted.observe(viewLifecycleOwner) {
            // The pair's first and second values go straight to notifyItemChangedById, so only the
            // matching card is refreshed.
            reviewAdapter.notifyItemChangedById(it.first, it.second)
        }

        // No gallery opens while product is null. The dialog is added to the back stack under this
        // fragment's tag.
        viewModel.galleryLive.observe(viewLifecycleOwner) { state ->
            product?.let {
                ReviewsGalleryDetailDialog.newInstance(
                    it,
                    state.items,
                    viewModel.selectedTab,
                    true,
                    state.position,
                    state.items.size
                )
                    .show(parentFragmentManager.beginTransaction().addToBackStack(tag), tag)
            }
        }
    }

    /**
     * Fills the adapter directly from reviews before any live-data emission, then jumps to
     * startPosition. Unlike the scroll listener, every non-review type here uses answersCount.
     */
    private fun restorePosition() {
        if (reviews.isNotEmpty()) {
            reviewAdapter.setItems(reviews)
            binding.recyclerView.scrollToPosition(startPosition)

            val item = reviews[startPosition]
            val model = item.model ?: return
            val commentsCount = if (model.type == "review") {
                model.commentsCount
            } else {
                model.answersCount
            }
            if (commentsCount > 0) {
                requestComments(model.type, model.itemId, commentsCount, 1)
            }
        }
    }

    /**
     * Reviews load comments and questions load answers. Other types are ignored, and product must
     * be non-null because of the assertion.
     */
    private fun requestComments(type: String?, itemId: Int, commentsCount: Int, nextPage: Int) {
        if (type == "review") {
            val prId = product?.productId!!
            viewModel.loadComments(prId, itemId, commentsCount, nextPage)
        } else if (type == "question") {
            val prId = product?.productId!!
            viewModel.loadAnswers(prId, itemId, commentsCount, nextPage)
        }
    }

    /**
     * onSlide keeps the latest offset. When the sheet reaches the collapsed state and that offset
     * is above -0.6, for example 0.2, it is pushed back to expanded, while -0.8 is left alone.
     */
    private class SheetStateListener(private val behavior: BottomSheetBehavior<View>) :
        BottomSheetBehavior.BottomSheetCallback() {
        var capturedSheetOffset = 0f

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                if (capturedSheetOffset > -0.6f) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            capturedSheetOffset = slideOffset
        }
    }

    private fun updatePageIndicator() {
        val list = reviews
        // A single item gets a label for its own type and the indicator frame is hidden. An empty
        // list or several items get the generic label and a visible frame.
        if (list.size == 1) {
            val item = list[0].model
            if (item != null) {
                val type = item.type
                if (type != null) {
                    if (type == "review") {
                        binding.label.text = getString(R.string.product_description_reviews)
                    } else if (type == "question") {
                        binding.label.text = getString(R.string.chat_question_label)
                    }
                }
            }
            binding.frame.gone()
        } else {
            binding.label.text = getString(R.string.reviews_questions2)
            binding.frame.visible()
        }
    }

    private fun openReplyInput(itemId: Int, type: String, name: String) {
        // The hint names the person being replied to, and the watcher switches the send icon
        // between off and on as the text becomes blank or filled.
        binding.input.hint = getString(R.string.reply_to_text, name)
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) {
                    binding.icon.setImageResource(R.drawable.reply_input_off)
                } else {
                    binding.icon.setImageResource(R.drawable.reply_input_on)
                }
            }
        })

        binding.group.visible()

        // Устанавливаем фокус и открываем клавиатуру
        binding.input.requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.input, InputMethodManager.SHOW_IMPLICIT)

        // Sending uses the itemId and type of the latest openReplyInput call.
        binding.icon.setOnDebouncedClickListener {
            sendMessage(itemId, type)
        }
    }

    private fun sendMessage(itemId: Int, type: String) {
        // The text is not cleared here; answerAddedEvent clears it only after the view model
        // reports success.
        val text = binding.input.text.toString()
        if (text.isBlank()) return
        val userName = UserNameHolder.getInstance().firstName.value ?: ""
        // Replies to a review or comment go to sendAnswer, and replies to a question or answer go
        // to sendQuestion. Other types send nothing. A missing name is sent as an empty string.
        if (type == "review" || type == "comment") {
            viewModel.sendAnswer(itemId, text, userName)
        } else if (type == "question" || type == "answer") {
            viewModel.sendQuestion(itemId, text, userName)
        }
    }

}
