/*
 * Cycles hint text in two TextViews at once. Each text is typed one character at a time, held for
 * 1500 ms, deleted one character at a time, and followed by an 800 ms pause, and then the next
 * text starts while isRunning is still true. All stages add their subscriptions to one
 * CompositeDisposable, so stop cancels whichever stage is pending. setSearchViews must run before
 * start, because the lateinit view references are read first.
 */
package app.searchhint

import allo.ua.AlloApplication
import allo.ua.R
import android.annotation.SuppressLint
import android.widget.TextView
import app.remoteconfig2.SearchTag
import io.reactivex.rxjava3.core.Observable
import app.schedulers.AndroidSchedulers
import disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("CheckResult")
class SearchHintAnimator {
    private val textsOriginal = LinkedList<String>()
    private val disposables = CompositeDisposable()
    private lateinit var topSearch: WeakReference<TextView>
    private lateinit var bottomSearch: WeakReference<TextView>
    private var currentTextIndex = 0
    private val isRunning = AtomicBoolean(false)
    private val durationMs = 90L
    /**
     * With durationMs at 90, this factor makes each deletion step 81 ms and brings the typing
     * steps down to 81 ms.
     */
    private val decayFactor = 0.9

    fun setSearchViews(bottomSearch: TextView, topSearch: TextView) {
        this.topSearch = WeakReference(topSearch)
        this.bottomSearch = WeakReference(bottomSearch)
        // Each call appends the default hint again, so that hint is at the front of the list only
        // after the first call.
        textsOriginal.add(AlloApplication.getAppContext().getString(R.string.hint_search))
    }

    /**
     * Restarting continues from currentTextIndex. The index only advances after a full cycle, so
     * stopping in the middle of a text makes the next start retype that same text.
     */
    fun start() {
        if (!isRunning.get()) {
            isRunning.set(true)
            showNextText()
        }
    }

    fun stop() {
        isRunning.set(false)
        // Clearing disposes the pending stage, so its onComplete never runs and the loop ends.
        disposables.clear()
    }

    fun addTexts(list: List<SearchTag>) {
        list.forEach {
            // Tag names are added after the default hint; the modulo in showNextText uses the
            // current size, so later additions join the rotation.
            textsOriginal.add(it.name)
        }
    }

    private fun showNextText() {
        if (textsOriginal.isEmpty()) return

        val text = textsOriginal[currentTextIndex]
        typeText(text) {
            // The index wraps around, so with three texts it goes from 2 back to 0.
            currentTextIndex = (currentTextIndex + 1) % textsOriginal.size

            if (isRunning.get()) showNextText()
        }
    }

    private fun animateText(fullText: String, onComplete: () -> Unit) {
        // If either view has been collected, the method returns without calling onComplete, and no
        // further text is scheduled.
        val top = topSearch.get() ?: return
        val bottom = bottomSearch.get() ?: return
        val length = fullText.length
        val deletingDelay = (durationMs * decayFactor).toLong()

        disposables.add(
            Observable.interval(deletingDelay, TimeUnit.MILLISECONDS)
                .take(length.toLong())
                .map { i ->
                    val charsToRemove = i + 1
                    // For "abc" the values are "ab", "a" and "", after the full text that
                    // startWithItem adds.
                    val newLength = (length - charsToRemove).coerceAtLeast(0)
                    fullText.substring(0, newLength.toInt())
                }
                .startWithItem(fullText)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    top.hint = it
                    bottom.hint = it
                }
                .doOnComplete { scheduleComplete(onComplete) }
                .subscribe({}, { it.printStackTrace() })
        )
    }

    private fun typeText(fullText: String, onComplete: () -> Unit) {
        val top = topSearch.get() ?: return
        val bottom = bottomSearch.get() ?: return
        val length = fullText.length

        // The emitted values run from 0 to length; concatMap keeps them in order, and the delays
        // add up one after another.
        disposables.add(
            Observable.range(0, length + 1)
                .concatMap { i ->
                    // Each next character comes a bit faster, down to durationMs * decayFactor
                    val delayMultiplier = 1 - (i.toFloat() / length) * (1 - decayFactor)
                    // For "abc" the delays are 90, 87, 84 and 81 ms. For an empty text, 0/0 is
                    // NaN, which toLong turns into 0.
                    val delay = (durationMs * delayMultiplier).toLong()
                    Observable.just(i).delay(delay, TimeUnit.MILLISECONDS)
                }
                .map { i -> fullText.substring(0, (i + 1).coerceAtMost(length)) }
                .startWithItem("")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    top.hint = it
                    bottom.hint = it
                }
                .doOnComplete { scheduleShow(fullText, onComplete) }
                .subscribe({}, { it.printStackTrace() })
        )
    }

    private fun scheduleShow(fullText: String, onComplete: () -> Unit) {
        // Earlier stages have finished by now, so drop them before adding the next one.
        disposables.clear()
        // The full text is held for 1500 ms before deletion starts, on the main thread, where
        // animateText reads the views.
        disposables.add(
            Observable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ animateText(fullText, onComplete) }, { it.printStackTrace() })
        )
    }

    private fun scheduleComplete(onComplete: () -> Unit) {
        // This 800 ms pause with an empty hint happens before the index advances; the finished
        // deletion subscription stays in the composite until the next scheduleShow clears it.
        disposables.add(
            Observable.timer(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onComplete() }, { it.printStackTrace() })
        )
    }
}
