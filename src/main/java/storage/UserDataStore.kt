package storage

import allo.ua.data.models.UserInfoResponse

/**
 * The shop's answer to the last sync of this install's details, kept for the running session.
 */
object UserDataStore {

    var lastSync: UserInfoResponse? = null
        private set

    fun save(response: UserInfoResponse) {
        lastSync = response
    }
}
