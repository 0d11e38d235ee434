/*
 * Plays one video URL from the fragment arguments in a looping, muted ExoPlayer bound to the
 * card's player view. onCreate reads the URL and backs out if it is missing or blank.
 * onViewCreated builds the player only when the URL was set; lifecycle callbacks and visibility
 * hints then pause or resume it, and onDestroyView releases it and drops the binding. A shimmer
 * placeholder stays until the player reports ready, and the title is shown again on a playback
 * error. Clicks on the player view invoke the callback given to setNeedUpdateListener.
 */
package app.media.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.logging.Logger
import app.ui.base.ViewModelFragment
import app.ui.binding.CardPlayerBinding
import app.viewmodel.BaseViewModel
import extensions.setGone
import extensions.setVisible

class Mp4PlayerFragment :
	ViewModelFragment<BaseViewModel>(BaseViewModel::class.java) {
	
	companion object {
		
		private val className: String = Mp4PlayerFragment::class.java.simpleName
		private const val ARG_URL: String = "url"
		
		@JvmStatic
		fun create(url: String): Mp4PlayerFragment {
			return Mp4PlayerFragment().apply {
				arguments = Bundle().apply { putString(ARG_URL, url) }
			}
		}
	}
	
	private var binding: CardPlayerBinding? = null
	
	/**
	 * Throws if called before onCreateView or after onDestroyView, when binding is null.
	 */
	private fun requireBinding(): CardPlayerBinding = binding!!
	
	private lateinit var player: ExoPlayer
	
	private lateinit var url: String
	
	private var onNeedUpdate: () -> Unit = {}
	
	private fun pausePlayer() {
		// A blank URL means initPlayer never ran, so lifecycle calls must not touch the player.
		if (!::player.isInitialized) return
		player.pause()
		Logger.verbose("---VideoView onPauseVideoView")
	}
	
	private fun resumePlayer() {
		if (!::player.isInitialized) return
		player.play()
		Logger.e("---VideoView onResumeVideoView")
	}
	
	private fun afterSetup() {
	}
	
	private fun initPlayer() {
		player = ExoPlayer
			.Builder(requireContext())
			.build()
		
		val cardBinding = requireBinding()
		setVisible(cardBinding.shimmerLayout)
		cardBinding.playerView.player = player
		cardBinding.playerView.setOnClickListener(::onPlayerClicked)
		val mediaItem = MediaItem.fromUri(url)
		player.setMediaItem(mediaItem)
		player.prepare()
		player.play()
		player.repeatMode = Player.REPEAT_MODE_ALL
		player.volume = 0f
		player.addListener(object : Player.Listener {
			override fun onPlaybackStateChanged(playbackState: Int) {
				// Other states leave the placeholder and title as they are, so a buffering video
				// keeps the shimmer.
				if (playbackState == Player.STATE_READY) {
					setGone(cardBinding.shimmerLayout)
					setGone(cardBinding.title)
				}
			}
			
			override fun onPlayerError(error: PlaybackException) {
				// Reads the nullable field rather than cardBinding, so nothing is touched once the
				// view is destroyed.
				binding?.let { setVisible(it.title) }
			}
		})
	}
	
	private fun onPlayerClicked(v: View) {
		onNeedUpdate()
	}
	
	override fun getLogTag(): String = "Mp4ExoPlayerViewerFragment"
	
	fun setNeedUpdateListener(needUpdateListener: () -> Unit): Mp4PlayerFragment =
		apply {
			onNeedUpdate = needUpdateListener
		}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val argsUrl = arguments?.getString(ARG_URL)
		if (argsUrl.isNullOrBlank()) {
			// url stays uninitialised here; onViewCreated checks that and skips building the
			// player.
			dispatchBackPress()
			return
		}
		url = argsUrl
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		binding = CardPlayerBinding.inflate(inflater, container, false)
		return requireBinding().root
	}
	
	override fun onDestroyView() {
		// The player is tied to this view, so a recreated view gets a fresh one from
		// onViewCreated.
		if (::player.isInitialized) player.release()
		binding = null
		super.onDestroyView()
	}
	
	override fun onPause() {
		super.onPause()
		pausePlayer()
	}
	
	override fun onResume() {
		super.onResume()
		resumePlayer()
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		if (!::url.isInitialized) return
		initPlayer()
		afterSetup()
	}
	
	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		// Before onCreateView there is no player view to pause or resume.
		if (binding == null) return
		if (isVisibleToUser) {
			resumePlayer()
		} else {
			pausePlayer()
		}
	}
}
