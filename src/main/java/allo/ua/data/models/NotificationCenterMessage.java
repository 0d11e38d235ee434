/*
 * One notification-center message, stored as a database row through ORMLite's @DatabaseField
 * columns and read from or written to JSON by Gson under the same names. The no-arg constructor
 * lets those libraries create instances, and the two argument constructors differ only in whether
 * dbId is set. Some getters replace null with a default (an empty string or 0) while others return
 * the raw field, so callers need to know which kind they call.
 */
package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class NotificationCenterMessage implements Serializable {

    /**
     * ORMLite generates this key column, and the database assigns the value on insert. The
     * five-argument constructor leaves it null, which fits a new row.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    @SerializedName(value = "_id")
    private Integer dbId;

    @DatabaseField(columnName = "event_id")
    @SerializedName(value = "event_id")
    private String eventId;

    /**
     * Starts false, so a message built with the no-arg constructor counts as not viewed unless
     * JSON or the database supplies a value.
     */
    @DatabaseField(columnName = "is_viewed")
    @SerializedName(value = "is_viewed")
    private Boolean isViewed = false;

    @DatabaseField(columnName = "filters")
    @SerializedName(value = "filters")
    private String filters;

    @DatabaseField(columnName = "title")
    @SerializedName(value = "title")
    private String title;

    @DatabaseField(columnName = "message")
    @SerializedName(value = "message")
    private String message;

    @DatabaseField(columnName = "image_url")
    @SerializedName(value = "image_url")
    private String imageUrl;

    /**
     * Boxed so that a missing value can be null; getTimestampDate turns that null into 0.
     */
    @DatabaseField(columnName = "date")
    @SerializedName(value = "date")
    private Long timestampDate;

    @DatabaseField(columnName = "content_type")
    @SerializedName("content_type")
    private String contentType;

    public NotificationCenterMessage() {
    }

    /**
     * Builds a message without a database id, title, filters or image URL, and those stay null
     * until set.
     */
    public NotificationCenterMessage(String eventId, boolean isViewed, String message, long timestamp, String contentType) {
        this.eventId = eventId;
        this.isViewed = isViewed;
        this.message = message;
        this.timestampDate = timestamp;
        this.contentType = contentType;
    }

    /**
     * Same as the five-argument form but also sets dbId, so the object can refer to an existing
     * row.
     */
    public NotificationCenterMessage(Integer dbId, String eventId, boolean isViewed, String message,
                                     long timestamp, String contentType) {
        this.dbId = dbId;
        this.eventId = eventId;
        this.isViewed = isViewed;
        this.message = message;
        this.timestampDate = timestamp;
        this.contentType = contentType;
    }

    /**
     * Prints only eventId, isViewed, title, message, timestampDate and contentType, leaving out
     * dbId, filters and imageUrl. title prints as null here, not as getTitle's empty-string
     * default.
     */
    @Override
    public String toString() {
        return "NotificationCenterMessage{" +
                "eventId=" + eventId +
                ", isViewed=" + isViewed +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", timestampDate=" + timestampDate +
                ", contentType='" + contentType + '\'' +
                '}';
    }

    /**
     * Returns the boxed field as is. If Gson or the database set it to null, unboxing the result
     * into a boolean throws NullPointerException.
     */
    public Boolean isViewed() {
        return isViewed;
    }

    /**
     * Returns an empty string instead of null. getImageUrlNull returns the raw field for callers
     * that must tell a missing URL apart from an empty one.
     */
    public String getImageUrl() {
        return imageUrl != null ? imageUrl : "";
    }

    public String getImageUrlNull() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    /**
     * A null timestamp comes back as 0 and never as null.
     */
    public Long getTimestampDate() {
        return timestampDate != null ? timestampDate : 0;
    }

    public void setTimestampDate(long timestampDate) {
        this.timestampDate = timestampDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewed(boolean viewed) {
        isViewed = viewed;
    }

    public String getFilters() {
        return filters;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    public Integer getDbId() {
        return dbId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDbId(Integer dbId) {
        this.dbId = dbId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
