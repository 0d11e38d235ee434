/*
 * Shows a YouTube video card. The fragment reads the link from its arguments, inflates the binding
 * and loads a thumbnail with Glide. Only after a debounced tap on the thumbnail does it configure
 * and show the player. A full-screen request opens the video through YoutubeLinks at the given
 * time. The binding exists from onCreateView until onDestroyView, so late Glide callbacks reach it
 * through the nullable reference.
 */
package app.youtube.card

import allo.ua.ui.youtube.YoutubeLinks
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import app.ui.binding.VideoItemBinding
import app.ui.cart.BaseCartFragment
import extensions.setOnDebouncedClickListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import extensions.setVisible

class YoutubeCardFragment : BaseCartFragment() {

    companion object {
        /**
         * A String is Serializable, so onCreateView can read it back with getString.
         */
        fun newInstance(youtubeLink: String) = YoutubeCardFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_YOUTUBE_LINK, youtubeLink)
            }
        }

        private const val KEY_YOUTUBE_LINK = "allo.ua.ui.fragments.PRODUCT_CARD_YOUTUBE_LINK"
    }

    override fun getLogTag(): String = "MyYoutubeFragment"

    private var binding: VideoItemBinding? = null
    /**
     * Throws before onCreateView or after onDestroyView, so callbacks that may outlive the view
     * use binding instead.
     */
    private val requireBinding get() = binding!!

    private var youtubeLink = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        youtubeLink = arguments?.getString(KEY_YOUTUBE_LINK) ?: ""
        binding = VideoItemBinding.inflate(inflater, container, false)
        setupPlayer()
        return requireBinding.root
    }

    private fun setupPlayer() {
        requireBinding.thumbnail.setOnDebouncedClickListener {
            requireBinding.videoView.apply {
                setUrl(youtubeLink)
                setOnFullScreenClickListener { timeSec ->
                    if (activity != null) {
                        // Checking activity first stops requireActivity from throwing once the
                        // fragment is detached.
                        YoutubeLinks.openVideoAtTime(requireActivity(), youtubeLink, timeSec)
                    }
                }
                setVisible()
                // Ties the player to this fragment's view lifecycle.
                setLifecycleOwner(viewLifecycleOwner)
            }
        }
        loadThumbnail()
    }

    private fun loadThumbnail() {
        Glide.with(hostContext)
            .asBitmap()
            .load(YoutubeLinks.buildHqThumbnailUrl(youtubeLink))
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning true tells Glide the bitmap was handled, so it is set here by
                    // hand. The safe calls skip it if the activity or view is gone.
                    activity?.runOnUiThread { binding?.thumbnail?.setImageBitmap(resource) }
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide, and the thumbnail is not
                    // updated.
                    return false
                }
            })
            .preload()
    }

    override fun onDestroyView() {
        // Cleared before super so that later callbacks find null instead of a destroyed view.
        binding = null
        super.onDestroyView()
    }
}
