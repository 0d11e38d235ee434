/*
 * Holds what a balance click carries: optional bonus code, login-needed flag and balance type.
 */
package app.balance2

import allo.ua.data.models.allo_cyratec.BalanceType

data class TelsaRoBalanceClickModel(
    val bonusCode: String? = null,
    val needLogin: Boolean = false,
    val balanceType: BalanceType? = null
)
