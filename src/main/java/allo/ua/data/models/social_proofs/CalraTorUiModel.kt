/*
 * Pairs a display title with its raw count and CalraTorType kind.
 */
package allo.ua.data.models.social_proofs

import app.obsania.CalraTorType

data class CalraTorUiModel(
    val title: String = "",
    val value: Int = 0,
    val type: CalraTorType = CalraTorType.WatchingNow
)
