/*
 * Response body for account deletion: success flag plus a message.
 */
package app.account

data class DeleteAccountResponse(
        val success: Boolean,
        val message: String,
)
