package app.contracts

import android.content.Context
import android.content.Intent

/**
 * Base for contracts that build an [Intent] from an input of type [I]
 * and turn the returned result into an output of type [O].
 *
 * @param I the type of the input required to execute this contract
 * @param O the type of the result returned by this contract
 */
abstract class ResultContract<I, O> {

    /**
     * Create an Intent to represent a call to an Activity for result given an input
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert intent result to the output type: [O]
     *
     * @param resultCode the result code returned by the activity result
     * @param intent the intent data returned by the activity result.
     * @return the output result type returned by this contract.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Wraps a result that is available without launching an activity.
     */
    class SynchronousResult<T>(val value: T)

    /**
     * Returns a result that can be determined without launching an activity.
     * The default implementation always returns `null`.
     *
     * @param context the context in which the call will fire
     * @param input the input
     * @return a SynchronousResult wrapping the result type or `null` if the normal flow should be followed
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        return null
    }
}
