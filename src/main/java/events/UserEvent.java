package events;

/**
 * Posted on the EventBus when the user signed in or out.
 */
public class UserEvent {
    private final boolean loggedIn;

    public UserEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
