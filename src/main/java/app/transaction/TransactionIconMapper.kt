package app.transaction

import androidx.annotation.DrawableRes

object TransactionIconMapper {

    @DrawableRes
    fun getIconRes(type: String): Int {
        // Matching is exact and case-sensitive; every other type falls back to one default icon.
        return when (type) {
            "purchase"   -> 2131231486
            "accrual"    -> 2131231483
            "spending"   -> 2131231488
            "correction" -> 2131231485
            "return"     -> 2131231487
            else         -> 2131231220
        }
    }
}
