/*
 * Shared string constants that FilterRequest uses to build request keys, compare filter types and
 * codes, and map seller tokens.
 */
@file:JvmName("FilterRequestKt")

package allo.ua.data.models.filter

const val FILTERS = "filters"
const val BRACKET_OPEN = "["
const val BRACKET_CLOSE = "]"
const val TYPE_CHECKBOX = "check_box"
const val TYPE_RANGE_BAR = "range_bar"
const val TYPE_COLOR_HEX = "color_hex"
const val TYPE_DECIMAL = "decimal"
const val TYPE_RADIOBUTTON =  "radiobutton"
const val FILTER_RANGE_FROM = "from"
const val FILTER_RANGE_TO = "to"
const val CODE_CATEGORY =  "cat"
const val CODE_PRICE =  "price"
/**
 * While options are parsed, these seller tokens are turned into 0 and 1.
 */
const val ALLO_SELLER =  "allo"
const val OTHER_SELLER =  "other"
const val CODE_POPULAR =  "popular_filters"
const val TYPE_RANGE_BAR_SLIDER = "slider"
