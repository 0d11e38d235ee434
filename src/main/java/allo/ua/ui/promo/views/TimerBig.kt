/*
 * Shows a countdown to a parsed end date as separate day, hour, minute and second cells. setDate
 * puts the parsed time into the CountdownTimer's target and starts a one-second Rx interval whose
 * ticks, observed on the main thread, call refreshDisplay. Ticking stops once the timer reports it
 * is no longer running. The lambda given to the CountdownTimer stops ticking, swaps the timer
 * block for the end view and calls the end listener. After detach the binding is null, so
 * inflateBinding must run before setDate is called again.
 */
package allo.ua.ui.promo.views

import allo.ua.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import utils.CountdownTimer as CountDownTimer
import databinding.TimerBigBinding
import extensions.hide
import extensions.parseDate
import extensions.show
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TimerBig
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Holds the tick subscription. It is cleared rather than disposed, so later starts can add to
    // it again.
    private val disposables = CompositeDisposable()
    private var endListener: () -> Unit = DefaultEndAction
    // Starts with target 0, which setDate replaces before ticking begins.
    private val countDown = CountDownTimer(0) {
        stopTimer()
        binding.timerEnd.show()
        binding.timer.hide()
        endListener()
    }

    var _binding: TimerBigBinding? =
        TimerBigBinding.inflate(LayoutInflater.from(context), this, true)

    // Throws after onDetachedFromWindow until inflateBinding runs again.
    private val binding: TimerBigBinding
        get() = _binding!!


    private fun stopTimer() {
        disposables.clear()
    }

    // Stops ticking here once the timer is no longer running, so the last values stay on screen.
    private fun refreshDisplay() {
        countDown.refresh()
        setDay(countDown.days())
        setHour(countDown.hours())
        setMinute(countDown.minutes())
        setSeconds(countDown.seconds())
        if (!countDown.isRunning()) {
            stopTimer()
        }
    }

    private fun showDayViews() {
        binding.dayTimer.show()
        binding.dayColon.colonContainer.show()
    }

    private fun startCountDown() {
        stopTimer()
        // Flowable.interval first emits after one second, so the cells are filled at once here.
        // onBackpressureDrop skips ticks the main thread cannot keep up with.
        refreshDisplay()
        disposables.add(
            Flowable.interval(1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    refreshDisplay()
                }
        )
    }

    private fun setDay(value: Long) {
        // Day views are only shown here, never hidden. getQuantityString picks the plural form
        // from value.toInt(); for example, 5 selects the form for 5 days.
        if (value >= 1) {
            showDayViews()
        }
        binding.dayTimer.setTime(value)
        binding.dayTimer.setTypeValue(
            resources.getQuantityString(
                R.plurals.timer_days, value.toInt(), value
            )
        )
    }

    private fun setHour(value: Long) {
        binding.hourTimer.setTime(value)
        binding.hourTimer.setTypeValue(
            resources.getQuantityString(
                R.plurals.timer_hours, value.toInt(), value
            )
        )
    }

    private fun setMinute(value: Long) {
        binding.minuteTimer.setTime(value)
        binding.minuteTimer.setTypeValue(
            resources.getQuantityString(
                R.plurals.timer_minutes, value.toInt(), value
            )
        )
    }

    private fun setSeconds(value: Long) {
        binding.secondTimer.setTime(value)
        binding.secondTimer.setTypeValue(
            resources.getQuantityString(
                R.plurals.timer_seconds, value.toInt(), value
            )
        )
    }

    // Rebuilds the layout only when onDetachedFromWindow has dropped the binding. removeAllViews
    // clears the old inflated children first.
    fun inflateBinding() {
        if (_binding == null) {
            removeAllViews()
            _binding = TimerBigBinding.inflate(
                LayoutInflater.from(context), this, true
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        _binding = null
        stopTimer()
    }

    fun setDate(endDate: String) {
        binding.timer.show()
        binding.timerEnd.hide()
        countDown.targetTime = endDate.parseDate().time
        startCountDown()
    }

    fun setEndListener(endListener: () -> Unit) {
        this.endListener = endListener
    }

    private object DefaultEndAction : () -> Unit {
        override fun invoke() {
            //no-op
        }
    }
}
