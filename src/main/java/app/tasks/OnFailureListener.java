/*
 * Receives the Exception a task failed with; ContinueWithTask forwards it to setException.
 */
package app.tasks;

public interface OnFailureListener {
    void onFailure(Exception exc);
}
