/*
 * Told when a task ends canceled; ContinueWithTask implements it to cancel its target.
 */
package app.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
