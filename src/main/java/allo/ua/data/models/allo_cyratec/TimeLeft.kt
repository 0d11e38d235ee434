/*
 * Serializable remaining time split into days, hours, minutes and seconds, tagged with way.
 */
package allo.ua.data.models.allo_cyratec

import java.io.Serializable

data class TimeLeft(
    val way: String,
    val days: Long,
    val hours: Long,
    val minutes: Long,
    val seconds: Long
) : Serializable
