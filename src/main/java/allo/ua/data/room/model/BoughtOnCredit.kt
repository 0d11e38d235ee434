package allo.ua.data.room.model

/**
 * Row of bought_on_credit_table: a product put in the cart on credit.
 */
data class BoughtOnCredit(
    var id: Long = 0,
    var productId: Long = 0
)
