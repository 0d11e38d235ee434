/*
 * Turns an order's state code into display styling: a progress value with three hex colour strings
 * for a progress bar, a pair of resolved colour ints for a status badge, and a route type with a
 * label. All lookups are exact, case-sensitive matches, but each method lists its own subset of
 * codes, so a code known to one may fall to the default in another. Nothing is stored between
 * calls; getProgressStyle reads the theme each time, and the other methods resolve resources
 * through the given Context.
 */
package app.orderstatus

import allo.ua.R
import allo.ua.data.models.order.OrderDetail
import android.content.Context
import androidx.core.content.ContextCompat
import app.ui.util.ActivityStateTracker
import app.route.RouteType
import kotlin.Pair
import kotlin.Triple

object OrderStatusStyles {

    /**
     * Unlisted codes keep the neutral triple and 0f, so "pending" or "canceled" gives (0f, grey).
     * Listed codes run from 0.5f for credit_confirmed up to 4.0f for pay_at_checkout and complete.
     */
    fun getProgressStyle(codeState: String): Pair<Float, Triple<String, String, String>> {
        // The theme only changes the default grey; every matched state uses the same colours in
        // light and dark.
        val isDark = ActivityStateTracker.isDarkTheme()
        var colors = if (isDark) {
            Triple("#3E3E42", "#3E3E42", "#3E3E42")
        } else {
            Triple("#EFEFF0", "#EFEFF0", "#EFEFF0")
        }
        var progress = 0f

        when (codeState) {
            "accepted", "processing" -> {
                colors = Triple("#5BC9FB", "#72D1FC", "#C5EDFF")
                progress = 1.0f
            }
            "order_acquiring_payed" -> {
                colors = Triple("#5BC9FB", "#72D1FC", "#C5EDFF")
                progress = 2.0f
            }
            "credit_confirmed" -> {
                colors = Triple("#5BC9FB", "#72D1FC", "#C5EDFF")
                progress = 0.5f
            }
            "billed", "pending_payment" -> {
                colors = Triple("#FF9500", "#FFB54C", "#FFDDAC")
                progress = 1.5f
            }
            "formed_ttn", "assembling", "transit", "shipped" -> {
                colors = Triple("#007AFF", "#4DA1FF", "#ACD4FF")
                progress = 2.5f
            }
            "delivered", "delivered_to_np", "delivered_partner" -> {
                colors = Triple("#007AFF", "#4DA1FF", "#ACD4FF")
                progress = 3.0f
            }
            "pay_at_checkout", "complete" -> {
                colors = Triple("#34C759", "#34C759", "#34C759")
                progress = 4.0f
            }
        }

        return Pair(progress, colors)
    }

    // Variant scale; states not listed get zero progress
    fun getProgressStyleFallback(codeState: String): Pair<Float, Triple<String, String, String>> {
        // Only the colours fall back: the else branch resets progress but not this orange triple,
        // so "complete" yields (0f, orange) here versus (4.0f, green) from getProgressStyle.
        var colors = Triple("#FF9500", "#FFB54C", "#FFDDAC")
        var progress = 1.0f

        when (codeState) {
            "accepted", "processing" -> {
                colors = Triple("#5BC9FB", "#72D1FC", "#C5EDFF")
                progress = 1.0f
            }
            "order_acquiring_payed" -> {
                colors = Triple("#5BC9FB", "#72D1FC", "#C5EDFF")
                progress = 2.0f
            }
            "credit_confirmed" -> {
                colors = Triple("#5BC9FB", "#72D1FC", "#C5EDFF")
                progress = 0.6f
            }
            "billed" -> {
                colors = Triple("#FF9500", "#FFB54C", "#FFDDAC")
                progress = 1.0f
            }
            "pending_payment" -> {
                colors = Triple("#FF9500", "#FFB54C", "#FFDDAC")
                // Unlike getProgressStyle, pending_payment drops to 0f while billed stays at 1.0f,
                // and the shipping group uses 2.33f instead of 2.5f.
                progress = 0f
            }
            "formed_ttn", "assembling", "shipped", "transit" -> {
                colors = Triple("#007AFF", "#4DA1FF", "#ACD4FF")
                progress = 2.33f
            }
            "delivered", "delivered_to_np", "delivered_partner" -> {
                colors = Triple("#007AFF", "#4DA1FF", "#ACD4FF")
                progress = 3.0f
            }
            else -> progress = 0f
        }

        return Pair(progress, colors)
    }

    /**
     * Returns (background, text), the reverse of the order the locals are declared in. For
     * example, "complete" gives the lite-green background first and the green text second, and an
     * unlisted code such as "canceled" gets dark-grey text on the darker background.
     */
    fun getStatusColors(code: String, context: Context): Pair<Int, Int> {
        val textColorRes: Int
        val backgroundColorRes: Int

        when (code) {
            "pending", "billed", "pending_payment" -> {
                textColorRes = R.color.elements_blue
                backgroundColorRes = R.color.foreground_grey_7
            }
            "accepted", "order_acquiring_payed", "credit_confirmed", "processing" -> {
                textColorRes = R.color.elements_blue
                backgroundColorRes = R.color.elements_grey_blue
            }
            "delivered", "transit", "delivered_to_np", "formed_ttn", "assembling", "shipped", "delivered_partner" -> {
                textColorRes = R.color.elements_blue
                backgroundColorRes = R.color.foreground_blue_2
            }
            "pay_at_checkout", "complete" -> {
                textColorRes = R.color.elements_green
                backgroundColorRes = R.color.elements_lite_green
            }
            else -> {
                textColorRes = R.color.foreground_dark_grey_4
                backgroundColorRes = R.color.background_darker
            }
        }

        return Pair(
            ContextCompat.getColor(context, backgroundColorRes),
            ContextCompat.getColor(context, textColorRes)
        )
    }

    fun getStatusText(order: OrderDetail, context: Context): Pair<RouteType, String> {
        // A non-blank stateCredit takes precedence over everything, and whitespace-only counts as
        // blank, so a credit order shows the credit text even when it has route details.
        if (order.stateCredit.isNotBlank()) {
            return Pair(RouteType.USUAL, context.getString(R.string.order_status_credit, order.stateCredit))
        }

        // Any order with route details gets RouteType.ROUTE and the shipped label whatever its
        // codeState; every other path returns USUAL.
        if (order.hasRouteDetails) {
            return Pair(RouteType.ROUTE, context.getString(R.string.order_status_shipped))
        }

        // Several codes share a label: canceled and close, complete and pay_at_checkout, accepted
        // and processing, shipped and transit, assembling and formed_ttn, the three delivered
        // codes, and pending_payment and billed. Unknown codes show the generic order_status text.
        val resId = when (order.codeState) {
            "pending" -> R.string.order_details_status_pending
            "accepted" -> R.string.order_details_status_accepted
            "assembling" -> R.string.order_details_status_assembling
            "shipped" -> R.string.order_status_shipped
            "delivered" -> R.string.order_details_status_delivered
            "canceled" -> R.string.order_details_status_canceled
            "close" -> R.string.order_details_status_canceled
            "complete" -> R.string.order_details_status_complete
            "order_acquiring_payed" -> R.string.order_details_status_payed
            "pending_payment" -> R.string.order_details_status_pending_payment
            "pay_at_checkout" -> R.string.order_details_status_complete
            "delivered_partner" -> R.string.order_details_status_delivered
            "holded" -> R.string.order_details_status_holded
            "processing" -> R.string.order_details_status_accepted
            "transit" -> R.string.order_status_shipped
            "formed_ttn" -> R.string.order_details_status_assembling
            "delivered_to_np" -> R.string.order_details_status_delivered
            "billed" -> R.string.order_details_status_pending_payment
            else -> R.string.order_status
        }

        return Pair(RouteType.USUAL, context.getString(resId))
    }
}
