/*
 * Enum naming the two filter checkbox kinds, PARENT and SUB_OPTION.
 */
package allo.ua.data.models.filter

enum class CheckBoxType { PARENT, SUB_OPTION }
