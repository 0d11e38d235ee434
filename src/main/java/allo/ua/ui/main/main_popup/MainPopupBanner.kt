/*
 * Shows a bottom banner with a video through ExoPlayer when img contains ".mp4", or otherwise an
 * image through Glide. It has a close button and a countdown to dateEnd. When the countdown ends,
 * or when close is tapped, hideBanner slides the banner down by its height and hides it. setInfo
 * resets any previous timer and player before it sets the media, the close listener and the
 * countdown, so it can be called repeatedly. The player is released when hiding finishes, on
 * detach, or on the next setInfo, while pause and resume forward to it. setToolbarHeightChange
 * moves the bottom margin in step with a scroll progress.
 */
package allo.ua.ui.main.main_popup

import allo.ua.utils.LogUtil
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.remoteconfig2.MainPopup
import app.ui.binding.VideoPlayerBinding
import com.bumptech.glide.Glide
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import com.bumptech.glide.request.target.DrawableImageViewTarget
import java.text.DateFormat
import java.text.ParseException
import java.util.Date
import java.util.concurrent.TimeUnit
import androidx.media3.exoplayer.ExoPlayer
import mainpopup.MainPopupManager

class MainPopupBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var countdownTimer: CountDownTimer? = null
    var binding: VideoPlayerBinding =
        VideoPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    private var player: ExoPlayer? = null

    fun setInfo(mainPopup: MainPopup) {
        // Stopping the old timer and player first keeps a repeated setInfo from leaving a second
        // timer ticking or a player unreleased.
        countdownTimer?.cancel()
        countdownTimer = null
        player?.release()
        player = null
        setMedia(mainPopup)
        binding.closeImage.setOnDebouncedClickListener { hideBanner() }
        startCountdown(mainPopup)
    }

    private fun setMedia(mainPopup: MainPopup) {
        // Matches ".mp4" anywhere in the string, not only as a suffix.
        if (mainPopup.img.contains(".mp4")) {
            binding.playerView.setVisible()
            player = ExoPlayer.Builder(context).build()
            binding.playerView.player = player
            // player was assigned two lines above, so the !! cannot throw here.
            MainPopupManager().preparePlayer(mainPopup, player!!)
        } else {
            Glide.with(context).load(mainPopup.img)
                .placeholder(null)
                .into(
                    DrawableImageViewTarget(binding.imageView)
                )
        }
    }

    private fun startCountdown(mainPopup: MainPopup) {
        val endDate = try {
            // DateFormat.getInstance() uses the locale's SHORT date and time style. A dateEnd in
            // any other form throws ParseException and hides the banner at once.
            val pattern = DateFormat.getInstance()
            pattern.parse(mainPopup.dateEnd)
        } catch (e: ParseException) {
            LogUtil.logMessage(e.message)
            null
        }

        if (endDate == null) {
            hideBanner()
            return
        }

        // If dateEnd has already passed, millis is zero or negative, and CountDownTimer calls
        // onFinish straight away.
        val millis = endDate.time - Date().time
        countdownTimer = object : CountDownTimer(millis, 1000) {
            override fun onFinish() {
                hideBanner()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Hours do not wrap at a day: 90,061,000 ms remaining reads as 25 h 1 m 1 s.
                val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                // A tick with under one second left reads 0 h 0 m 0 s, for example at 999 ms. In
                // that case the banner hides before onFinish, and hideBanner cancels the timer.
                if (hours == 0L && minutes == 0L && seconds == 0L) {
                    hideBanner()
                }
            }
        }.start()
    }

    private fun hideBanner() {
        countdownTimer?.cancel()
        countdownTimer = null
        // Retry after layout while the height is still 0
        val height = binding.root.height
        // Before layout the height is 0. Re-posting repeats each frame until a height exists, so
        // the slide distance is never 0.
        if (height == 0) {
            binding.root.post { hideBannerAfterLayout() }
            return
        }
        // Slides the banner down by exactly its own height over 200 ms.
        binding.root.animate().translationY(height.toFloat())
            .setDuration(200)
            .withEndAction { onHideEnd() }
            .start()
    }

    private fun hideBannerAfterLayout() {
        hideBanner()
    }

    /**
     * Cancels the timer and releases the player when the view leaves the window, even if the
     * banner was never hidden.
     */
    override fun onDetachedFromWindow() {
        countdownTimer?.cancel()
        countdownTimer = null
        player?.release()
        player = null
        super.onDetachedFromWindow()
    }

    /**
     * Hides the banner and frees the player only once the slide-out animation has finished.
     */
    private fun onHideEnd() {
        binding.root.setGone()
        player?.stop()
        player?.release()
        player = null
    }

    fun pause() {
        pausePlayer()
    }

    private fun pausePlayer() {
        player?.pause()
    }

    fun resume() {
        resumePlayer()
    }

    private fun resumePlayer() {
        player?.play()
    }

    fun setClickListener(onClick: () -> Unit) {
        // Both media views get the listener, because either one may be the one shown.
        binding.imageView.setOnDebouncedClickListener { onClick() }
        binding.playerView.setOnDebouncedClickListener { onClick() }
    }

    fun setToolbarHeightChange(offsetProgress: Float) {
        val layoutParams = binding.root.layoutParams as LayoutParams
        val screenUtils = resources.getDimensionPixelSize(theme2.uifoundation.R.dimen.height_bottom_navigation)
        // Progress 0 gives a margin of the full bottom-navigation height, and progress 1 gives 0.
        // For example, 0.25 with 168 px gives 126 px.
        val bottomMargin = (screenUtils * (1 - offsetProgress)).toInt()
        layoutParams.bottomMargin = bottomMargin
        binding.root.layoutParams = layoutParams
    }
}
