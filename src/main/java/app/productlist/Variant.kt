/*
 * Three singleton variants form a closed set, so an exhaustive when needs no else branch.
 */
package app.productlist

sealed class Variant {
    object VariantOne : Variant()
    object VariantTwo : Variant()
    object VariantThree : Variant()
}
