/*
 * Extension helpers for Android views, text, phone strings, dates, errors, adapters and fragments.
 * Most are independent, stateless one-call helpers. The visibility functions funnel into a few
 * base setters: setVisibleOrGone, setVisibleOrInvisible, setVisible, setGone and setInvisible.
 * Three helpers keep state across later callbacks. observeKeyboardVisibility keeps the last height
 * difference inside its layout listener. setOnDebouncedClickListener keeps the last click time
 * inside its listener. runOnceAfterDataChanged registers an observer that removes itself on its
 * first onChanged.
 */
@file:JvmName("ExtensionsKt")

package extensions

import allo.ua.data.models.productCard.Product
import allo.ua.data.models.productCard.ProductCardList
import allo.ua.utils.Utils
import allo.ua.utils.toolbar.ToolbarConfig
import allo.ua.utils.toolbar.ToolbarController

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import app.ui.cart.BaseCartFragment
import ui.container.ContainerFragment
import diagnostics.LogManager
import app.logging.Logger
import app.promo2.ProductPromoMapper
import R.LogRecord

import io.reactivex.exceptions.CompositeException

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.lang.ref.WeakReference
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

fun View.setBackgroundColorRes(colorResId: Int) {
    // Sets a background tint list from the color resource rather than replacing the background, so
    // the drawable's shape is kept.
    ViewCompat.setBackgroundTintList(this, ContextCompat.getColorStateList(context, colorResId))
}

fun Activity.setFullBrightness(isEnable: Boolean) {
    val layoutParams = window.attributes
    // A value of 1f forces full window brightness; -1f drops the override so the system brightness
    // applies again. The attributes must be assigned back to the window to take effect.
    layoutParams.screenBrightness = if (isEnable) 1f else -1f
    window.attributes = layoutParams
}

fun TextView.bindTextAndVisibility(pair: Pair<String?, Boolean>) {
    // Visibility is always applied, but a null or blank string leaves the previous text in place.
    setVisibleOrGone(pair.second)
    if (!pair.first.isNullOrBlank()) {
        text = pair.first
    }
}

fun TextView.setTextFont(@FontRes resId: Int) {
    typeface = ResourcesCompat.getFont(context, resId)
}


fun View.observeKeyboardVisibility(toolbarController: ToolbarController) {
    var prevHeightDiff = 0
    val wr = WeakReference (toolbarController)
    val weakReference = WeakReference(this)
    // Runs on every global layout pass. The listener is never removed, and both the view and the
    // controller are held only weakly.
    weakReference.get()?.viewTreeObserver?.addOnGlobalLayoutListener {
        val r = Rect()
        weakReference.get()?.getWindowVisibleDisplayFrame(r)
        // The difference is the root view height minus the visible window frame height, so it
        // grows when something such as a keyboard covers the window.
        val heightDiff = (weakReference.get()?.rootView?.height ?:0)  - (r.bottom - r.top)

        // The controller is only called when the difference changes, so repeated layout passes
        // with the same height send nothing.
        if (prevHeightDiff != heightDiff) {
            val state = if (heightDiff > 500) {
                ToolbarConfig.ToolbarState.GONE_STATE
            } else {
                ToolbarConfig.ToolbarState.VISIBLE_STATE
            }

            prevHeightDiff = heightDiff

            wr.get()?.setCallback(state)
        }
    }
}

fun View.setVisibleOrGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.setVisibleOrInvisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * These aliases and the JvmName top-level functions below all delegate to the base visibility
 * setters. The JvmName forms give Java callers distinct static names.
 */
fun View.visible() = setVisible()

fun View.gone() = setGone()

fun View.invisible() = setInvisible()

fun View.show() = setVisible()

fun View.hide() = setGone()

fun View.visibleIf(isVisible: Boolean) = setVisibleOrGone(isVisible)

fun View.visibleOrGone(isVisible: Boolean) = setVisibleOrGone(isVisible)

fun View.visibleOrInvisible(isVisible: Boolean) = setVisibleOrInvisible(isVisible)

@JvmName("setVisibleOrGoneOf")
fun setVisibleOrGone(view: View, isVisible: Boolean) = view.setVisibleOrGone(isVisible)

@JvmName("showOf")
fun show(view: View) = view.setVisible()

@JvmName("setGoneOf")
fun setGone(view: View) = view.setGone()

@JvmName("setVisibleOf")
fun setVisible(view: View) = view.setVisible()

fun View.setVisible(isVisible: Boolean) = setVisibleOrGone(isVisible)

fun highlight(view: View) = view.setVisible()

fun RecyclerView.setScrollSpeed(position: Int, speed: Float) {
    // Without a layout manager there is nothing to scroll, so the call does nothing.
    val manager = layoutManager ?: return
    val smoothScroller: LinearSmoothScroller =
        object : LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // LinearSmoothScroller reads this value as milliseconds per pixel, so a larger
                // speed scrolls slower; for example, 100 at 420 dpi gives about 0.24 ms per pixel.
                return speed / displayMetrics.densityDpi
            }
        }
    smoothScroller.targetPosition = position

    manager.startSmoothScroll(smoothScroller)
}

fun ProductCardList.retainProductsById(map: LinkedHashMap<Int, Long>): ProductCardList {
    val newProductList = arrayListOf<Product>()
    map.keys.forEach {
        // A product matches a key by productId or by differentSellerId. The result follows the
        // map's key insertion order, keys with no match are skipped, and only the first matching
        // product is taken per key.
        val target = this.product.find { product -> product.productId == it || product.differentSellerId == it }
        if (target != null) {
            newProductList.add(target)
        }
    }
    // Mutates the receiver's list in place and returns the same instance.
    this.product = newProductList
    return this
}

fun Int.dpToPx(): Int {
    // Uses the system display metrics rather than any Context, and toInt truncates; for example,
    // 16 at density 2.625 gives 42.
    val metrics = Resources.getSystem().displayMetrics
    val px = this * metrics.density
    return px.toInt()
}

fun String.formatPhoneNumber(): String {
    // Groups the first run of twelve digits as 2-3-3-2-2; for example, "380501234567" becomes "38
    // (050) 123 45 67".
    return replace(Regex("(\\d{2})(\\d{3})(\\d{3})(\\d{2})(\\d{2})"), "$1 ($2) $3 $4 $5")
}

fun String.normalizePhoneNumber(): String {
    var formattedNumber = Utils.stripPhoneFormatting(this)
    // Input that is not twelve digits, with or without a leading plus, gets "38" prepended. For
    // example, "0501234567" becomes "380501234567" and then "38 (050) 123 45 67".
    if (!Pattern.matches("^\\+?\\d{12}", formattedNumber)) {
        formattedNumber = if (Pattern.matches("^\\d{12}", formattedNumber)) "+$formattedNumber" else "38$formattedNumber"
    }
    return formattedNumber.replace(Regex("(\\d{2})(\\d{3})(\\d{3})(\\d{2})(\\d{2})"), "$1 ($2) $3 $4 $5")
}

fun View.showView() {
    visibility = View.VISIBLE

}

fun ProductPromoMapper.ProductIcon.createBackground(
    context: Context,
): Drawable {
    return when (this) {
        is ProductPromoMapper.ProductIcon.Color -> {
            val backgroundDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // Gives a 24 dp corner radius, converted to pixels with the context's density.
                cornerRadius = 24 * context.resources.displayMetrics.density
                val color = ContextCompat.getColor(context, this@createBackground.colorRes)
                setColor(color)
            }

            backgroundDrawable
        }

        is ProductPromoMapper.ProductIcon.Drawable -> {
            ContextCompat.getDrawable(context, this.drawableRes)!!
        }
    }
}

fun RecyclerView.removeAllItemDecorations() {
    // Always removes index 0, because the remaining decorations shift down after each removal.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

fun View.setOnDebouncedClickListener(debounceDelay: Long = 500L, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        // Each listener instance keeps its own timestamp, so views debounce independently.
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime < debounceDelay) {
                return
            }

            action()
            // The timestamp is taken after action returns, so the delay is counted from the end of
            // the last handled click. With the default 500 ms, a click at 1000 ms runs and a click
            // 300 ms later is ignored.
            lastClickTime = SystemClock.elapsedRealtime()
        }

    })
}

/**
 * Serializes to a byte array and reads it back, so every object reachable from the receiver must
 * itself be Serializable.
 */
fun <T : Serializable> T?.deepCopy(): T? {
    if (this == null) return null
    val byteArrayOutputStream = ByteArrayOutputStream()
    val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
    objectOutputStream.writeObject(this)
    objectOutputStream.close()
    val byteArrayInputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
    return ObjectInputStream(byteArrayInputStream).readObject() as T
}

fun Context.findActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

fun Int.getColor(context: Context): Int = ContextCompat.getColor(context, this)

fun String?.extractFirstNumber(): String {
    val pattern = Pattern.compile("\\d+")
    val matcher = pattern.matcher(this ?: "")
    // Returns only the first run of digits; for example, "abc 12 x 34" gives "12", and null or
    // digit-free input gives "".
    return if (matcher.find()) {
        matcher.group()
    } else {
        ""
    }
}

fun Long.formatTwoDigits(): String {
    // Negative values are clamped to 0. Values of three or more digits are not cut, so 5 gives
    // "05" and 123 gives "123".
    return String.format("%02d", if (this < 0) 0L else this)
}

fun Throwable.getErrorMessage(): String {
    return StringBuilder().apply {
        if (this@getErrorMessage is CompositeException) {
            // Joins the non-blank localized messages of the inner exceptions, adding a newline
            // after each one that is not at the last index.
            exceptions
                .forEachIndexed { index, throwable ->
                    val message = throwable.localizedMessage
                    if (!message.isNullOrBlank()) {
                        append(message)
                        if (exceptions.size - 1 > index) {
                            append("\n")
                        }
                    }
                }
        } else {
            append(this@getErrorMessage.message ?: "")
        }
    }.toString()
}

fun String.parseDateToMillis(): Long {
    // Uses the default locale and time zone of the device.
    val formatter = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
    var date = Date()
    try {
        date = formatter.parse(this)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    // If parsing fails, date keeps its initial value, so the current time is returned.
    return date.time
}

/** Same format as [parseDateToMillis]; unparsable input gives the current time. */
fun String.parseDate(): Date = Date(parseDateToMillis())

fun String.stripCountryCode(): String {
    return if (this.isNotBlank()) {
        when {
            // Drops four characters after a leading "+", three after a leading "3", two after a
            // leading "8", and one otherwise; for example, "+380501234567" gives "0501234567".
            this.startsWith("+") -> substring(4)
            this.startsWith("3") -> substring(3)
            this.startsWith("8") -> substring(2)
            else -> substring(1)
        }
    } else {
        this
    }
}

fun String.removeChar(char: Char): String {
    // Returns the text before the first occurrence of char, and "" when char does not appear; for
    // example, "12:30" with ':' gives "12".
    return this.substringBefore(char, "")
}

fun String.truncateWithEllipsis(maxLength: Int): String {
    // The result can be up to maxLength plus three characters, because the ellipsis is appended
    // after the cut.
    return if (this.length > maxLength) {
        "${this.substring(0, maxLength)}..."
    } else {
        this
    }
}

fun View.hideView() {
    this.visibility = View.GONE
}

/**
 * Matches only these three socket and DNS exception types; wrapped causes are not inspected.
 */
fun Throwable.isNetworkError(): Boolean = this is java.net.UnknownHostException
        || this is java.net.ConnectException
        || this is java.net.SocketTimeoutException
fun TextView.setClickableText(
    fullText: String,
    clickablePart: String,
    @ColorRes colorRes: Int,
    onClick: () -> Unit
) {
    // Only the first occurrence of clickablePart becomes clickable.
    val startIndex = fullText.indexOf(clickablePart)
    val endIndex = startIndex + clickablePart.length

    if (startIndex == -1) {
        // không tìm thấy phần cần click → set text thường
        text = fullText
        return
    }

    val spannable = SpannableString(fullText)

    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The color is resolved on every draw, and the underline is turned off so the span
            // shows only as colored text.
            ds.color = ContextCompat.getColor(context, colorRes)
            ds.isUnderlineText = false
        }
    }

    spannable.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    text = spannable
    // LinkMovementMethod is needed for the span to receive clicks. A transparent highlight hides
    // the press tint.
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
}
fun <VH: RecyclerView.ViewHolder> RecyclerView.Adapter<VH>.runOnceAfterDataChanged(
    completion: () -> Unit,
) {
    // The observer is registered before notifyDataSetChanged so that this very notification
    // triggers it. It unregisters itself before calling completion, so completion runs once. Only
    // onChanged is handled, not range notifications.
    registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            unregisterAdapterDataObserver(this)
            completion()
        }
    })
    notifyDataSetChanged()
}

fun postDelayedAction(delay: Long, onPost: () -> Unit) {
    // The no-argument Handler binds to the calling thread's Looper, so the caller must be on a
    // thread that has one.
    Handler().postDelayed({
        onPost()
    }, delay)
}

fun FragmentManager.getCurrentScreenName(): String? {
    try {
        // Takes the most recently added fragment. If it is a ContainerFragment, the name comes
        // from the last fragment in its child manager instead.
        val lastManager = fragments.lastOrNull()

        val screenName = when(lastManager) {
            is ContainerFragment -> {
                val childLastFragmentManager = lastManager.childFragmentManager.fragments.lastOrNull()
                when {
                    childLastFragmentManager is BaseCartFragment -> childLastFragmentManager.getLogTag()
                    else -> childLastFragmentManager?.javaClass?.simpleName
                }
            }
            else -> {
                when {
                    lastManager is BaseCartFragment -> lastManager.getLogTag()
                    else -> lastManager?.javaClass?.simpleName
                }
            }
        }

        // A found name is stored in a log record as its thread name; a null name is neither saved
        // nor logged.
        screenName?.let { LogManager.getInstance().save(LogRecord.newBuilder().withThreadName(it).build()) }

        return screenName
    } catch (e: Exception) {
        // Any exception while resolving or saving the name is logged at verbose level and turned
        // into null.
        Logger.verbose("Logging error $e")
        return null
    }
}

fun Group.setGroupAlpha(alpha: Float) {
    val applicationContainer = this.rootView
    // Each referenced view is looked up from the Group's root view, and ids that are not found are
    // skipped.
    referencedIds.forEach { id ->
        applicationContainer.findViewById<View>(id)?.alpha = alpha
    }
}
