package utils

/**
 * Counts down to a target time given in epoch milliseconds. refresh() reads the time left from the
 * clock; when it reaches zero the timer stops running and calls doOnCompletion once.
 */
class CountdownTimer(
    targetTime: Long,
    private val doOnCompletion: () -> Unit,
) {
    private var left = 0L
    private var running = false

    /** Setting a new target restarts the countdown from the time left to it. */
    var targetTime: Long = targetTime
        set(value) {
            field = value
            left = (value - System.currentTimeMillis()).coerceAtLeast(0)
            running = left > 0
        }

    init {
        this.targetTime = targetTime
    }

    fun refresh() {
        left = (targetTime - System.currentTimeMillis()).coerceAtLeast(0)
        if (left == 0L && running) {
            running = false
            doOnCompletion()
        }
    }

    fun isRunning(): Boolean = running

    fun days(): Long = left / 86_400_000

    fun hours(): Long = left / 3_600_000 % 24

    fun minutes(): Long = left / 60_000 % 60

    fun seconds(): Long = left / 1_000 % 60
}
