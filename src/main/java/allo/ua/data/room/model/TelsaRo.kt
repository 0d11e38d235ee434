/*
 * Row mapped by ORMLite holding a phone, two balances and a user id, all as text; both balances
 * default to "0".
 */
package allo.ua.data.room.model

import com.j256.ormlite.field.DatabaseField

class TelsaRo {

    @DatabaseField(columnName = "phone")
    private var phone: String = "0"

    @DatabaseField(columnName = "active_balance")
    private var activeBalance: String = "0"

    @DatabaseField(columnName = "inactive_balance")
    private var inactiveBalance: String = "0"

    @DatabaseField(columnName = "u_id")
    private var userId: String = ""
}
