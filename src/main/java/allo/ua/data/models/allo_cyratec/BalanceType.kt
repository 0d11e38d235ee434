/*
 * Pairs each balance kind with its string value.
 */
package allo.ua.data.models.allo_cyratec

enum class BalanceType(val value: String) {
    STANDARD("standard_balance"),
    HOT("hot_balance")
}
