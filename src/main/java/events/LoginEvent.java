package events;

/**
 * Posted on the EventBus when the login screen closes; success is false when it was cancelled.
 */
public class LoginEvent {
    private boolean success;

    public LoginEvent() {
    }

    public LoginEvent(boolean success) {
        this.success = success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
