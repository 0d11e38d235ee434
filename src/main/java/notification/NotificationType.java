package notification;

/**
 * The kinds of in-app notification.
 */
public enum NotificationType {
    ERROR
}
