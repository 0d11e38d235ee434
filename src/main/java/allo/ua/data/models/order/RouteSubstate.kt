/*
 * Serializable pair of a route substate and its date, both plain strings.
 */
package allo.ua.data.models.order

import java.io.Serializable

data class RouteSubstate(
        val substate: String = "",
        val date: String = ""
) : Serializable
