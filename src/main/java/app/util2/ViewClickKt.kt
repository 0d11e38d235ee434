package app.util2

import android.os.SystemClock
import android.view.View

// Ignores clicks that arrive within debounceDelay milliseconds of the last handled one.
fun View.setOnDebouncedClickListener(debounceDelay: Long = 500, action: ()->Unit) {
    setOnClickListener(object : View.OnClickListener {
        // Each listener keeps its own timestamp, so every view debounces independently.
        private var mLastClickTime: Long = 0

        override fun onClick(v: View) {
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime - mLastClickTime < debounceDelay) {
                return
            }
            action()
            // The time is taken after action returns, so the window is measured from when the
            // action finishes.
            mLastClickTime = SystemClock.elapsedRealtime()
        }
    })
}
