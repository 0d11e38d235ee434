/*
 * Full-screen dialog that shows a product's reviews and questions in two tabs, with a rating
 * header, filter chips, a sort popup, search, a media gallery and inline replies. onCreate hands
 * the product and both sort lists to ReviewsViewModel. onViewCreated wires the views and observes
 * the ViewModel's LiveData. Each reviews emission goes through loadReviewsList, which chooses
 * between the list, the empty state and the no-results state. Votes, replies, paging, sorting and
 * search go back to the ViewModel, with an authorization dialog first when no user id is stored.
 * View access goes through binding, which exists only between onCreateView and onDestroyView.
 */
package app.reviews

import feedback.AddProductQuestionDialog
import feedback.WriteReviewFragment
import app.youtube.dialog.AddYoutubeLinkDialog
import allo.ua.AlloApplication
import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.review_and_questions.GalleryModel
import allo.ua.data.models.review_and_questions.Item
import allo.ua.data.models.reviews.Bonuses
import allo.ua.ui.activities.main.MainActivity
import allo.ua.ui.youtube.YoutubeLinks
import allo.ua.utils.TextViewUtil
import allo.ua.utils.Utils
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import analytics.AnalyticsTracker
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth2.AuthorizationDialog
import allo.ua.ui.activities.base.BaseActivity
import cache.LikesCache
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import app.ui.binding.ReviewsBinding
import app.ui.binding.SearchBarBinding
import app.event.EventObserver
import app.event.ProgressState
import extensions.dpToPx
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import ui.reviews.BlackToastFragment
import ui.reviews.GalleryItem
import ui.reviews.ProductGalleryFragment
import ui.reviews.ReviewLikeData
import ui.reviews.ReviewListWrapperModel
import ui.reviews.ReviewsGalleryDetailDialog
import io.reactivex.rxjava3.core.Observable
import app.schedulers.AndroidSchedulers
import disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject
import app.data.review.ReviewLikeRepository
import app.data.review.ReviewLikeRepositoryImpl
import app.prefs.AppPrefs
import io.reactivex.rxjava3.subjects.PublishSubject
import dagger.Lazy
import app.logging.Logger
import io.reactivex.rxjava3.schedulers.Schedulers
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.rxjava3.core.ObservableSource
import java.util.concurrent.TimeUnit

class ReviewsFragment : DialogFragment() {

    /**
     * Injected by the app component in onAttach. Lazy delays creating the tracker until the first
     * screen-view call.
     */
    @Inject
    lateinit var analyticsDelegate: Lazy<AnalyticsTracker>

    /**
     * Non-null only between onCreateView and onDestroyView. getBinding throws outside that span.
     */
    private var binding: ReviewsBinding? = null
    private lateinit var viewModel: ReviewsViewModel
    private lateinit var reviewAdapter: ReviewItemAdapter
    /**
     * Created on the first getTabs emission and reused after that. While it is null, showSortPopup
     * returns without showing anything.
     */
    private var sortAdapter: LabelSpinnerAdapter? = null
    /**
     * Set by newInstance and not stored in arguments. After the fragment is recreated this field
     * is null until onCreate reads the product back from the ViewModel.
     */
    private var product: Product? = null
    /**
     * Set by setupGallery and never reset, so the gallery is wired at most once per fragment
     * instance.
     */
    private var galleryReady = false
    /**
     * Becomes true once the gallery has received at least one non-null item. The reviews observer
     * uses it to show the gallery again on the reviews tab.
     */
    private var galleryItemsVisible = false
    /**
     * Set when a filter chip or a sort option is chosen. loadReviewsList clears it after emptying
     * the adapter, so only the first list after a change replaces the old rows.
     */
    private var sortChanged = false
    /**
     * The watcher from the latest submitReplyInput call. It is kept so the next call can remove
     * it, leaving only one watcher updating the send icon.
     */
    private var replyWatcher: TextWatcher? = null

    private lateinit var filterAdapter: FilterListAdapter
    /**
     * Holds the gallery thumbnail subscriptions and the like-insert subscriptions. onDestroyView
     * clears it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Uses ReviewLikeRepositoryImpl itself as the instance, so every fragment instance shares the
     * same repository.
     */
    val likeRepository: ReviewLikeRepository = ReviewLikeRepositoryImpl

    override fun getTheme(): Int = R.style.ReviewsDialogTheme

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so analyticsDelegate is set before any later
        // lifecycle callback uses it.
        AlloApplication.getAppComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ReviewsViewModel::class.java)
        // A fragment made by newInstance pushes its product into the ViewModel. A recreated
        // fragment, whose field is null, takes the product the ViewModel kept.
        product?.let {
            viewModel.setProduct(it)
        } ?: run {
            product = viewModel.getProduct()
        }
        // Both tabs' sort lists are built here because buildSortOptions calls getString, which
        // needs the fragment to be attached.
        viewModel.setReviewTabs(buildSortOptions(ReviewTab.REVIEWS).toMutableList())
        viewModel.setQuestionList(buildSortOptions(ReviewTab.QUESTIONS).toMutableList())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReviewsBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        // Subscriptions are cleared first, so no thumbnail result reaches the binding after it is
        // released below.
        disposables.clear()

        // The list's scroll state is saved for the current tab while the binding still exists,
        // before it is set to null.
        val currentState = getBinding().reviewsList.layoutManager?.onSaveInstanceState()
        viewModel.saveTabState(viewModel.getCurrentTab(), currentState)

        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is stretched to match the parent in both directions. This runs in
        // onStart, when the dialog and its window exist.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Adapter callbacks. Values arrive by position, so the parameter names used here describe how
     * this fragment uses each value.
     */
    private val reviewListener = object : ReviewActions {

        override fun onItemClicked(model: Item, position: Int) {
            // Loads the tapped item's gallery media. The galleryItems observer then opens the
            // detail dialog.
            viewModel.loadGalleryItems(model, position)
        }

        override fun onMediaSelected(
            type: String,
            itemId: Int,
            mediaPosition: Int,
            isSelected: Boolean
        ) {
            (context as? BaseActivity)?.vibrate(10L)

            // Media votes pass the media position. Like link votes, they are preceded by a 10 ms
            // vibration when the host is a BaseActivity.
            vote(type, isSelected, itemId, mediaPosition)
        }

        override fun onLinkClicked(
            type: String,
            itemId: Int,
            isSelected: Boolean
        ) {
            (context as? BaseActivity)?.vibrate(10L)

            // Link votes go through vote with the default mediaPosition of -1.
            vote(type, isSelected, itemId)
        }

        override fun onPageAction(
            type: String,
            itemId: Int,
            commentCount: Int,
            page: Int
        ) {
            // loadMoreReplies acts only on the types review and question.
            loadMoreReplies(type, itemId, commentCount, page)
        }

        override fun onTextAction(itemId: Int, type: String, author: String) {
            // Opens the reply input for the item. The author is shown in the input's hint.
            submitReplyInput(itemId, type, author)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A screen view named Review is recorded every time the view is created, including after
        // recreation.
        analyticsDelegate.get()?.trackScreenView(requireActivity(), getScreenName(), false)
        // Loads the header data: ratings, bonuses and counts. Without a product it asks for
        // productId 0.
        viewModel.loadFeedbackBlock(product?.productId ?: 0)

        getBinding().closeIcon.setOnDebouncedClickListener { dismiss() }

        reviewAdapter = ReviewItemAdapter(reviewListener, LayoutMode.VERTICAL)
        getBinding().reviewsList.layoutManager = WrapContentLinearLayoutManager(context)
        getBinding().reviewsList.adapter = reviewAdapter
        getBinding().subtitleText.text = getString(R.string.reviews_fragment_description_text, product?.name)

        // The first lambda handles a filter chip: it sets sortChanged so the next list replaces
        // the old rows. The second lambda opens the sort popup anchored at the tapped view.
        filterAdapter = FilterListAdapter(
            { filterItem ->
                sortChanged = true
                viewModel.applyFilter(filterItem)
            },
            { anchor -> showSortPopup(anchor) }
        )
        getBinding().photosList.adapter = filterAdapter

        viewModel.getFilteringItems().observe(viewLifecycleOwner) { filters ->
            filterAdapter.setFilters(filters ?: emptyList())
            // Filter chips show only when the reviews tab is checked and at least one filter
            // exists.
            getBinding().photosList.visibility =
                if (getBinding().filterAll.isChecked && !filters.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        val binding = getBinding()
        // Визначаємо шрифти для checked / unchecked
        val unselectedFont = ResourcesCompat.getFont(requireContext(), R.font.reviews_tab_unselected)
        val selectedFont = ResourcesCompat.getFont(requireContext(), R.font.reviews_tab_selected)
        // The reviews tab is checked only if the layout starts with no tab checked. Fonts are set
        // by hand here because the listener below is attached afterwards and does not run for this
        // check.
        if (binding.filterGroup.checkedRadioButtonId == View.NO_ID) {

            binding.filterGroup.check(R.id.filter_all)

            binding.filterAll.typeface = selectedFont
            binding.filterRecent.typeface = unselectedFont
        }
        binding.filterGroup.setOnCheckedChangeListener { _, checkedId ->

            binding.filterAll.typeface =
                if (getBinding().filterAll.isChecked) selectedFont else unselectedFont
            binding.filterRecent.typeface =
                if (getBinding().filterRecent.isChecked) selectedFont else unselectedFont

            // This runs before switchTab, so viewModel.getCurrentTab() still names the tab being left
            // and its scroll state is saved under that tab.
            val currentState = getBinding().reviewsList.layoutManager?.onSaveInstanceState()
            viewModel.saveTabState(viewModel.getCurrentTab(), currentState)

            // The hint is updated after the check change, so it already reflects the newly checked
            // tab.
            updateSearchHint()

            // якщо в полі пошуку є текст — очистити
            if (getSearchBinding().searchField.text.isNotEmpty()) {
                // Clearing the field fires the search TextWatcher, which pushes an empty query
                // into the ViewModel before switchTab runs below.
                getSearchBinding().searchField.text.clear()
                getSearchBinding().searchField.clearFocus()
                hideKeyboard()
            }

            when (checkedId) {
                // Вкладка "Питання"
                R.id.filter_recent -> {
                    getBinding().photosList.visibility = View.GONE
                    viewModel.switchTab(
                        ReviewTab.QUESTIONS,
                        product?.productId ?: 0
                    )
                }
                // Вкладка "Відгуки"
                R.id.filter_all -> {
                    // Returning to reviews restores the chip row from the current filter list,
                    // because the questions branch hid it.
                    val items = viewModel.getFilteringItems().value
                    getBinding().photosList.visibility =
                        if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
                    viewModel.switchTab(
                        ReviewTab.REVIEWS,
                        product?.productId ?: 0
                    )
                }
            }
        }

        // Кнопка добавления
        binding.formLayout.setOnDebouncedClickListener {
            openAddDialog()
        }

        // The gallery block's bottom padding follows the keyboard or the system bars (see
        // applyImeInsets).
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().galleryBlock.root) { v, insets ->
            applyImeInsets(v, insets)
        }

        setupSearch()

        // counts.first labels the reviews tab and counts.second the questions tab. The rating
        // header reads the feedback block at the moment counts arrive; that block is not observed
        // separately.
        viewModel.getTabCounts().observe(viewLifecycleOwner) { counts ->
            if (counts == null) return@observe
            val b = getBinding()
            b.filterAll.text = getBinding().root.context.getString(R.string.reviews_fragment_reviews_tab_text, counts.first)
            b.filterRecent.text = getBinding().root.context.getString(R.string.reviews_fragment_questions_tab_text, counts.second)
            val ratingsDetail = viewModel.getFeedbackBlock()?.usersRatingBlock?.ratingsDetail
            // Only the rating entry with ratingId 1 feeds the header, and null entries are
            // skipped. With no such entry the header is left unchanged.
            val ratingDetail = ratingsDetail?.firstOrNull { it != null && it.ratingId == 1 }
            val ratingValue = ratingDetail?.value

            if (ratingValue != null) {
                val ratingValueDouble = ratingValue.toDouble()
                val localeUa = Locale("uk", "UA")
                // Formatted to one decimal in the uk-UA locale: 4.56 becomes 4,6. The bar gets the
                // unrounded 4.56 in 0.1 steps.
                val ratingValueString = String.format(localeUa, "%.1f", ratingValueDouble)

                b.headerBlock.ratingBar.stepSize = 0.1f
                b.headerBlock.ratingBar.rating = ratingValueDouble.toFloat()
                b.headerBlock.title.text = ratingValueString
            }

            val reviewCount = viewModel.getFeedbackBlock()?.usersRatingBlock?.reviewCount
            if (reviewCount != null) {
                // reviewCount is truncated to an Int for the plural-free format string.
                b.headerBlock.count.text = getString(R.string.reviews_fragment_reviews_count_text, reviewCount.toInt())
            }

            // A missing percentage counts as 0 and takes the else branch.
            val percentRecommends = viewModel.getFeedbackBlock()?.usersRatingBlock?.percentRecommends ?: 0
            if (percentRecommends > 0) {
                // The bar receives the percentage times 0.01, so 85 gives 0.85, while the label
                // shows 85.
                b.ratingBlock.progressBar.progress = (percentRecommends * 0.01).toFloat()
                b.ratingBlock.valueLabel.text = percentRecommends.toString()
            } else {
                // With no recommendation percentage the block is hidden and the header gets a
                // fixed width of 372 dp.
                setGone(b.ratingBlock.root)

                val params = b.headerBlock.root.layoutParams as LinearLayout.LayoutParams
                params.width = 372.dpToPx()
                b.headerBlock.root.layoutParams = params
            }
        }

        // With criteria ratings the summary card is shown and filled. Without them the card is
        // left as it is, and the rating block gets a 20 dp end margin.
        viewModel.getRatings().observe(viewLifecycleOwner) { filteredList ->
            if (!filteredList.isNullOrEmpty()) {
                getBinding().summaryBlock.card.visibility = View.VISIBLE
                getBinding().summaryBlock.criteriaView.setData(filteredList)
            } else {
                val params = getBinding().ratingBlock.root.layoutParams as? LinearLayout.LayoutParams
                if (params != null) {
                    params.marginEnd = 20.dpToPx()
                    getBinding().ratingBlock.root.layoutParams = params
                }
            }
        }

        // The first emission creates the sort adapter; later emissions replace its items in place.
        // The option flagged isActive is shown in the filter row.
        viewModel.getTabs().observe(viewLifecycleOwner) { options ->
            if (options == null) return@observe
            if (sortAdapter == null) {
                sortAdapter = LabelSpinnerAdapter(requireContext(), options)
            } else {
                sortAdapter?.replaceItems(options)
            }
            val activeOption = options.firstOrNull { it.isActive }
            filterAdapter.setSortOption(activeOption)
        }

        // Sets the badge, the footer text, the bonus hint and the form margins for the current
        // tab. Reviews with items get 34 dp sides when there is a bonus and 19 dp without one.
        // Questions get 20 dp sides and a 12 dp top. Any other case, such as an empty reviews tab,
        // leaves all margins at 0.
        viewModel.reviews.observe(viewLifecycleOwner) { list ->
            if (list == null) return@observe
            val b = getBinding()
            var marginHorizontal = 0
            val marginTop: Int

            if (viewModel.getCurrentTab() == ReviewTab.REVIEWS && list.isNotEmpty()) {
                Glide.with(requireContext())
                    .load(R.drawable.reviews_fragment_res_2)
                    .into(b.badgeIcon)
                b.footerText.text = getString(R.string.reviews_fragment_add_button_text_text_2)
                setVisible(b.chipScroll)
                // The gallery is shown again only if it has already received items.
                if (galleryItemsVisible) {
                    setVisible(getBinding().gallery)
                }

                if (viewModel.getFeedbackBlock()?.bonuses != null) {
                    TextViewUtil.setHtmlText(b.countText, viewModel.getFeedbackBlock()?.bonuses?.tooltipText)
                    setVisible(b.divider)
                    setVisible(b.countText)
                    setVisible(b.spaceBottom)
                    marginHorizontal = 34.dpToPx()
                } else {
                    setGone(b.divider)
                    setGone(b.countText)
                    setGone(b.spaceBottom)
                    marginHorizontal = 19.dpToPx()
                }
                marginTop = 0
            } else if (viewModel.getCurrentTab() == ReviewTab.QUESTIONS) {
                Glide.with(requireContext())
                    .load(R.drawable.reviews_fragment_res)
                    .into(b.badgeIcon)
                b.footerText.text = getString(R.string.reviews_fragment_add_button_text_text)
                setVisible(b.formLayout)
                setGone(b.chipScroll)
                setGone(getBinding().gallery)
                setGone(b.divider)
                setGone(b.countText)
                setGone(b.spaceBottom)
                marginHorizontal = 20.dpToPx()
                marginTop = 12.dpToPx()
            } else {
                marginTop = 0
            }

            val params = b.formLayout.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = marginHorizontal
            params.marginEnd = marginHorizontal
            params.topMargin = marginTop
            b.formLayout.layoutParams = params

            val labelRes = if (viewModel.getCurrentTab() == ReviewTab.REVIEWS) R.string.reviews_fragment_label_res_2 else R.string.reviews_fragment_label_res
            b.ratingText.text = b.root.context.getString(labelRes)

            // countText is set on every emission, even when the bonus branch hides it.
            b.countText.text = viewModel.getSelectedTabCount()

            val titleRes = if (viewModel.getCurrentTab() == ReviewTab.QUESTIONS) R.string.reviews_fragment_title_res_4 else R.string.reviews_fragment_title_res_3
            b.titleText.text = getString(titleRes)

            // Posting queues loadReviewsList to run on the main thread after this observer
            // returns, after the view changes above.
            getBinding().reviewsList.post {
                loadReviewsList(list)
            }
        }

        setupScrollPaging()

        viewModel.getGalleryLoadState().observe(viewLifecycleOwner, EventObserver<ProgressState> { metaData ->
            getBinding().gallery.setLoading(metaData.visible)
        })

        viewModel.getReviewsLoadState().observe(viewLifecycleOwner, EventObserver<ProgressState> { metaData ->
            showLoader(metaData.visible)
        })

        // Refreshes the voted item's row by id, passing 0 when the flag is true and -1 otherwise.
        viewModel.getVoteEvents().observe(viewLifecycleOwner, EventObserver<Pair<Int, Boolean>> { pair ->
            reviewAdapter.notifyItemChangedById(pair.first, if (pair.second) 0 else -1)
        })

        viewModel.getVoteResult().observe(viewLifecycleOwner) { likeData ->
            if (likeData == null) return@observe
            // The shared LikesCache is keyed by the (parent id, child id) pair, so a media vote
            // and its parent item's vote are stored separately.
            val key = likeData.parentItemId to likeData.childItemId
            LikesCache.likes[key] = likeData
            if (likeData.isLiked) {
                // The insert subscription goes into disposables, so onDestroyView cancels it.
                disposables.add(likeRepository.insertLike(likeData.parentItemId, likeData.childItemId).subscribe { })
            } else {
                likeRepository.delete(likeData.parentItemId, likeData.childItemId)
            }
            // The parent's row is redrawn so it reads the updated cache.
            reviewAdapter.notifyItemChangedById(likeData.parentItemId, -1)
        }

        viewModel.getCommentAdded().observe(viewLifecycleOwner, EventObserver<Boolean> { added ->
            if (added) {
                getBinding().searchInput.text?.clear()
                setGone(getBinding().formGroup)
                hideKeyboard()

                BlackToastFragment.newInstance(getString(R.string.reviews_fragment_new_instance), R.drawable.reviews_fragment_new_instance, 3000L)
                    .show(parentFragmentManager, AddYoutubeLinkDialog.getTagName())
            }
        })

        viewModel.galleryItems.observe(viewLifecycleOwner) { event ->
            val product = product ?: return@observe
            ReviewsGalleryDetailDialog
                .newInstance(
                    product,
                    event.items,
                    viewModel.getGalleryPage(),
                    true,
                    event.position,
                    event.items.size
                )
                .show(parentFragmentManager.beginTransaction().addToBackStack(tag), tag)
        }
    }

    /**
     * Chooses the screen state for a list. With items, the empty block is hidden and, on the
     * reviews tab, the gallery is set up once. With no items and an active query, the no-results
     * text shows. With no items and no query, the tab's empty state shows, but only once reviews
     * holds a value. setListVisibility then keeps the footer visible while a query is active.
     */
    private fun loadReviewsList(list: List<ReviewListWrapperModel>) {
        val isSearching = viewModel.getQuery().isNotEmpty()
        if (list.isNotEmpty()) {
            showEmptyReviewsState(false, viewModel.getFeedbackBlock()?.bonuses)
            setGone(getBinding().galleryBlock.root)
            if (!galleryReady && viewModel.getCurrentTab() == ReviewTab.REVIEWS) {
                setupGallery()
            }
        } else if (isSearching) {
            showEmptyMessageState(viewModel.getQuery())
        } else if (viewModel.reviews.value != null) {
            showEmptyReviewsState(true, viewModel.getFeedbackBlock()?.bonuses)
        }
        setListVisibility(list.isNotEmpty(), isSearching)
        // After a filter or sort change, scrolling stops and the adapter is emptied before the new
        // items are set. Clearing the flag means later emissions update the existing rows.
        if (sortChanged) {
            getBinding().reviewsList.stopScroll()
            reviewAdapter.submitList(null)
            sortChanged = false
        }
        reviewAdapter.setQuery(viewModel.getQuery())
        reviewAdapter.setItems(list)
        // The loader is hidden here as well as by the load-state observer, so it goes away once
        // rows are set.
        setGone(getBinding().loadingAnimation)
    }

    private fun loadMoreReplies(type: String, itemId: Int, commentCount: Int, page: Int) {
        // Review paging loads comments and question paging loads answers. Any other type does
        // nothing.
        if (type == "review") {
            viewModel.loadComments(product?.productId!!, itemId, commentCount, page)
        } else if (type == "question") {
            viewModel.loadAnswers(product?.productId!!, itemId, commentCount, page)
        }
    }

    private fun vote(
        type: String,
        isSelected: Boolean,
        itemId: Int,
        mediaPosition: Int = -1,
    ) {
        // A stored user id lets the vote go out at once. Otherwise the authorization dialog opens,
        // and the same vote is sent only when it reports success. mediaPosition stays -1 for votes
        // not tied to a media item.
        if (Utils.hasUserId()) {
            viewModel.sendVote(type, isSelected, itemId, mediaPosition)
        } else {
            val transaction = parentFragmentManager.beginTransaction()
                .addToBackStack(AuthorizationDialog.TAG)
            AuthorizationDialog.newInstance()
                .setOnDismissListener { authorized ->
                    if (authorized) {
                        viewModel.sendVote(type, isSelected, itemId, mediaPosition)
                    }
                }
                .show(transaction, "")
        }
    }

    private fun submitReplyInput(itemId: Int, type: String, author: String) {
        // The shared input doubles as the reply field; its hint names the author being answered.
        getBinding().searchInput.hint = getString(R.string.reviews_fragment_reply_input_hint, author)

        // The previous watcher is removed first, so repeated reply taps do not stack watchers on
        // the input.
        replyWatcher?.let { getBinding().searchInput.removeTextChangedListener(it) }
        getBinding().searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) {
                    // A blank input shows one send icon and any text shows the other. The icon
                    // does not change until the first edit.
                    getBinding().sendIcon.setImageResource(R.drawable.reviews_fragment_reply_send_button_image_resource_2)
                } else {
                    getBinding().sendIcon.setImageResource(R.drawable.reviews_fragment_reply_send_button_image_resource)
                }
            }
        }.also { replyWatcher = it })

        // Shows the reply form, focuses the input and asks for the keyboard without forcing it.
        setVisible(getBinding().formGroup)

        getBinding().searchInput.requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(getBinding().searchInput, InputMethodManager.SHOW_IMPLICIT)

        // The send click is rebound on each call, so it posts to the item chosen last.
        getBinding().sendIcon.setOnDebouncedClickListener {
            submitReply(itemId, type)
        }
    }

    /**
     * Blank text is ignored. The types answer and question post an answer, review and comment post
     * a comment, and any other type sends nothing. A missing user name is sent as an empty string.
     */
    private fun submitReply(itemId: Int, type: String) {

        val userText = getBinding().searchInput.text.toString()
        if (userText.isBlank()) return

        val userName = AppPrefs.getInstance().getUserName() ?: ""

        when (type) {
            "answer", "question" -> {
                viewModel.postAnswer(itemId, userText, userName)
            }
            "review", "comment" -> {
                viewModel.postComment(itemId, userText, userName)
            }
        }
    }

    private fun setupSearch() {
        // The search, camera, hint and mic views all start hidden. The mic view then works as a
        // clear button, and the hint view works as a cancel control while the field has focus.
        getSearchBinding().searchIcon.visibility = View.GONE
        getSearchBinding().cameraIcon.visibility = View.GONE
        getSearchBinding().hintView.visibility = View.GONE
        getSearchBinding().micIcon.visibility = View.GONE

        getSearchBinding().hintView.setTextColor(ContextCompat.getColor(requireContext(), R.color.reviews_fragment_button_cancel_text_text_color))
        getSearchBinding().micIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.reviews_fragment_image_tint_list))

        getSearchBinding().searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val txt: CharSequence = s.toString()
                // The mic view is shown only while the field has text.
                getSearchBinding().micIcon.visibility = if (txt.isNotEmpty()) View.VISIBLE else View.GONE
                (viewModel.getQueryInput() as PublishSubject<CharSequence>).onNext(txt)
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Focusing collapses the app bar and shows the cancel view. Losing focus hides it and
        // rebinds every row.
        getSearchBinding().searchField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                collapseAppBar()
                setVisible(getSearchBinding().hintView)
            } else {
                setGone(getSearchBinding().hintView)
                reviewAdapter.notifyDataSetChanged()
            }
        }

        // The search key closes the keyboard, drops focus and consumes the action. Other actions
        // are left to the default handling.
        getSearchBinding().searchField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                getSearchBinding().searchField.clearFocus()
                true
            } else false
        }

        getSearchBinding().hintView.setOnDebouncedClickListener {
            getSearchBinding().searchField.clearFocus()
            hideKeyboard()
        }

        getSearchBinding().micIcon.setOnDebouncedClickListener {
            getSearchBinding().searchField.text.clear()
        }

        // Sets the initial hint for whichever tab is checked.
        updateSearchHint()
    }

    /**
     * The search bar is the footerBlock include of the main binding.
     */
    private fun getSearchBinding(): SearchBarBinding = getBinding().footerBlock

    /**
     * Throws NullPointerException when called before onCreateView or after onDestroyView.
     */
    private fun getBinding() = binding!!

    private fun applySortSelection(option: SortOption) {
        // sortChanged makes loadReviewsList empty the adapter before the reloaded list arrives.
        sortChanged = true
        viewModel.refreshIfSelectionChanged(
            product?.productId ?: 0,
            option.sortId,
            option.sortOrder
        )
    }

    /**
     * Only downward scrolls count. When fewer than 4 rows remain past the last visible one, the
     * current tab is refreshed with the active sort. For example, 20 items with row 17 visible
     * gives 20 - 17 = 3, which triggers a refresh. Every qualifying scroll event calls refreshTab
     * again.
     */
    private fun setupScrollPaging() {
        getBinding().reviewsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                if (dy <= 0) return
                val layout = rv.layoutManager as? LinearLayoutManager ?: return
                val total = reviewAdapter.itemCount
                val lastVisible = layout.findLastVisibleItemPosition()
                if (total > 0 && total - lastVisible < 4) {
                    viewModel.refreshTab(
                        product?.productId ?: 0,
                        getSelectedSortItem()?.sortId,
                        getSelectedSortItem()?.sortOrder
                    )
                }
            }
        })
    }

    /**
     * Opens a modal popup under the tapped chip. Its width is the widest measured row plus a
     * padding dimension. Choosing an option marks it checked, applies it and shows it in the
     * filter row; the popup closes on any tap.
     */
    private fun showSortPopup(anchor: View) {
        // Until getTabs() emits for the first time there is no adapter and the popup is not
        // shown.
        val adapter = sortAdapter ?: return
        val popup = ListPopupWindow(requireContext())
        popup.setAdapter(adapter)
        popup.anchorView = anchor
        popup.isModal = true
        popup.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.reviews_fragment_b))
        popup.setContentWidth(measureMaxWidth(adapter) + resources.getDimensionPixelSize(R.dimen.reviews_fragment_measure_max_width))
        popup.setVerticalOffset(resources.getDimensionPixelSize(R.dimen.reviews_fragment_k))
        popup.setOnItemClickListener { _, _, position, _ ->
            val option = adapter.getItem(position) as SortOption?
            if (option != null) {
                adapter.setSelectedPosition(position)
                applySortSelection(option)
                filterAdapter.setSortOption(option)
            }
            popup.dismiss()
        }
        popup.show()
    }

    /**
     * Measures each row without size limits, reusing one view across rows, and returns the widest
     * measured width. With no options it returns 0. The throwaway FrameLayout only gives the
     * inflater a parent to create layout params from.
     */
    private fun measureMaxWidth(adapter: LabelSpinnerAdapter): Int {
        val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        var view: View? = null
        var max = 0
        for (i in 0 until adapter.count) {
            view = adapter.getView(i, view, FrameLayout(requireContext()))
            view.measure(w, h)
            max = maxOf(max, view.measuredWidth)
        }
        return max
    }

    /**
     * Bottom padding is the keyboard height while the keyboard is visible, and the system bar
     * height otherwise. The insets are returned unchanged, so they still reach other listeners.
     */
    private fun applyImeInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val bottom = if (insets.isVisible(WindowInsetsCompat.Type.ime()))
            ime.bottom
        else
            systemBars.bottom

        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            bottom
        )
        return insets
    }

    /**
     * Only YouTube links pass the filter. Up to 4 thumbnail loads run at once, and errors are
     * delayed so one failing load does not stop the rest. Each result is added to the gallery on
     * the main thread, and the subscription is kept in disposables.
     */
    private fun loadGallery(listItems: List<GalleryModel>) {
        val subscription = Observable
            .fromIterable(listItems)
            .filter(VideoLinkFilter)
            .flatMap(VideoThumbnailLoader, true, 4)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (model, preview) ->
                    getBinding().gallery.addItem(
                        model.mediaFile ?: "",
                        preview,
                        model.text ?: ""
                    )
                },
                ErrorLogger
            )
        disposables.add(subscription)
    }

    private fun setupGallery() {
        // The flag is set before the product check, so setupGallery does not run again even when
        // product is null.
        galleryReady = true
        val galleryProduct = product ?: return
        getBinding().gallery.setTopDivider(false)
        getBinding().gallery.setBottomSpace(true)
        getBinding().gallery.setHorizontalPadding(19)
        getBinding().gallery.setTitle(getString(R.string.reviews_fragment_reviews_gallery_title))
        // Scrolling the gallery requests more gallery items for the product.
        getBinding().gallery.setOnScrollListener {
            viewModel.loadGallery(galleryProduct.productId)
        }
        viewModel.getGalleryLoadState().observe(viewLifecycleOwner, EventObserver<ProgressState> { metaData ->
            getBinding().gallery.setLoading(metaData.visible)
        })
        getBinding().gallery.setOnTitleClickListener {
            // Opens the full gallery with the items already shown, the current page, the
            // all-loaded flag and the counter, so it continues from where the strip stopped.
            val items = getBinding().gallery.getItems().toMutableList()
            ProductGalleryFragment
                .create(
                    galleryProduct,
                    items,
                    viewModel.getGalleryPage(),
                    viewModel.isGalleryAllLoaded(),
                    viewModel.getGalleryCounter(),
                    true
                )
                .show(parentFragmentManager.beginTransaction().addToBackStack(tag), tag)
        }
        // Opens the detail dialog at the tapped position with the same paging state.
        getBinding().gallery.setOnItemClickListener { _, position ->
            val items = getBinding().gallery.getItems().toMutableList()
            val currentProduct = product
            if (currentProduct != null) {
                ReviewsGalleryDetailDialog
                    .newInstance(
                        currentProduct,
                        items,
                        viewModel.getGalleryPage(),
                        viewModel.isGalleryAllLoaded(),
                        position,
                        viewModel.getGalleryCounter()
                    )
                    .show(parentFragmentManager.beginTransaction().addToBackStack(tag), tag)
            }
        }
        viewModel.getGallery().observe(viewLifecycleOwner) { raw ->
            viewModel.setGalleryLoading(false)
            val models = raw.filterNotNull()
            if (models.isEmpty()) {
                getBinding().gallery.visibility = View.GONE
                return@observe
            }
            getBinding().gallery.visibility = View.VISIBLE
            galleryItemsVisible = true
            val items = models.map { model ->
                val isYoutube = YoutubeLinks.isYoutubeUrl(model.mediaFile ?: "")
                // YouTube items get their preview later from loadGallery
                GalleryItem(model, if (isYoutube) "" else model.mediaFile ?: "", isYoutube)
            }
            // Non-YouTube items use their mediaFile as the preview. loadGallery is then started
            // for the same models.
            getBinding().gallery.setItems(items)
            loadGallery(models)
        }
        viewModel.loadGallery(galleryProduct.productId)
    }

    /**
     * With no list, nested scrolling is turned off and the app bar consumes touches, so it cannot
     * be dragged. The chip row is changed only on the reviews tab. The footer hides only when
     * there is no list and no active query.
     */
    private fun setListVisibility(show: Boolean, showEmpty: Boolean) {
        getBinding().reviewsList.isNestedScrollingEnabled = show
        getBinding().appBar.setOnTouchListener(if (show) null else View.OnTouchListener { _, _ -> true })

        getBinding().titleText.visibility = if (show) View.VISIBLE else View.GONE
        getBinding().subtitleText.visibility = if (show) View.VISIBLE else View.GONE
        if (viewModel.getCurrentTab() == ReviewTab.REVIEWS) {
            getBinding().chipScroll.visibility = if (show) View.VISIBLE else View.GONE
        }
        getBinding().formLayout.visibility = if (show) View.VISIBLE else View.GONE
        // footerLayout stays visible while a query is active, even with no results.
        getBinding().footerLayout.visibility = if (!show && !showEmpty) View.GONE else View.VISIBLE
        getBinding().reviewsList.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Returns the current tab's active option, or null before getTabs has a value.
     */
    private fun getSelectedSortItem(): SortOption? =
        viewModel.getTabs().value?.firstOrNull { it.isActive }

    /**
     * Showing the loader hides the list, the gallery, the empty block, the form, the chips and the
     * titles. Hiding it only removes the loader; loadReviewsList restores the other views.
     */
    private fun showLoader(show: Boolean) {
        if (show) {
            getBinding().loadingAnimation.visibility = View.VISIBLE
            setGone(getBinding().galleryBlock.root)
            setGone(getBinding().reviewsList)
            setGone(getBinding().footerLayout)
            setGone(getBinding().gallery)
            setGone(getBinding().formLayout)
            setGone(getBinding().chipScroll)
            setGone(getBinding().titleText)
            setGone(getBinding().subtitleText)
        } else {
            getBinding().loadingAnimation.visibility = View.GONE
        }
    }

    /**
     * Fills the shared empty block for the current tab. Reviews get the image, a 107 dp title
     * offset and a 6 dp button offset, with 34 dp button sides when bonuses exist and 19 dp
     * otherwise. Questions get no image and no bonus, 210 dp and 14 dp offsets and 19 dp sides.
     * With isEmpty false the block is just hidden.
     */
    private fun showEmptyReviewsState(isEmpty: Boolean, bonuses: Bonuses?) {
        if (isEmpty) {
            setVisible(getBinding().galleryBlock.root)

            val titleTopMargin: Int
            val buttonTopMargin: Int
            val titleRes: Int
            val subtitleRes: Int
            val imageRes: Int
            val buttonTextRes: Int
            val buttonHorizontalMargin: Int
            if (viewModel.getCurrentTab() == ReviewTab.REVIEWS) {
                setVisible(getBinding().galleryBlock.image)
                titleTopMargin = 107.dpToPx()
                buttonTopMargin = 6.dpToPx()
                titleRes = R.string.reviews_fragment_title_res_2
                subtitleRes = R.string.reviews_fragment_subtitle_res_2
                imageRes = R.drawable.reviews_fragment_res_2
                buttonTextRes = R.string.reviews_fragment_add_button_text_text_2
                if (bonuses != null) {
                    TextViewUtil.setHtmlText(getBinding().galleryBlock.badge, bonuses.tooltipText)
                    setVisible(getBinding().galleryBlock.badge)
                    setVisible(getBinding().galleryBlock.divider)
                    buttonHorizontalMargin = 34.dpToPx()
                } else {
                    setGone(getBinding().galleryBlock.badge)
                    setGone(getBinding().galleryBlock.divider)
                    buttonHorizontalMargin = 19.dpToPx()
                }
            } else {
                setGone(getBinding().galleryBlock.badge)
                setGone(getBinding().galleryBlock.divider)
                setGone(getBinding().galleryBlock.image)
                buttonHorizontalMargin = 19.dpToPx()
                buttonTopMargin = 14.dpToPx()
                titleTopMargin = 210.dpToPx()
                titleRes = R.string.reviews_fragment_title_res
                subtitleRes = R.string.reviews_fragment_subtitle_res
                imageRes = R.drawable.reviews_fragment_res
                buttonTextRes = R.string.reviews_fragment_add_button_text_text
            }

            getBinding().galleryBlock.title.text = getString(titleRes)
            getBinding().galleryBlock.subtitle.text = getString(subtitleRes)
            // The caption is emptied because showEmptyMessageState uses it for the no-results
            // text.
            getBinding().galleryBlock.caption.text = ""
            Glide.with(requireContext())
                .load(imageRes)
                .into(getBinding().galleryBlock.icon)
            getBinding().galleryBlock.label.text = getString(buttonTextRes)

            val buttonParams = getBinding().galleryBlock.linearLayout.layoutParams as ConstraintLayout.LayoutParams
            buttonParams.marginStart = buttonHorizontalMargin
            buttonParams.marginEnd = buttonHorizontalMargin
            buttonParams.topMargin = buttonTopMargin
            getBinding().galleryBlock.linearLayout.layoutParams = buttonParams

            val titleParams = getBinding().galleryBlock.title.layoutParams as ConstraintLayout.LayoutParams
            titleParams.topMargin = titleTopMargin
            getBinding().galleryBlock.title.layoutParams = titleParams

            getBinding().galleryBlock.linearLayout.setOnDebouncedClickListener {
                openAddDialog()
            }
        } else {
            setGone(getBinding().galleryBlock.root)
        }
    }

    private fun openAddDialog() {
        val p = product ?: return

        // The tab decides which dialog opens and its back-stack tag.
        val (dialogTag, dialog) = if (viewModel.getCurrentTab() == ReviewTab.REVIEWS) {
            "AddProductReviewDialog" to WriteReviewFragment.newInstance(p.productId, p.image, p.name)
        } else {
            "AddProductQuestionDialog" to AddProductQuestionDialog.newInstance(p.productId, p.image, p.name)
        }

        // With a stored user id the dialog opens at once. Otherwise the authorization dialog opens
        // through the activity's fragment manager, but only when the context is a MainActivity,
        // and the add dialog follows only if authorization succeeds.
        if (Utils.hasUserId()) {
            dialog.show(parentFragmentManager.beginTransaction().addToBackStack(dialogTag), dialogTag)
        } else if (context is MainActivity) {
            val transaction = (context as MainActivity).supportFragmentManager.beginTransaction()
            AuthorizationDialog.newInstance()
                .setOnDismissListener { authorized ->
                    if (authorized) {
                        dialog.show(parentFragmentManager.beginTransaction().addToBackStack(dialogTag), dialogTag)
                    }
                }
                .show(transaction, "")
        }
    }

    /**
     * Reuses the empty block to show no search results. Only the caption carries text, the title's
     * top margin is set to 100 dp, and the image, button, divider and badge are hidden.
     */
    private fun showEmptyMessageState(query: String) {
        collapseAppBar()
        setVisible(getBinding().galleryBlock.root)
        setGone(getBinding().galleryBlock.image)
        setGone(getBinding().galleryBlock.linearLayout)
        setGone(getBinding().galleryBlock.divider)
        setGone(getBinding().galleryBlock.badge)

        getBinding().galleryBlock.title.text = ""
        getBinding().galleryBlock.subtitle.text = ""
        getBinding().galleryBlock.caption.text = getString(R.string.reviews_fragment_empty_search_text_text, query)

        val params = getBinding().galleryBlock.title.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = 100.dpToPx()
        getBinding().galleryBlock.title.layoutParams = params
    }

    private fun updateSearchHint() {
        // The hint follows the checked tab: one string when the reviews tab is checked, the other
        // otherwise.
        val hintId = if (getBinding().filterAll.isChecked)
            R.string.reviews_fragment_res_2
        else
            R.string.reviews_fragment_res
        getSearchBinding().searchField.hint = getString(hintId)
    }

    /**
     * Reviews offer five sorts and questions four. In each list the first option, by_usefulness,
     * is the only one built with both flags true. NONE gets an empty list.
     */
    private fun buildSortOptions(tab: ReviewTab): List<SortOption> {
        return when (tab) {
            ReviewTab.REVIEWS -> listOf(
                SortOption("by_usefulness", null, getString(R.string.reviews_fragment_sort_option_6), true, R.drawable.reviews_fragment_sort_option_3, true),
                SortOption("by_date", null, getString(R.string.reviews_fragment_sort_option_2), false, R.drawable.reviews_fragment_sort_option_5, false),
                SortOption("by_date", "asc", getString(R.string.reviews_fragment_sort_option_3), false, R.drawable.reviews_fragment_sort_option_4, false),
                SortOption("by_rating", "asc", getString(R.string.reviews_fragment_sort_option_5), false, R.drawable.reviews_fragment_sort_option_2, false),
                SortOption("by_rating", null, getString(R.string.reviews_fragment_sort_option_4), false, R.drawable.reviews_fragment_sort_option, false)
            )
            ReviewTab.QUESTIONS -> listOf(
                SortOption("by_usefulness", null, getString(R.string.reviews_fragment_sort_option_6), true, R.drawable.reviews_fragment_sort_option_3, true),
                SortOption("by_date", null, getString(R.string.reviews_fragment_sort_option_2), false, R.drawable.reviews_fragment_sort_option_5, false),
                SortOption("by_date", "asc", getString(R.string.reviews_fragment_sort_option_3), false, R.drawable.reviews_fragment_sort_option_4, false),
                SortOption("by_answers_count", null, getString(R.string.reviews_fragment_sort_option), false, R.drawable.reviews_fragment_sort_option_2, false)
            )
            else -> emptyList()
        }
    }

    protected fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard through the fragment view's window token. Clearing focus then runs
        // the focus listener, which hides the cancel view and rebinds the rows.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
        getSearchBinding().searchField.clearFocus()
    }

    private fun getScreenName() = "Review"

    /**
     * Shifts the app bar up by contentLayout's height. Nothing happens if the bar's behavior is
     * not an AppBarLayout.Behavior.
     */
    private fun collapseAppBar() {
        val layoutParams = getBinding().appBar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior as? AppBarLayout.Behavior ?: return
        behavior.setTopAndBottomOffset(-getBinding().contentLayout.height)
    }

    companion object {
        private val TAG = ReviewsFragment::class.java.simpleName
        fun getTagName() = TAG

        @JvmStatic
        fun newInstance(product: Product) = ReviewsFragment().apply {
            this.product = product
            arguments = Bundle()
        }
    }

    // Shows the sheet with the given tag once the callback reports true.
    fun showSheetIfConfirmed(sheet: BottomSheetDialogFragment, tag: String): (Boolean) -> Unit = { confirmed ->
        if (confirmed) {
            sheet.show(parentFragmentManager.beginTransaction().addToBackStack(tag), tag)
        }
    }

    /**
     * A null mediaFile is checked as an empty string.
     */
    object VideoLinkFilter : (GalleryModel) -> Boolean {
        override fun invoke(model: GalleryModel): Boolean {
            return YoutubeLinks.isYoutubeUrl(model.mediaFile ?: "")
        }
    }

    /**
     * Loads a thumbnail on the io scheduler. After 3 seconds, or on any error, it emits
     * video_unavailable instead, so one bad link still yields an item. Each result is paired with
     * its model.
     */
    object VideoThumbnailLoader : (GalleryModel) -> ObservableSource<out Pair<GalleryModel, String>> {
        override fun invoke(model: GalleryModel): ObservableSource<out Pair<GalleryModel, String>> {
            return YoutubeLinks
                .loadThumbnail(model.mediaFile ?: "")
                .timeout(3L, TimeUnit.SECONDS)
                .onErrorReturnItem("video_unavailable")
                .map { thumb -> model to thumb }
                .subscribeOn(Schedulers.io())
                .toObservable()
        }
    }

    /**
     * Logs a failed preview at verbose level. It is the error handler for the subscription in
     * loadGallery.
     */
    object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Logger.verbose("Error receiving YouTube preview: " + error.message)
        }
    }
}
