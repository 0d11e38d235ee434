/*
 * Shows a countdown as one text line: a plural day count while at least one day remains, otherwise
 * hours, minutes and seconds joined by colons. setDate sets the CountdownTimer target and starts a
 * one-second Rx interval, observed on the main thread, that calls refreshText. refreshText stops
 * ticking once the timer is no longer running. No end action runs when the countdown finishes.
 */
package allo.ua.ui.promo.views

import allo.ua.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import utils.CountdownTimer as CountDownTimer
import databinding.TimerTextBinding
import extensions.formatTwoDigits
import extensions.parseDate
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TimerText
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val disposables = CompositeDisposable()
    private val countDown = CountDownTimer(0, NoOpAction)

    var binding: TimerTextBinding? = TimerTextBinding.inflate(LayoutInflater.from(context), this, true)

    private fun stopTimer() {
        disposables.clear()
    }

    private fun showDaysText() {
        val days = countDown.days()
        setTimer(
            resources.getQuantityString(
                R.plurals.timer_days, days.toInt(), days
            )
        )
    }

    // With days at 0, for example 3 h 7 min 9 s, each part goes through formatTwoDigits and the
    // parts are joined with colons.
    private fun showClockText() {
        setTimer(
            """${countDown.hours().formatTwoDigits()}:${countDown.minutes().formatTwoDigits()}:${countDown.seconds().formatTwoDigits()}"""
        )
    }

    private fun refreshText() {
        countDown.refresh()
        if (countDown.days() < 1) {
            showClockText()
        } else {
            showDaysText()
        }
        if (!countDown.isRunning()) {
            stopTimer()
        }
    }

    // Refreshes at once because the interval's first tick comes only after one second.
    private fun startCountDown() {
        stopTimer()
        refreshText()
        disposables.add(
            Flowable.interval(1, TimeUnit.SECONDS).onBackpressureDrop()
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    refreshText()
                })
    }

    private fun setTimer(number: String) {
        binding?.timerValue?.text = number
    }

    // Starts counting toward a fixed date until a caller sets another one.
    init {
        setDate("19.06.2021 12:59:00")
    }

    fun setHint(hint: String) {
        binding?.hintView?.text = hint
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTimer()
    }

    // A null date is ignored and the current countdown keeps running.
    fun setDate(date: String?) {
        date?.let {
            countDown.targetTime = date.parseDate().time
            startCountDown()
        }
    }

    private object NoOpAction : () -> Unit {
        override fun invoke() {
            //no-op
        }
    }
}
