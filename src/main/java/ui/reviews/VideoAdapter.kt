/*
 * Displays review media in a RecyclerView. Each row shows either a zoomable image or, for YouTube
 * links, a preview that becomes an embedded player page in a WebView when its divider is tapped.
 * Rows are GalleryItem entries: view type 0 is a media row and type 1 a loader row, with add and
 * remove rules matching the thumbnail strip. Binding resets zoom and hides the WebView, and the
 * detach and recycle hooks undo player and zoom state so reused holders start clean. When the
 * embedded player requests fullscreen, the playback time is read through JavaScript, the video is
 * paused, and listenerVideo receives the link and time.
 */
package ui.reviews

import allo.ua.R
import allo.ua.ui.youtube.YoutubeLinks
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger
import app.ui.binding.ProgressBarBinding2
import app.ui.binding.WebContentBinding
import app.zoom.BaseTouchListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import com.bumptech.glide.Glide

/**
 * listenerVideo gets the item's mediaFile string and the playback position in seconds.
 * listenerUnavailableVideo fires when the text of an unavailable-video row is tapped.
 */
class VideoAdapter(
    private val listenerVideo: (link: String, timeSeconds: Float) -> Unit,
    private val listenerUnavailableVideo: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<GalleryItem> = mutableListOf()

    /**
     * Appends rather than replaces, then redraws every row with notifyDataSetChanged, so existing
     * rows rebind too.
     */
    fun submitItems(newItems: List<GalleryItem>) {
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun addLoadingItem() {
        val loader = GalleryItem(
            loader = true
        )
        items.add(loader)
        notifyItemInserted(items.indexOf(loader))
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Returns 1 for loader rows and 0 for media rows, matching the branches of
        // onCreateViewHolder.
        return if (items[position].loader) 1 else 0
    }

    /**
     * Removes the trailing loader if there is one, otherwise the first loader in the list; with no
     * loader it does nothing. Exceptions are logged, not rethrown.
     */
    fun removeLoadingItem() {
        try {
            if (items.size == 0 || !items[items.size - 1].loader) {
                // Якщо в кінці списку немає лоадера,
                // шукаємо перший ітем-лоадер і видаляємо знайдений
                var deleteIndex = -1
                for (i in items.indices) {
                    if (items[i].loader) {
                        deleteIndex = i
                        break
                    }
                }
                if (deleteIndex != -1) {
                    val item = items[deleteIndex]
                    if (item.loader) {
                        items.removeAt(deleteIndex)
                        notifyItemRemoved(deleteIndex)
                    }
                }
            } else {
                // видалити лоадер в кінці списку
                notifyItemRemoved(items.size - 1)
                items.removeAt(items.size - 1)
            }
        } catch (e: Exception) {
            Logger.logThrowable(e)
        }
    }

    fun setLoading(show: Boolean) {
        // Each true call adds a loader and each false call removes one, so calls must be paired.
        if (show) addLoadingItem() else removeLoadingItem()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loader rows have nothing to bind.
        when (holder) {
            is VideoViewHolder -> holder.bind(items[position])
            is LoadingViewHolder -> {}
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = WebContentBinding.inflate(inflater, parent, false)
                VideoViewHolder(binding)
            }

            1 -> {
                val binding = ProgressBarBinding2.inflate(inflater, parent, false)
                // Встановлюємо ColorStateList програмно
                val color = ContextCompat.getColor(parent.context, R.color.blue)
                // Tints the indeterminate spinner with the blue colour resource.
                binding.progressBar.indeterminateTintList = ColorStateList.valueOf(color)
                LoadingViewHolder(binding.root)
            }

            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    /**
     * Loading about:blank replaces the player page, which stops playback for a row scrolled off
     * screen. The WebView then stays hidden until loadVideo shows it again.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is VideoViewHolder) {
            // Stop playback when the item leaves the screen
            val webView = holder.binding.content2WebView
            webView.loadUrl("about:blank")
            webView.visibility = View.GONE
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is VideoViewHolder) {
            // An identity matrix plus FIT_CENTER drops any zoom left by ZoomTouchListener before
            // the holder takes another item.
            holder.binding.content2Image.imageMatrix = Matrix()
            holder.binding.content2Image.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        super.onViewRecycled(holder)
    }

    inner class VideoViewHolder(val binding: WebContentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GalleryItem) {

            // Repeats the reset from onViewRecycled, because a holder can be rebound in place
            // without being recycled first.
            binding.content2Image.imageMatrix = Matrix()
            binding.content2Image.scaleType = ImageView.ScaleType.FIT_CENTER
            binding.content2WebView.visibility = View.GONE

            // A one-shot listener: after the next global layout it unregisters itself and requests
            // another layout of the root and the image.
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.root.requestLayout()
                    binding.content2Image.requestLayout()
                }
            })

            // Loads the preview image with a 200 ms crossfade.
            Glide.with(binding.content2Image)
                .load(item.image)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Set the drawable manually
                        binding.content2Image.setImageDrawable(resource)
                        binding.content2Image.requestLayout() // Ensure layout updates
                        // Returning true tells Glide the resource is handled, so the target never
                        // receives it. That is why the drawable is set by hand above, and the
                        // crossfade from transition is not applied to it.
                        return true
                    }

                    // Returning false leaves failure handling to Glide and the target.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean = false
                }).into(binding.content2Image)

            binding.content2Image.setVisible()

            val isYoutubeLink = item.isYoutubeLink

            // Plain media: pinch zoom is attached and the YouTube controls stay hidden.
            if (!isYoutubeLink) {
                // A new ZoomTouchListener is created on every bind and replaces the one from the
                // previous item.
                binding.content2Image.setOnTouchListener(ZoomTouchListener(binding.root.context))

                binding.content2TitleCheck.setGone()
                binding.content2Divider.setGone()
                binding.content2Group.setGone()

            } else {

                // For the unavailable marker, the image is hidden and content2Group is shown. Only
                // a tap on content2Text does anything, and it calls listenerUnavailableVideo.
                if (item.image == "video_unavailable") {
                    binding.content2Image.setOnTouchListener(null)

                    binding.content2TitleCheck.setGone()
                    binding.content2Image.setGone()
                    binding.content2Group.setVisible()
                    binding.content2Divider.setGone()
                    binding.content2Divider.setOnClickListener(null)
                    binding.content2Text.setOnDebouncedClickListener {
                        listenerUnavailableVideo()
                    }
                } else {
                    // For a playable YouTube link, zoom is removed and the WebView is prepared
                    // with mediaFile, which the fullscreen callback later passes to listenerVideo.
                    // The player page itself is not loaded until the divider is tapped.
                    binding.content2Image.setOnTouchListener(null)
                    setupWebView(item.model?.mediaFile ?: "")

                    binding.content2Divider.setOnClickListener {
                        // A null id from matchVideoId becomes an empty string, and loadVideo still
                        // builds the page with it.
                        val videoId = YoutubeLinks.matchVideoId(item.model?.mediaFile ?: "")
                        loadVideo(videoId ?: "")
                    }
                    binding.content2Group.setGone()
                    binding.content2TitleCheck.setVisible()
                    binding.content2Divider.setVisible()
                }
            }

            // The WebView ends up hidden after every bind; only loadVideo makes it visible.
            binding.content2WebView.setGone()
        }

        /**
         * Configures the WebView without loading anything. JavaScript and DOM storage let the
         * player script run, and mediaPlaybackRequiresUserGesture = false lets the autoplay player
         * var start without a tap.
         */
        @SuppressLint("SetJavaScriptEnabled")
        private fun setupWebView(mediaUrl: String) {

            binding.content2WebView.apply {

                // Ключевые настройки, чтобы WebView не создавал кастомный фокус и подсветку
                isFocusable = false
                isFocusableInTouchMode = false
                setBackgroundColor(Color.BLACK)

                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    mediaPlaybackRequiresUserGesture = false
                }

                webChromeClient = object : WebChromeClient() {

                    override fun onShowCustomView(
                        view: View?,
                        callback: CustomViewCallback?
                    ) {
                        // When the player asks for fullscreen, the page's getCurrentTime is
                        // evaluated first. Only when that asynchronous result arrives are
                        // pauseVideo and listenerVideo called, with the link captured when
                        // setupWebView ran.
                        getCurrentTime { timeSeconds ->
                            pauseVideo()
                            listenerVideo(mediaUrl, timeSeconds)
                        }

                        // Leave the fullscreen view after a second
                        binding.content2WebView.postDelayed({
                            // The view passed in is never attached anywhere, so calling
                            // onCustomViewHidden is what returns the player to its inline state.
                            callback?.onCustomViewHidden()
                        }, 1000)
                    }

                    override fun onHideCustomView() {
                        // Nothing special needed here
                    }
                }
            }
        }

        /**
         * Calls the page's pauseVideo by name and ignores the result. If the player has not been
         * created yet, the page function does nothing.
         */
        fun pauseVideo() {
            binding.content2WebView.evaluateJavascript("pauseVideo();", null)
        }

        /**
         * evaluateJavascript returns the script's value as a JSON string. For example, "12.5"
         * parses to 12.5f, while null, "null" or any non-numeric text falls back to 0f.
         */
        fun getCurrentTime(onResult: (Float) -> Unit) {
            binding.content2WebView.evaluateJavascript("getCurrentTime();") { result ->
                val time = result?.toFloatOrNull() ?: 0f
                onResult(time)
            }
        }

        /**
         * Builds a page that loads the YouTube iframe API and creates an autoplaying player for
         * the id, then loads it into the WebView and shows it.
         */
        fun loadVideo(videoId: String) {

            // Keep only characters a YouTube video id can contain before it goes into the script
            val safeVideoId = videoId.filter { it.isLetterOrDigit() || it == '-' || it == '_' }

            // The pauseVideo and getCurrentTime functions in this page are called by name through
            // evaluateJavascript above. Renaming them in the page breaks fullscreen hand-off.
            val html = """
            <!DOCTYPE html>
            <html>
            <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0, user-scalable=no" />
            <style>
                html, body {
                    margin: 0;
                    padding: 0;
                    background: black;
                    height: 100%;
                    overflow: hidden;
                }
                iframe {
                    position: absolute;
                    top: 0; left: 0; bottom: 0; right: 0;
                    width: 100%;
                    height: 100%;
                    border: 0;
                }
            </style>
        </head>
            <body>
              <div id="player"></div>
              <script>
                var tag = document.createElement('script');
                tag.src = "https://www.youtube.com/iframe_api";
                var firstScriptTag = document.getElementsByTagName('script')[0];
                firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);
        
                var player;
                function onYouTubeIframeAPIReady() {
                  player = new YT.Player('player', {
                    height: '100%',
                    width: '100%',
                    videoId: '$safeVideoId',
                    playerVars: {
                      'autoplay': 1,
                      'controls': 1,
                      'enablejsapi': 1,
                      'modestbranding': 1,
                      'rel': 0,
                      'fs': 1
                    }
                  });
                }
        
                function pauseVideo() {
                  if (player) {
                    player.pauseVideo();
                  }
                }
        
                function getCurrentTime() {
                  if (player) {
                    return player.getCurrentTime();
                  }
                  return 0;
                }
              </script>
            </body>
            </html>
        """.trimIndent()

            // Load the player page under the youtube-nocookie.com origin
            binding.content2WebView.loadDataWithBaseURL(
                "https://www.youtube-nocookie.com",
                html,
                "text/html",
                "utf-8",
                null
            )
            // Only this method makes the WebView visible; bind and onViewDetachedFromWindow hide
            // it again.
            binding.content2WebView.setVisible()
        }
    }

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Wraps BaseTouchListener.onTouch. Before delegating, it decides from the image's current
     * scale whether ancestor views may intercept the gesture.
     */
    inner class ZoomTouchListener(context: Context) : BaseTouchListener(context) {

        /**
         * Detects single taps; [GestureDetector.SimpleOnGestureListener.onSingleTapConfirmed] consumes them.
         */
        private val gestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean = true
            })

        private var viewContext: Context = context

        /**
         * Returns true if the current image in [view] is zoomed in (scale > 1).
         */
        private fun isZoomed(view: View): Boolean {
            // A view that is not an ImageView counts as not zoomed. Only the X scale of
            // imageMatrix is read, so the identity matrix set in bind or onViewRecycled reads 1.0
            // and counts as unzoomed, while 1.5 counts as zoomed.
            val imageView = view as? ImageView ?: return false
            val m = FloatArray(9)
            imageView.imageMatrix.getValues(m)
            return m[Matrix.MSCALE_X] > 1f
        }

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            if (isZoomed(view)) {
                // While zoomed, disallow any parent intercepts so pan/zoom belongs to zoom handler
                view.parent.requestDisallowInterceptTouchEvent(true)
            } else {
                // At scale 1 or below, parents may intercept again, so a scrolling container can
                // take the gesture.
                view.parent.requestDisallowInterceptTouchEvent(false)
            }

            // The gesture detector sees every event but its result is ignored; the value returned
            // comes from BaseTouchListener.
            gestureDetector.onTouchEvent(event)
            return super.onTouch(view, event)
        }
    }

    companion object
}
