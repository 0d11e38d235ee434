/*
 * Holds a progress indicator's visibility, optional message and nullable cancelable flag.
 */
package app.event

class ProgressState(
    val visible: Boolean = false,
    var message: String? = null,
    var cancelable: Boolean? = false
)
