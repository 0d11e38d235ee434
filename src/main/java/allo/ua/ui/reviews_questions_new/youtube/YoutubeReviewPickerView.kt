/*
 * Lets the user attach a YouTube link to a review. loadYoutubeLink fetches the video info through
 * Rx and fills a card with its title, subtitle and preview image. Tapping that card plays the
 * video inline as an embedded iframe in a WebView. State is held in two public strings: the link
 * is set by loadYoutubeLink and the preview URL by a successful result. reset clears both and
 * returns the view to its info layout. Detaching from the window disposes any pending load and
 * destroys the WebView.
 */
package allo.ua.ui.reviews_questions_new.youtube

import allo.ua.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import allo.ua.ui.youtube.YoutubeLinks
import card.YoutubeCard
import app.ui.binding.MediaInfoBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import extensions.setBackgroundColorRes
import extensions.setOnDebouncedClickListener
import com.bumptech.glide.Glide

class YoutubeReviewPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Clearing this disposes the info-loading subscription, so its callbacks no longer run after
     * reset or detach.
     */
    private val disposables = CompositeDisposable()
    var youtubeReviewLink: String? = null
    var youtubeImagePreview: String? = null
    var binding = MediaInfoBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The default is a no-op, so clicks on the info layout before setLinkAddedListener do nothing.
     */
    private var linkAddedListener: ((Boolean) -> Unit) = {}

    init {
        binding.infoLayout.setOnDebouncedClickListener {
            linkAddedListener.invoke(true)
        }
    }

    /**
     * With a null card the whole let block is skipped and no views change here.
     */
    private fun bindReviewData(card: YoutubeCard?, link: String) = card?.let {
        binding.valueText.text = it.title
        binding.subtitleText.text = it.subtitle
        // The preview image is loaded into the closeIcon view, which is then made visible.
        Glide.with(binding.root.context).load(it.imageUrl).placeholder(null).into(binding.closeIcon)
        binding.closeIcon.visibility = VISIBLE
        binding.thumbView.visibility = VISIBLE
        binding.group.visibility = VISIBLE
        binding.animationView.visibility = GONE
        // The card click keeps the link passed to this call and switches the view to inline
        // playback.
        binding.cardView.setOnDebouncedClickListener { link.setWebView() }
        binding.overlayView.setBackgroundColorRes(R.color.bottom_sheet_reservation)
    }

    // Embeds the video as an autoplaying, muted iframe
    private fun String.setWebView() {
        // Whatever matchVideoId returns goes straight into the embed path.
        val embedUrl = "https://www.youtube.com/embed/${YoutubeLinks.matchVideoId(this)}"
        val html = """
        <html>
        <body style="margin:0;padding:0;">
            <iframe width="100%" height="100%" 
                src="${embedUrl}?autoplay=1&mute=1" 
                frameborder="0" 
                allowfullscreen>
            </iframe>
        </body>
        </html>
    """.trimIndent()

        // JavaScript is switched on before the inline HTML is loaded, because the iframe player
        // relies on it.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadData(html, "text/html", "utf-8")
        binding.closeIcon.visibility = GONE
        binding.subtitleText.visibility = GONE
        binding.animationView.visibility = GONE
        binding.webView.visibility = VISIBLE
    }

    fun loadYoutubeLink(link: String) {
        // The link is stored before the request, so it stays set even if loading fails. The
        // spinner shows until the success or error callback runs.
        youtubeReviewLink = link
        binding.animationView.visibility = VISIBLE
        disposables.add(
            YoutubeLinks.loadVideoInfo(link).subscribe(
                {
                    // The preview URL is only assigned for a non-null result, so a null result
                    // leaves any earlier value in place.
                    if (it != null) youtubeImagePreview = it.imageUrl
                    bindReviewData(it, link)
                },
                {
                    it.printStackTrace()
                    binding.animationView.visibility = GONE
                }
            )
        )
    }

    fun showYoutubeContainer(onYoutubeContainerListener: () -> Unit) = binding.run {
        // This switches from the info layout to the card under a dark overlay. Tapping iconView
        // calls reset, and the caller's listener runs synchronously at the end.
        overlayView.setBackgroundColorRes(R.color.black_opacity_90)
        infoLayout.visibility = GONE
        cardView.visibility = VISIBLE
        overlayView.visibility = VISIBLE
        iconView.visibility = VISIBLE
        iconView.setOnDebouncedClickListener { reset() }
        onYoutubeContainerListener()
    }

    fun reset() {
        youtubeImagePreview = null
        youtubeReviewLink = null
        // Subscriptions are cleared first so a pending load cannot bind its data after the reset.
        disposables.clear()
        Glide.with(context).clear(binding.closeIcon)
        binding.closeIcon.setImageDrawable(null)
        with(binding.webView) {
            // The WebView is blanked and hidden rather than destroyed, so a later card tap can
            // load into it again.
            stopLoading()
            loadUrl("about:blank")
            clearHistory()
            clearCache(true)
            removeAllViews()
            webChromeClient = null
            visibility = View.GONE
        }
        binding.closeIcon.visibility = GONE
        binding.animationView.visibility = GONE
        binding.thumbView.visibility = GONE
        binding.group.visibility = GONE
        binding.infoLayout.visibility = VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
        // Once destroyed, the WebView must not be used again.
        binding.webView.destroy()
    }

    fun setLinkAddedListener(listener: (Boolean) -> Unit) {
        linkAddedListener = listener
    }
}
