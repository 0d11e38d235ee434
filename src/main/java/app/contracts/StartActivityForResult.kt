package app.contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * An [ResultContract] that takes any [Intent] as input and returns the resulting
 * [ActivityResult].
 */
class StartActivityForResult : ResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        // The caller's Intent is launched unchanged, so its extras and flags are kept.
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        // The result code is not interpreted here; callers check RESULT_OK themselves.
        return ActivityResult(resultCode, intent)
    }

    companion object {
    }
}
