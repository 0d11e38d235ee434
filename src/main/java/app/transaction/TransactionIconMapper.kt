/*
 * Maps a transaction type string to its drawable. Matching is exact and case-sensitive: purchase
 * gets its own icon, while Purchase or any unknown type gets the fallback drawable.
 */
package app.transaction

import allo.ua.R
import androidx.annotation.DrawableRes

object TransactionIconMapper {

    @DrawableRes
    fun getIconRes(type: String): Int {
        return when (type) {
            "purchase"   -> R.drawable.transaction_icon_mapper_purchase
            "accrual"    -> R.drawable.transaction_icon_mapper_accrual
            "spending"   -> R.drawable.transaction_icon_mapper_spending
            "correction" -> R.drawable.transaction_icon_mapper_correction
            "return"     -> R.drawable.transaction_icon_mapper_return
            else         -> R.drawable.transaction_icon_mapper_else
        }
    }
}
