/*
 * Named integer codes for promo block kinds; @file:JvmName lets Java reach them through
 * PromoDetailsModelKt.
 */
@file:JvmName("PromoDetailsModelKt")

package allo.ua.data.models.promo

const val TYPE_MAIN_BANNER = 1

const val TYPE_DESCRIPTION = 2

const val TYPE_TIMER = 3

const val TYPE_FILTERS = 4

const val TYPE_INTERESTED = 5

const val TYPE_TOP_PRODUCTS = 6

const val TYPE_GRID_OF_PRODUCTS = 7

const val TYPE_TITLE = 9

const val TYPE_TIMER_START = 10
