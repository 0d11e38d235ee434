/*
 * Public callback receiving a finished Task, with the same signature as OnCompleteHandler.
 */
package app.tasks;

public interface OnCompleteListener2<TResult> {
    void onComplete(Task<TResult> task);
}
