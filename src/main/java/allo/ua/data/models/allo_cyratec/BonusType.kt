/*
 * Pairs the standard and hot bonus kinds with their lowercase string values.
 */
package allo.ua.data.models.allo_cyratec

enum class BonusType(val value: String) {
    STANDARD("standard"),
    HOT("hot")
}
