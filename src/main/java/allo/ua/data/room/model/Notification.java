/*
 * Plain mutable holder for one stored push message: each field has a getter and a setter that
 * assign without checks, so the object carries whatever the caller or the storage layer writes,
 * nulls included for the text and object fields.
 */
package allo.ua.data.room.model;

/**
 * Row of notification: a received push message kept for the notification centre. notificationId
 * is the dbId column, date the timestampDate column (epoch millis).
 */
public class Notification {
    /**
     * Left at 0 until a value is set.
     */
    private int notificationId;
    private String eventId;
    /**
     * False until setViewed marks the message as seen.
     */
    private boolean viewed;
    private String title;
    private String message;
    /**
     * A primitive long, so it reads 0 when no time has been set.
     */
    private long date;
    private String contentType;
    /**
     * Kept as one string rather than a list; the class does not split or parse it.
     */
    private String filters;
    private String imageUrl;
    /**
     * A nested payload object, null unless setExtras is called.
     */
    private DorsalinPushExtras extras;

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public boolean isViewed() {
        return viewed;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getFilters() {
        return filters;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public DorsalinPushExtras getExtras() {
        return extras;
    }

    public void setExtras(DorsalinPushExtras extras) {
        this.extras = extras;
    }
}
