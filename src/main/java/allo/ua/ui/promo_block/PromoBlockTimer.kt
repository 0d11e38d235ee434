/*
 * Shows a countdown to a parsed date in titleText. While a day or more remains it shows a plural
 * days string; under a day it shows hours:minutes:seconds. setDate sets the CountdownTimer target
 * and calls start, which redraws at once and then each second on the main thread through an Rx
 * tick held in disposables. Ticking stops when the timer reports it is no longer running, on
 * detach, or when the timer's end callback fires. That callback also hides the title and calls the
 * end listener.
 */
package allo.ua.ui.promo_block

import allo.ua.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.GuidelineTextBinding2
import utils.CountdownTimer
import extensions.formatTwoDigits
import extensions.parseDateToMillis
import extensions.setGone
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class PromoBlockTimer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The end callback reads endListener when it runs, so a listener set through setEndListener
     * after construction is still the one called.
     */
    private val timer: CountdownTimer = CountdownTimer(0L) {
        stop()
        binding?.titleText?.setGone()
        endListener()
    }
    private val disposables = CompositeDisposable()

    /**
     * clear, rather than dispose, lets start add a new subscription to the same container later.
     */
    private fun stop() {
        disposables.clear()
    }

    var binding: GuidelineTextBinding2? = null
    private var endListener: () -> Unit = {}

    init {
        binding = GuidelineTextBinding2.inflate(LayoutInflater.from(context), this, true)
    }

    private fun updateDaysText() {
        val days = timer.days()
        // days.toInt() picks the plural form, and days is also passed as the format argument.
        setTimer(
            resources.getQuantityString(
                R.plurals.days,
                days.toInt(),
                days
            )
        )
    }

    private fun updateTimeText() {
        setTimer(
            "${timer.hours().formatTwoDigits()}:${timer.minutes().formatTwoDigits()}:${
                timer.seconds().formatTwoDigits()
            }"
        )
    }

    private fun updateTimer() {
        timer.refresh()
        // For example, 0 days and 5 h 3 min left gives the clock form, while 2 days gives the
        // plural days text.
        if ((timer.days()) < 1) {
            updateTimeText()
        } else {
            updateDaysText()
        }

        // Once the timer stops, the last drawn text stays until the end callback hides it.
        if (!timer.isRunning()) stop()
    }

    private fun start() {
        // Clearing first means a repeated setDate never leaves two tick streams updating the same
        // text.
        stop()
        // Drawing immediately shows the value without waiting for the first one-second tick.
        updateTimer()
        // Each one-second timer completes and repeat resubscribes, so ticks are spaced about a
        // second apart. Waiting happens on the computation scheduler, and the view is updated on
        // the main thread.
        disposables.add(
            Observable
                .timer(1, TimeUnit.SECONDS)
                .repeat()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateTimer()
                }
        )
    }

    private fun setTimer(text: String) {
        binding?.titleText?.text = text
    }

    /**
     * Ticking does not resume on reattach unless setDate is called again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    fun setDate(date: String?) {
        // A null date is ignored, and any running countdown keeps its old target.
        date?.let {
            timer.targetTime = it.parseDateToMillis()
            start()
        }
    }

    fun setEndListener(endListener: () -> Unit) {
        this.endListener = endListener
    }
}
