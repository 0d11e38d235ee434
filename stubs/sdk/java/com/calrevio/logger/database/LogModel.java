// Stand-in for the Calrevio network logger's log entry (com.calrevio.logger, not served by Maven
// Central): one logged request with its method, URL, status, duration and texts.
package com.calrevio.logger.database;

public class LogModel {
    private final String title;
    private final String details;
    private final int level;
    private final double value;
    private final String source;
    private final String tag;
    private final String message;
    private final String category;
    private final String thread;
    private final boolean synced;

    /**
     * @param title    request method, e.g. GET or POST
     * @param details  request URL
     * @param level    HTTP status code
     * @param value    duration in milliseconds
     * @param source   response body
     * @param tag      query string
     * @param message  request headers
     * @param category request body
     * @param thread   error text, empty when none
     * @param synced   whether the entry was already sent on
     */
    public LogModel(String title, String details, int level, double value, String source, String tag,
                    String message, String category, String thread, boolean synced) {
        this.title = title;
        this.details = details;
        this.level = level;
        this.value = value;
        this.source = source;
        this.tag = tag;
        this.message = message;
        this.category = category;
        this.thread = thread;
        this.synced = synced;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public int getLevel() {
        return level;
    }

    public double getValue() {
        return value;
    }

    public String getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public String getCategory() {
        return category;
    }

    public String getThread() {
        return thread;
    }

    public boolean isSynced() {
        return synced;
    }
}
