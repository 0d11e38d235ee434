/*
 * Maps an array of permission names to whether each is granted, and answers without launching
 * anything when it can. The caller asks getSynchronousResult first, which returns a result only
 * when nothing is requested or everything is already granted. Otherwise it launches the intent
 * from createIntent and passes the reply to parseResult, which pairs the returned names with their
 * grant codes.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * A [ResultContract] that requests several permissions at once and returns
 * each permission mapped to whether it was granted.
 */
class RequestMultiplePermissions : ResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return buildRequestIntent(input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request resolves at once to an empty map.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        for (permission in input) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // One missing permission is enough to fall back to launching the request intent.
                return null
            }
        }

        return SynchronousResult(input.associateBy({ it }, { true }))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A non-OK result code, a null intent or missing extras all give an empty map, not a map
        // of denials.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
            ?: return emptyMap()
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
            ?: return emptyMap()

        // zip stops at the shorter array, so ["A","B"] with [GRANTED, DENIED] gives {A=true,
        // B=false}, and a repeated name keeps its last code.
        return permissions.asList().zip(grantResults.asList()) { permission, result ->
            permission to (result == PackageManager.PERMISSION_GRANTED)
        }.toMap()
    }

    companion object {
        fun buildRequestIntent(input: Array<String>): Intent {
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
        }
    }
}
