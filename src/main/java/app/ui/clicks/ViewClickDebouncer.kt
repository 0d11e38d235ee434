package app.ui.clicks

import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.AppCompatTextView

/**
 * Sets a click listener on this [AppCompatTextView] that debounces clicks to prevent multiple clicks within a short period.
 *
 * @param onClick The callback function to be invoked when the view is clicked.
 */
fun AppCompatTextView.setDebouncedClickListener(onClick: () -> Unit) {
    // The flag belongs to this listener alone. Clicks in the 500 ms after an accepted one are
    // dropped, not queued.
    var isClicked = false

    setOnClickListener {
        if (!isClicked) {
            isClicked = true
            onClick.invoke()

            // Reset the click flag after a delay to allow for future clicks
            Handler(Looper.getMainLooper()).postDelayed({
                isClicked = false
            }, 500)
        }
    }
}
