/*
 * Shows a promo banner with a video or an image and asks its owner to close it once the model's
 * end date passes. bind stores the model, wires the button, loads the media, sets the description
 * and starts a countdown. When the countdown ends, or the date can't be parsed, fireNeedClose runs
 * the close listener once. Detaching cancels the timer and releases the player, and reattaching
 * rebuilds both from the stored model. setNeedCloseListener must come before bind, because a past
 * or bad date closes during bind itself.
 */
package allo.ua.ui.main.main_screen.new_main.mini_banner

import allo.ua.utils.LogUtil
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import ui.anim.CrossFadeTransitionFactory
import com.bumptech.glide.Glide
import databinding.MiniBannerMainPopUpBinding
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import mainpopup.MainPopupManager
import app.remoteconfig2.MainPopup
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.text.DateFormat
import java.text.ParseException
import java.util.Date
import java.util.concurrent.TimeUnit

class MiniBannerMainPopUp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var player: ExoPlayer? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Kept so onAttachedToWindow can rebuild the player and countdown after a detach.
     */
    private var boundModel: MainPopup? = null
    private var binding: MiniBannerMainPopUpBinding =
        MiniBannerMainPopUpBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Reset to a no-op after it fires, so one registered listener runs at most once.
     */
    private var closeListener: () -> Unit = {}

    private fun startCountdown(model: MainPopup) {
        // Cancelling first stops an earlier timer from also firing a close after a rebind.
        countDownTimer?.cancel()
        countDownTimer = null
        try {
            // Uses the default locale's short date-time format; a string in any other format
            // throws ParseException and closes the banner.
            val sdf = DateFormat.getInstance().parse(model.dateEnd)
            sdf?.let {
                // A date already past gives a negative difference, and CountDownTimer then calls
                // onFinish at once from start.
                val difference = sdf.time - Date().time

                countDownTimer = object : CountDownTimer(difference, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val hours: Long =
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                        val minutes: Long =
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                        val seconds: Long =
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60

                        // Example: 3,725,000 ms gives 1 h 2 min 5 s, and hours are not wrapped, so
                        // 25 hours stay 25. A tick with under 1,000 ms left gives all zeros and
                        // closes before onFinish.
                        if (hours == 0L && minutes == 0L && seconds == 0L) {
                            fireNeedClose()
                        }
                    }

                    override fun onFinish() {
                        // fireNeedClose has cleared the listener, so if a tick above already
                        // closed, this call reaches only a no-op.
                        fireNeedClose()
                    }
                }.apply { start() }
            } ?: fireNeedClose()
        } catch (e: ParseException) {
            LogUtil.logMessage(e.message)
            fireNeedClose()
        }
    }

    private fun fireNeedClose() {
        countDownTimer?.cancel()
        countDownTimer = null
        closeListener.invoke()
        closeListener = {}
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

    private fun releasePlayer() {
        // Unhooks the view before release, so the view does not keep a released player.
        binding.playerView.player = null
        player?.release()
        player = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val model = boundModel ?: return
        // Only video needs rebuilding here, because detach released the player but left any image
        // loaded by Glide in place.
        if (player == null && model.img.contains(".mp4")) setMedia(model)
        // Posted, so a date already past closes the banner after it has been added, not while.
        if (countDownTimer == null) post { if (isAttachedToWindow && countDownTimer == null) startCountdown(model) }
    }

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        countDownTimer = null
        releasePlayer()
        super.onDetachedFromWindow()
    }

    @OptIn(UnstableApi::class)
    private fun setMedia(model: MainPopup) {
        // Releasing first means a rebind to a new model does not leave the previous player
        // running.
        releasePlayer()
        // Any URL that contains .mp4 anywhere is treated as video; everything else is loaded as an
        // image with a 200 ms cross-fade.
        if (model.img.contains(".mp4")) {
            binding.playerContainer.setVisible()
            binding.playerView.setVisible()
            val exoplayer = ExoPlayer.Builder(context).build()
            this.player = exoplayer
            binding.playerView.player = exoplayer
            val mainPopupManager = MainPopupManager()
            mainPopupManager.preparePlayer(model, exoplayer)
        } else {
            Glide.with(context)
                .load(model.img)
                .placeholder(null)
                .transition(DrawableTransitionOptions.with(CrossFadeTransitionFactory(200)))
                .into(DrawableImageViewTarget(binding.photo))
        }
    }

    fun bind(model: MainPopup, listener: (MainPopup) -> Unit) {
        boundModel = model
        binding.button.setOnDebouncedClickListener {
            listener(model)
        }

        setMedia(model)

        // A blank description hides both the header text and its arrow.
        if (model.description.isBlank()) {
            binding.textHeaderTop.setGone()
            binding.imageArrow.setGone()
        } else {
            binding.textHeaderTop.setVisible()
            binding.textHeaderTop.text = model.description
            binding.imageArrow.setVisible()
        }

        startCountdown(model)
    }

    fun setNeedCloseListener(needCloseListener: () -> Unit) {
        this.closeListener = needCloseListener
    }
}
