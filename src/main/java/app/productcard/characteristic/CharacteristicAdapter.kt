/*
 * Renders a product's description and characteristics as a RecyclerView list whose rows are chosen
 * by each CharacteristicModel's type value. getItemViewType reads that value, onCreateViewHolder
 * maps it to a holder and binding, and unknown values fall back to a blank spacer. Rows bind from
 * the models list held by StateListAdapter: updateItems replaces it wholesale, while updateLoader
 * and reloadLoader swap only the loader row in place. Web rows load a URL and then size themselves
 * by polling the page height through JavaScript until it settles. Attribute rows keep their
 * expanded state on the model itself.
 */
package app.productcard.characteristic

import allo.ua.R
import allo.ua.data.models.productCard.characteristic.CharacteristicModel
import allo.ua.data.models.productCard.characteristic.CharacteristicType.HEADER_CHARACTERISTIC
import allo.ua.data.models.productCard.characteristic.CharacteristicType.HEADER_DESCRIPTION
import allo.ua.data.models.productCard.characteristic.CharacteristicType.ITEM_ATTRIBUTE
import allo.ua.data.models.productCard.characteristic.CharacteristicType.ITEM_HTML_TEXT
import allo.ua.data.models.productCard.characteristic.CharacteristicType.ITEM_LOADER
import allo.ua.data.models.productCard.characteristic.CharacteristicType.ITEM_SEND_ERROR
import allo.ua.data.models.productCard.characteristic.CharacteristicType.ITEM_WEB_VIEW
import allo.ua.utils.TextViewUtil
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.logging.Logger
import app.ui.binding.FrameTextBinding
import app.ui.binding.LabelIconBinding
import app.ui.binding.LottieLoaderBinding
import app.ui.binding.LottieWebBinding
import app.ui.binding.ProductCardBinding
import app.ui.binding.SingleLabelBinding
import app.ui.list.StateListAdapter
import androidx.recyclerview.widget.RecyclerView
import extensions.dpToPx
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisibleOrGone

/**
 * clickSendError receives the bound position and model when the send-error row's divider is
 * tapped; it is the only click path out of the adapter, since onBindViewHolder hands every holder
 * a no-op listener.
 */
class CharacteristicAdapter(
    private val clickSendError: (Int, CharacteristicModel) -> Unit,
) : StateListAdapter<CharacteristicModel>() {

    /**
     * Builds a new client on each bind that, once a page finishes loading, measures the document
     * height, fixes both the WebView and its binding root to that height, and only then hides the
     * loading animation.
     */
    private fun createWebViewClient(binding: LottieWebBinding): WebViewClient {
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                view?.let { webView ->
                    val js = """
                        (function() {
                            return Math.max(
                                document.body.scrollHeight,
                                document.body.offsetHeight,
                                document.documentElement.clientHeight,
                                document.documentElement.scrollHeight,
                                document.documentElement.offsetHeight
                            ).toString();
                        })();
                    """.trimIndent()

                    // These counters are captured by evaluateHeight across its delayed re-runs, so
                    // each finished page load starts a fresh measurement sequence with its own
                    // state.
                    var lastHeight = -1
                    var stableCount = 0

                    // Polls the page height until it stays the same across consecutive checks
                    fun evaluateHeight() {
                        // The script result arrives JSON-encoded, so the quotes are stripped; an
                        // empty or non-numeric result becomes 0 and is retried like any other
                        // non-positive height.
                        webView.evaluateJavascript(js) { value ->
                            val height = value.replace("\"", "").toIntOrNull() ?: 0
                            if (height > 0) {
                                if (height == lastHeight) {
                                    stableCount++
                                } else {
                                    stableCount = 0
                                    lastHeight = height
                                }
                                // Three equal readings in a row are needed: the first sets
                                // lastHeight with count 0 and the next two raise it to 2, so a
                                // settled page is applied after about 400 ms of polling; any
                                // change resets the count.
                                if (stableCount >= 2){
                                    // The script reports CSS pixels, so the height is scaled by
                                    // screen density, e.g. 500 at density 3.0 gives 1500 px.
                                    val px = (height * binding.root.context.resources.displayMetrics.density).toInt()
                                    webView.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, px)
                                    webView.requestLayout()
                                    // The binding root gets the same pixel height so that the
                                    // row's height matches the web content.
                                    val parent = binding.root
                                    parent.layoutParams.height = px
                                    parent.requestLayout()

                                    binding.animation.setGone()
                                }else {
                                    // Polling repeats at 200 ms intervals for as long as readings
                                    // keep changing or stay at zero.
                                    webView.postDelayed({ evaluateHeight() }, 200)
                                }
                            } else {
                                webView.postDelayed({ evaluateHeight() }, 200)
                            }
                        }
                    }

                    evaluateHeight()
                }

            }
        }
    }

    /**
     * Type values double as view types, so every value returned here must be matched in
     * onCreateViewHolder, or the row becomes the 32 dp spacer.
     */
    override fun getItemViewType(position: Int) = models[position].type.value

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): StateViewHolder<CharacteristicModel> = when {

        viewType == HEADER_DESCRIPTION.value -> DescriptionHeaderViewHolder(
            SingleLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        viewType == HEADER_CHARACTERISTIC.value -> CharacteristicHeaderViewHolder(
            SingleLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        viewType == ITEM_WEB_VIEW.value -> WebViewHolder(
            LottieWebBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        viewType == ITEM_HTML_TEXT.value -> HtmlTextViewHolder(
            FrameTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        viewType == ITEM_ATTRIBUTE.value -> AttributeViewHolder(
            LabelIconBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        viewType == ITEM_SEND_ERROR.value -> SendErrorViewHolder(
            ProductCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        viewType == ITEM_LOADER.value -> LoaderViewHolder(
            LottieLoaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        else -> EmptyViewHolder(View(parent.context).apply {
            // Unmatched view types get an empty, transparent 32 dp spacer instead of failing.
            layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, 32.dpToPx())
            setBackgroundColor(Color.TRANSPARENT)
        })
    }

    override fun onBindViewHolder(holder: StateViewHolder<CharacteristicModel>, position: Int) {
        // bind receives the position as it is at bind time; holders that capture it in click
        // handlers keep that value until they are rebound.
        holder.bind(models[position], position) { _, _ -> }
    }

    fun updateItems(items: List<CharacteristicModel>) {
        // toMutableList creates a new list, so later structural changes to the caller's list are
        // not seen by the adapter, although the models themselves are shared.
        setItems(items.toMutableList())
    }

    fun updateLoader(item: CharacteristicModel) {
        updateLoaderItem(item)
    }

    fun reloadLoader(item: CharacteristicModel) {
        updateLoaderItem(item)
    }

    /**
     * Both updateLoader and reloadLoader route here. Only the first row whose type is ITEM_LOADER
     * is replaced; if no such row exists, the new item is dropped and only a verbose log line is
     * written.
     */
    private fun updateLoaderItem(newItem: CharacteristicModel) {
        val index = models.indexOfFirst { it.type == ITEM_LOADER }
        if (index != -1) {
            updateItem(index, newItem)
        } else {
            Logger.verbose("ITEM_LOADER not found in items")
        }
    }

    /**
     * Ignores the model; the title is always the characteristic string resource.
     */
    inner class CharacteristicHeaderViewHolder(
        private val binding: SingleLabelBinding
    ) : StateViewHolder<CharacteristicModel>(binding.root) {

        override fun bind(
            model: CharacteristicModel,
            position: Int,
            listener: (Int, CharacteristicModel) -> Unit,
        ) {
            binding.titleView.text = binding.root.context.getString(R.string.characteristic)
        }
    }

    /**
     * Ignores the model; the title is always the description string resource.
     */
    inner class DescriptionHeaderViewHolder(
        private val binding: SingleLabelBinding
    ) : StateViewHolder<CharacteristicModel>(binding.root) {

        override fun bind(
            model: CharacteristicModel,
            position: Int,
            listener: (Int, CharacteristicModel) -> Unit,
        ) {
            binding.titleView.text = binding.root.context.getString(R.string.description)
        }
    }

    /**
     * Shows itemName as the label and itemDescription as a title that can be collapsed.
     */
    inner class AttributeViewHolder(
        private val binding: LabelIconBinding
    ) : StateViewHolder<CharacteristicModel>(binding.root) {

        override fun bind(
            model: CharacteristicModel,
            position: Int,
            listener: (Int, CharacteristicModel) -> Unit,
        ) {
            binding.label.text = model.itemName
            binding.title.text = model.itemDescription

            // Expanded state lives on the model, so a recycled holder shows the state last chosen
            // for this row rather than the previous row's state.
            fun bindExpandState() {
                if (model.isExpanded) {
                    binding.icon.setImageResource(R.drawable.ic_arrow_up)
                    binding.title.setVisibleOrGone(true)
                } else {
                    binding.icon.setImageResource(R.drawable.ic_arrow_down_2)
                    binding.title.setVisibleOrGone(false)
                }
            }
            bindExpandState()
            // Each bind replaces the divider's listener; a tap mutates the model and redraws the
            // row in place without notifying the adapter.
            binding.divider.setOnDebouncedClickListener {
                model.isExpanded = !model.isExpanded
                bindExpandState()
            }
            // LinkMovementMethod makes links inside the description tappable, and the transparent
            // highlight hides the tap flash.
            binding.title.movementMethod = LinkMovementMethod.getInstance()
            binding.title.setHighlightColor(Color.TRANSPARENT)
        }
    }

    inner class HtmlTextViewHolder(
        private val binding: FrameTextBinding
    ) : StateViewHolder<CharacteristicModel>(binding.root) {

        override fun bind(
            model: CharacteristicModel,
            position: Int,
            listener: (Int, CharacteristicModel) -> Unit,
        ) {
            // For this row type, itemName is passed to TextViewUtil as HTML source.
            TextViewUtil.setHtmlText(binding.messageText, model.itemName)
        }
    }

    inner class WebViewHolder(
        private val binding: LottieWebBinding
    ) : StateViewHolder<CharacteristicModel>(binding.root) {

        override fun bind(
            model: CharacteristicModel,
            position: Int,
            listener: (Int, CharacteristicModel) -> Unit,
        ) {
            // Settings and clients are reapplied on every bind, including a fresh WebViewClient
            // whose onPageFinished starts the height polling.
            with(binding.webView) {
                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    loadsImagesAutomatically = true
                    useWideViewPort = true
                    javaScriptCanOpenWindowsAutomatically = true
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                webChromeClient = WebChromeClient()
                webViewClient = createWebViewClient(binding)
                // The tag remembers the loaded URL, so rebinding the same URL skips reloading; a
                // new URL resets both heights to WRAP_CONTENT and shows the animation until the
                // new page's height settles.
                if (tag != model.url) {
                    binding.animation.setVisibleOrGone(true)
                    layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    binding.root.layoutParams.height = WRAP_CONTENT
                    binding.root.requestLayout()
                    loadUrl(model.url)
                    tag = model.url
                }
            }
        }
    }

    inner class SendErrorViewHolder(
        private val binding: ProductCardBinding
    ) : StateViewHolder<CharacteristicModel>(binding.root) {
        override fun bind(
            model: CharacteristicModel,
            position: Int,
            listener: (Int, CharacteristicModel) -> Unit,
        ) {
            // The click reports the position captured when this row was last bound.
            binding.divider.setOnDebouncedClickListener {
                clickSendError(position, model)
            }
        }
    }

    inner class LoaderViewHolder(
        private val binding: LottieLoaderBinding
    ) : StateViewHolder<CharacteristicModel>(binding.root) {
        /**
         * The loader row's content comes entirely from its layout, so binding does nothing.
         */
        override fun bind(
            model: CharacteristicModel,
            position: Int,
            listener: (Int, CharacteristicModel) -> Unit,
        ) {
            // ничего не делаем
        }
    }

    /**
     * Backs the spacer view created for unmatched view types; there is nothing to bind.
     */
    inner class EmptyViewHolder(view: View) : StateViewHolder<CharacteristicModel>(view) {
        override fun bind(
            model: CharacteristicModel,
            position: Int,
            listener: (Int, CharacteristicModel) -> Unit,
        ) {
            // ничего не делаем
        }
    }
}
