/*
 * Shows a PDF page by page through PdfViewModel. The fragment passes the URL and title in its
 * arguments and observes the view model's events to show the rendered bitmap, page indicator,
 * loading footer and download percent. It forwards previous and next taps to the view model. A
 * retry event from the view model closes the screen by a back press. The toolbar's share button
 * sends either the product link with the PDF URL appended or the PDF URL alone, depending on
 * whether a product was given at creation.
 */
package app.pdf

import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.utils.CustomImageMatrixTouchHandler
import allo.ua.utils.UrlVerifier
import allo.ua.utils.toolbar.ToolbarConfig
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.ViewModelFragment
import toolbar.ToolbarCallback
import app.ui.binding.ProductListItemBinding
import app.event.EventObserver
import extensions.setOnDebouncedClickListener
import extensions.setVisible

class PdfViewer2Fragment : ViewModelFragment<PdfViewModel>(PdfViewModel::class.java) {

    private var title = ""
    private var pdfUrl = ""
    private var product: Product? = null

    /**
     * Valid only between onCreateView and onDestroyView; bind throws outside that window.
     */
    private var binding: ProductListItemBinding? = null
    private val bind get() = binding!!

    companion object {
        private val TAG: String = PdfViewer2Fragment::class.java.simpleName

        @JvmStatic
        fun newInstance(url: String, title: String?): PdfViewer2Fragment = createInstance(url, title)

        /**
         * URL and title go into the arguments under the keys that onCreate and the view model
         * read; product is set directly on the instance.
         */
        fun createInstance(url: String, title: String?, product: Product? = null): PdfViewer2Fragment {
            return PdfViewer2Fragment().apply {
                this.product = product
                arguments = Bundle().apply {
                    putString("pdf_source", url)
                    putString("fragment_title", title)
                }
            }
        }
    }

    override fun getLogTag() = "OrderDetailFragment"

    /**
     * Reads title and URL from the arguments. The page index is restored only when arguments are
     * present.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            title = getString("fragment_title", "")
            pdfUrl = getString("pdf_source", "")
            // Restores the page index from saved state. It keeps the view model's page when none was saved.
            savedInstanceState?.takeIf { it.containsKey("current_page") }
                    ?.let { viewModel.setPageIndex(it.getInt("current_page", 0)) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ProductListItemBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
        observeViewModel()
    }

    /**
     * Sets up the toolbar with back navigation, a share button and the title, and routes its
     * clicks to toolbarListener.
     */
    override fun refreshIfPending() {
        getToolbarManager()
                ?.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                ?.setPrimaryAction(
                        ToolbarConfig.ToolbarElement.TOOLBAR_WITH_SHARE_BUTTON,
                        ToolbarConfig.ToolbarState.GONE_STATE,
                        title)
                ?.setToolbarCallback(toolbarListener)
    }

    private val toolbarListener = object : ToolbarCallback {
        override fun onComparisonClick() = Unit

        override fun onFavoriteClick() = Unit

        // Shares the product link when a product was supplied at creation, and the bare PDF URL
        // otherwise.
        override fun onShareClick() {
            if (product != null) {
                shareProductUrl()
            } else {
                sharePdfUrl()
            }
        }
    }

    /**
     * Observers are bound to the view lifecycle and stop with the view, while the view model keeps
     * the download and renderer.
     */
    private fun observeViewModel() {
        with(viewModel) {
            retryEvent.observe(viewLifecycleOwner, EventObserver { dispatchBackPress() })
            // The indicator group is shown when the first indicator arrives, which the view model
            // sends only for documents of two or more pages.
            pageIndicator.observe(viewLifecycleOwner, EventObserver { title ->
                if (bind.loadingGroup.visibility != View.VISIBLE) bind.loadingGroup.setVisible()
                bind.titleView.text = title
            })
            bitmapLiveData.observe(viewLifecycleOwner, EventObserver {
                bind.badgeIcon.setImageBitmap(it)
            })
            // Footer is visible while loading is in progress.
            loadingState.observe(viewLifecycleOwner, EventObserver {
                bind.footerLayout.visibility = if (it) View.VISIBLE else View.GONE
            })
            // Shows the percent: 42 gives the text "42%" and bar position 42.
            progress.observe(viewLifecycleOwner, EventObserver {
                bind.descriptionView.text = "$it%"
                bind.secondaryBar.progress = it
            })
        }
    }

    /**
     * thumbnailView goes to the previous page and bannerView to the next. badgeIcon, which
     * displays the page bitmap, gets CustomImageMatrixTouchHandler for touch input.
     */
    private fun setupButtons() {
        with(bind) {
            thumbnailView.setOnDebouncedClickListener {
                viewModel.previousPage()
            }
            bannerView.setOnDebouncedClickListener {
                viewModel.nextPage()
            }
            badgeIcon.setOnTouchListener(CustomImageMatrixTouchHandler(context))
        }
    }

    /**
     * Opens a chooser for a plain-text send. The share is tracked in analytics only when a product
     * is present.
     */
    private fun shareText(text: String) {
        val intent = Intent().apply {
            type = "text/plain"
            action = Intent.ACTION_SEND
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            putExtra(Intent.EXTRA_SUBJECT, requireActivity().getString(R.string.send_order))
            putExtra(Intent.EXTRA_TEXT, text)
        }
        startActivity(Intent.createChooser(intent, "Share using"))
        product?.let { analyticsTracker.get().trackShare(it) }
    }

    /**
     * Forces the product URL to https and adds the PDF URL as the open_ml query parameter. product
     * is non-null here because onShareClick checks it first.
     */
    private fun shareProductUrl() {
        shareText(
                "${UrlVerifier().ensureHttps(product!!.urlToProduct)}?open_ml=$pdfUrl")
    }

    private fun sharePdfUrl() {
        shareText(pdfUrl)
    }
}
