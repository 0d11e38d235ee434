/*
 * Ties a slave field's visibility to the values chosen in a master field, with each field
 * identified by its code.
 */
package allo.ua.data.models.personal_info

import java.io.Serializable

data class DependVisibilityModel(
    var masterCode: String = "",
    var masterValue: MutableList<Long> = mutableListOf(),
    var masterActivateValue: Long = -1,
    var slaveCode: String = ""
) : Serializable {
    fun isMaster(code: String): Boolean = masterCode == code
    fun isSlave(code: String): Boolean = slaveCode == code

    /**
     * Returns true for masterValue [3, 7] with masterActivateValue 7; the default -1 matches only
     * when -1 is listed.
     */
    fun isSlaveVisible(): Boolean {
        return masterValue.contains(masterActivateValue)
    }
}
