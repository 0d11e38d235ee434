/*
 * Producer side of a task. getTask returns the TaskImpl created with this object, and the set and
 * trySet methods complete it; the trySet variants return TaskImpl's boolean.
 */
package app.tasks;

public class TaskCompletionSource<TResult> {
    private final TaskImpl<TResult> task = new TaskImpl<>();

    public Task<TResult> getTask() {
        return this.task;
    }

    public void setResult(TResult tresult) {
        this.task.setResult(tresult);
    }

    public void setException(Exception e) {
        this.task.setException(e);
    }

    public boolean trySetResult(TResult tresult) {
        return this.task.trySetResult(tresult);
    }

    public boolean trySetException(Exception e) {
        return this.task.trySetException(e);
    }
}
