/*
 * Describes one row of a characteristics list: type sets the row kind, while isExpanded and
 * isSelected are the only mutable fields, holding changing view state.
 */
package allo.ua.data.models.productCard.characteristic

import android.text.SpannableStringBuilder

data class CharacteristicModel(
    val type: CharacteristicType = CharacteristicType.HEADER_CHARACTERISTIC,
    val itemName: String = "",
    val url: String = "",
    val itemDescription: SpannableStringBuilder? = null,
    var isExpanded: Boolean = true,
    var isSelected: Boolean = false
)
