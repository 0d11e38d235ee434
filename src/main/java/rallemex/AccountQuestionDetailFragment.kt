/*
 * Shows one account question with its answers on a scroll page and lets the user vote on it.
 * onCreate reads a QuestionItem from the arguments and hands it to the view model. onViewCreated
 * builds the detail binding before it subscribes, and each model the view model publishes is
 * rebound into the frame by showItem. Votes go through sendVote, which asks the user to sign in
 * when there is no user id. Vote results are written to LikesCache and the like repository, then
 * the view is redrawn from the view model's state.
 */
package rallemex

import allo.ua.R
import allo.ua.data.models.review_and_questions.Item
import allo.ua.ui.product_card.ProductCardFragment
import allo.ua.ui.reviews_questions_new.account_questions.QuestionItem
import allo.ua.utils.Utils
import allo.ua.utils.toolbar.ToolbarConfig
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth2.AuthorizationDialog
import app.ui.base.ViewModelFragment
import app.ui.binding.ReviewQuestionDetailBinding
import app.ui.binding.ScrollPageBinding
import app.event.EventObserver
import extensions.setOnDebouncedClickListener
import cache.LikesCache
import app.data.review.ReviewLikeRepository
import app.data.review.ReviewLikeRepositoryImpl
import app.reviews.ReviewActions
import app.reviews.LayoutMode
import app.reviews.ReviewViewHolder
import ui.reviews.ReviewLikeData
import ui.reviews.ReviewListWrapperModel

open class AccountQuestionDetailFragment :
    ViewModelFragment<AccountQuestionViewModel>(
        AccountQuestionViewModel::class.java
    ) {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws through the !! in its getter.
     */
    private var _binding: ScrollPageBinding? = null

    /**
     * Inflated with attach set to false in setupViews, so showItem can move its root into
     * firstFrame itself.
     */
    private lateinit var reviewItemBinding: ReviewQuestionDetailBinding
    private val binding: ScrollPageBinding get() = _binding!!
    /**
     * Null until setupViews runs, which is why showItem calls bind through a safe call.
     */
    private var adapter: ReviewViewHolder? = null
    /**
     * Filled in onCreate and read once by setupViews for the page title, so a missing question
     * leaves it empty.
     */
    private var questionTitle = ""

    val tracker: ReviewLikeRepository = ReviewLikeRepositoryImpl

    /**
     * Callbacks from ReviewViewHolder: media and link votes go to sendVote, page actions load more
     * answers, and item and text actions do nothing.
     */
    private val listener: ReviewActions = object : ReviewActions {
        override fun onMediaSelected(type: String, parentItemId: Int, position: Int, likes: Boolean) {
            sendVote(type, likes, parentItemId, position)
        }

        override fun onItemClicked(item: Item, position: Int) { }

        override fun onLinkClicked(type: String, itemId: Int, like: Boolean) {
            // -1 takes the child position here, so link votes are keyed in LikesCache as (itemId,
            // -1).
            sendVote(type, like, itemId, -1)
        }

        override fun onTextAction(itemId: Int, type: String, author: String) { }

        override fun onPageAction(type: String, itemId: Int, commentsQty: Int, pageNumber: Int) {
            // The view model drops this call while an answers request is already running.
            viewModel.loadAnswers(itemId, commentsQty, pageNumber)
        }
    }

    /**
     * The arguments are captured by the dismiss listener, so after a successful sign-in the same
     * vote is sent; if the dialog is dismissed without authorization, nothing is sent.
     */
    private fun sendVote(type: String, like: Boolean, itemId: Int, childItemId: Int) {
        if (Utils.hasUserId()) {
            viewModel.vote(type, like, itemId, childItemId)
        } else {
            parentFragmentManager.beginTransaction()
                .addToBackStack(AuthorizationDialog.TAG)
                .let { transaction ->
                    AuthorizationDialog.newInstance()
                        .setOnDismissListener { isAuthorized ->
                            if (isAuthorized) viewModel.vote(type, like, itemId, childItemId)
                        }
                        .show(transaction, "")
                }
        }
    }

    private fun observeData() {
        viewModel.answersSignal.observe(viewLifecycleOwner, EventObserver { r -> showItem(r) })
        // The cache entry is overwritten for the same (parent, child) pair, so only the latest
        // vote state is kept; the redraw then uses viewModel.state, which voting does not change.
        viewModel.voteLiveData.observe(viewLifecycleOwner) { model: ReviewLikeData ->
            LikesCache.likes[model.parentItemId to model.childItemId] =
                ReviewLikeData(model.parentItemId, model.childItemId, model.likesAmount, model.isLiked)
            if (model.isLiked) {
                // The insert subscription is added through addDisposable, while the delete call is
                // made directly.
                addDisposable(tracker.insertLike(model.parentItemId, model.childItemId).subscribe({ }))
            } else {
                tracker.delete(model.parentItemId, model.childItemId)
            }
            showItem(viewModel.state)
        }
    }

    override fun refreshIfPending() {
        super.refreshIfPending()
        // Hides the toolbar for this screen and passes the account menu label as the action text.
        getToolbarManager()?.setMenuCallback(ToolbarConfig.ToolbarState.NONE)
            ?.setPrimaryAction(
                ToolbarConfig.ToolbarElement.HIDE_TOOLBAR,
                ToolbarConfig.ToolbarState.GONE_STATE,
                getString(R.string.account_menu_menu)
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 33 and above the typed getParcelable is used; older versions cast the untyped
        // result, so a value of another type gives null and no question is loaded.
        arguments?.let { arguments: Bundle ->
            val question = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable(ARG_QUESTION, QuestionItem::class.java)
            } else {
                @Suppress("DEPRECATION") arguments.getParcelable<Parcelable>(ARG_QUESTION) as? QuestionItem
            }
            question?.let {
                viewModel.loadQuestion(it)
                questionTitle = question.product.name
            }
        } ?: run {
            val review = QuestionItem()
            viewModel.loadQuestion(review)
            questionTitle = review.product.name
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScrollPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is cleared so that no view references outlive the destroyed view.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // setupViews must run first, because showItem reads the lateinit reviewItemBinding and
        // would throw if a model arrived before it was set.
        observeData()
    }

    private fun setupViews() {
        reviewItemBinding =
            ReviewQuestionDetailBinding.inflate(layoutInflater, binding.firstFrame, false)
        adapter = ReviewViewHolder(reviewItemBinding, listener, replyHidden = true )

        binding.titleText.text = getString(R.string.question_detail_fragment_title, questionTitle)

        binding.imageView.setOnDebouncedClickListener { dispatchBackPress() }

        // viewModel.page holds the product entity id that loadQuestion stored, not a page index.
        binding.footerText.setOnDebouncedClickListener { openProductCard(viewModel.page) }
    }

    /**
     * Protected so that subclasses of this open class can open a product card the same way.
     */
    protected fun openProductCard(productId: Int) {
        addFragmentToHost(ProductCardFragment.newInstance(productId))
    }

    private fun showItem(model: ReviewListWrapperModel) {
        // The same root view is added again on every emission, and addView throws if the view
        // still has a parent, so the frame is cleared first.
        binding.firstFrame.removeAllViews()
        adapter?.bind(model, LayoutMode.VERTICAL, "")
        binding.firstFrame.addView(reviewItemBinding.root)
    }

    companion object {
        private val TAG = AccountQuestionDetailFragment::class.java.simpleName
        private const val ARG_QUESTION = "arg_question"

        /**
         * onCreate reads the question back from ARG_QUESTION.
         */
        fun newInstance(question: QuestionItem) = AccountQuestionDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_QUESTION, question)
            }
        }
    }
}
