/*
 * A message and its type, made only through the nested builder. The result cannot be changed once
 * built.
 */
package notification;

/**
 * A short in-app notification, made with {@link #builder()}.
 */
public class Notification {
    private final String message;
    private final NotificationType type;

    /**
     * Private, so Builder.build is the only way to create one.
     */
    private Notification(String message, NotificationType type) {
        this.message = message;
        this.type = type;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getMessage() {
        return message;
    }

    public NotificationType getType() {
        return type;
    }

    public static class Builder {
        private String message;
        private NotificationType type;

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder type(NotificationType type) {
            this.type = type;
            return this;
        }

        public Notification build() {
            // Does no checks: a message or type that was never set is null in the result.
            return new Notification(message, type);
        }
    }
}
