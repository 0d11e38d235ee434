/*
 * Pairs any item with a mutable bonus type that starts as STANDARD.
 */
package allo.ua.data.models.allo_cyratec

class WrapperBonusCyratecModel<T>(
    val item: T
) {
    var type: BonusType = BonusType.STANDARD
}
