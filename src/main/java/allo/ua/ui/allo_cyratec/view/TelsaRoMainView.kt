/*
 * Shows the bonus balance card with a blurred animation background and a countdown of the bonus
 * time left. bindBalance decides whether the card is active, reports true or false through the
 * given callback and keeps that callback when active. setTimer then either shows a day count or
 * starts a one-second Timer. That Timer runs on its own thread and posts each text update to the
 * UI thread. When the countdown reaches zero, the kept callback is told false and the subtitle is
 * hidden, while cancelTimer lets callers stop the countdown.
 */
package allo.ua.ui.allo_cyratec.view

import allo.ua.R
import allo.ua.data.models.allo_cyratec.BalanceItemModel
import allo.ua.data.models.allo_cyratec.CyratecBonus
import android.app.Activity
import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import app.ui.binding.ItemShadowBinding
import extensions.dpToPx
import extensions.setGone
import extensions.setInvisible
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class TelsaRoMainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: ItemShadowBinding

    /**
     * This holds the listener from the last bindBalance with a positive total and is a no-op until
     * then. A countdown that ends before such a call therefore reports nothing.
     */
    private var activeListener: (Boolean) -> Unit = {}

    private var timer: Timer? = null

    init {
        binding = ItemShadowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Timer ticks arrive off the UI thread, so the text change is posted to it. If the context is
     * not an Activity, the update is dropped.
     */
    private fun showTimerText(time: String) {

        (context as? Activity)?.runOnUiThread {
            binding.subtitleText.text = this.context.getString(R.string.telsa_ro_main_view_description_text, time)
        }
    }

    private fun applyBlurEffect() {

        // RenderEffect is only available from API 31; older devices get a static image instead
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            // Blur radius is 20 on both axes, and CLAMP repeats edge pixels instead of fading to
            // transparent.
            val effect =
                RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.CLAMP)
            binding.animationStart.setRenderEffect(effect)
        } else {

            // The fallback hides the animated view and loads a static drawable into the icon,
            // sized to 200 dp converted to pixels.
            binding.animationStart.setGone()
            binding.icon.setVisible()

            Glide.with(context)
                .load(R.drawable.telsa_ro_main_view_res).placeholder(null)
                .override(200.dpToPx()).into(binding.icon)
        }
    }

    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    fun bindBalance(
        model: BalanceItemModel?, detailListener: () -> Unit, listenerActive: (Boolean) -> Unit
    ) {
        // A null model or a total of zero or less only reports inactive, leaving the title, click
        // handler and stored listener as they were.
        if (model != null && model.total > 0) {
            activeListener = listenerActive
            listenerActive.invoke(true)

            val text = context.getString(R.string.telsa_ro_main_view_text, "${model.total}")
            val spannable = SpannableString(text)

            // Only the last character of the formatted text is drawn at 70% size, whatever the
            // resource places there.
            if (text.isNotEmpty()) {
                spannable.setSpan(
                    RelativeSizeSpan(0.7f),
                    text.length - 1,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            binding.titleText.text = spannable


            binding.overlay.setOnDebouncedClickListener {
                detailListener.invoke()
            }

            applyBlurEffect()
        } else {
            listenerActive.invoke(false)
        }

    }

    fun setTimer(bonus: CyratecBonus?) {

        // A null bonus changes nothing, including a countdown that is already running.
        bonus?.let { item ->

            timer?.cancel()
            // The previous countdown is stopped first so two timers never write the same subtitle.
            timer = null

            // With at least one whole day left, a static plural text is shown and no timer is
            // started.
            if (item.timeLeft.days > 0) {

                val days = context.resources.getQuantityString(
                    R.plurals.telsa_ro_main_view_res, item.timeLeft.days.toInt(), item.timeLeft.days
                )

                val text = this.context.getString(R.string.telsa_ro_main_view_description_text, days + "!")

                binding.subtitleText.text = text

            } else {

                // Days are zero here, so only hours, minutes and seconds form an absolute
                // deadline. For example, 1 h 2 min 3 s left gives now plus 3,723,000 ms.
                val targetTime =
                    TimeUnit.MINUTES.toMillis(item.timeLeft.minutes) + TimeUnit.HOURS.toMillis(item.timeLeft.hours) + TimeUnit.SECONDS.toMillis(
                        item.timeLeft.seconds
                    ) + System.currentTimeMillis()

                timer = Timer().apply {

                    // The first tick runs at once because the delay is 0, and later ticks follow
                    // every 1000 ms.
                    schedule(object : TimerTask() {
                        override fun run() {
                            val currentTime = System.currentTimeMillis()
                            if (targetTime <= currentTime) {
                                // This is TimerTask.cancel and stops only this task's ticks; the
                                // timer field stays set until cancelTimer or the next setTimer.
                                cancel()
                                showTimerText("00:00:00")
                                if (context is Activity) {

                                    val activity: Activity = (context as Activity)

                                    // This is posted after the 00:00:00 text, so the final text is
                                    // set before the subtitle is hidden.
                                    activity.runOnUiThread {
                                        activeListener.invoke(false)

                                        binding.subtitleText.setInvisible()
                                    }

                                }
                            } else {
                                val timeDifference = targetTime - currentTime

                                // For example, 3,723,000 ms remaining gives hours 1, minutes 2 and
                                // seconds 3, shown as 01:02:03. The % 24 keeps hours within 0 to
                                // 23.
                                val hours = (timeDifference / (1000 * 60 * 60)) % 24
                                val minutes = (timeDifference / (1000 * 60)) % 60
                                val seconds = (timeDifference / 1000) % 60

                                val remainingTime =
                                    String.format("%02d:%02d:%02d", hours, minutes, seconds)

                                showTimerText(remainingTime)
                            }
                        }
                    }, 0, 1000)
                }
            }


            // Both branches end by fading the subtitle to full opacity over one second.
            binding.subtitleText.animate().alpha(1f).setDuration(1000).start()
        }
    }


}
