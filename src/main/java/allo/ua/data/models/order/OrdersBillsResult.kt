package allo.ua.data.models.order

import Pb.c_2
import java.io.Serializable

/**
 * With defaults, an instance holds no checks and has isAllLoaded false.
 */
data class OrdersBillsResult(
    @c_2("is_all_loaded")
    val isAllLoaded: Boolean = false,
    @c_2("checks")
    val checks: List<OrderBill> = listOf()
) : Serializable
