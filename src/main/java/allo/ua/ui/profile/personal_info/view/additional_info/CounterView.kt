/*
 * Shows a text label that fades in on `start` and fades out about 1.5 s after the most recent
 * `start`. If the label is already shown, `start` only restarts the inner countdown, so repeated
 * calls keep it visible. The countdown's finish callback clears `running` and starts the fade-out,
 * so the next `start` fades in again.
 */
package allo.ua.ui.profile.personal_info.view.additional_info

import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.SingleTextBinding3

class CounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set when `start` begins the fade-in and cleared when the countdown finishes, so the fade-in
     * is not replayed while the label is up.
     */
    private var running = false

    var binding: SingleTextBinding3
    private var fadeInAnimator: ObjectAnimator?
    private var fadeOutAnimator: ObjectAnimator?
    private var timer: ResettableCountdownTimer

    init {
        binding = SingleTextBinding3.inflate(LayoutInflater.from(context), this, true)

        // Анімації прозорості
        fadeInAnimator = ObjectAnimator.ofFloat(binding.textView, "alpha", 0f, 1f).apply {
            duration = 800L
        }

        fadeOutAnimator = ObjectAnimator.ofFloat(binding.textView, "alpha", 1f, 0f).apply {
            duration = 800L
        }

        // The countdown runs 1500 ms with 1000 ms ticks, and ticks do nothing. For example, calls
        // to start at t=0 and t=1000 make the fade-out begin at about t=2500.
        timer = ResettableCountdownTimer(1500L, 1000L, { }, {
            running = false
            fadeOutAnimator?.start()
        })
    }

    fun start() {
        // A local copy allows the smart cast of the nullable field.
        val animator = fadeInAnimator
        if (animator != null) {
            if (!running) {
                running = true
                animator.start()
                timer.start()
            } else {
                timer.restart()
            }
        }
    }

    fun setText(text: String) {
        binding.textView.text = text
    }

    inner class ResettableCountdownTimer(
        private val millisInFuture: Long,
        private val countDownInterval: Long,
        private val onTick: (Long) -> Unit,
        private val onFinish: () -> Unit
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * While set, onFinish does not forward to the callback, so a restart cannot trigger the
         * fade-out.
         */
        private var restarting = false

        /**
         * Cancelling and starting again rearms the full 1500 ms period from now.
         */
        fun restart() {
            restarting = true
            cancel()
            start()
            restarting = false
        }

        override fun onTick(millisUntilFinished: Long) {
            onTick.invoke(millisUntilFinished)
        }

        override fun onFinish() {
            if (!restarting) {
                onFinish.invoke()
            }
        }
    }
}
