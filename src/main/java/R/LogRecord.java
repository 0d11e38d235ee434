/*
 * Log entry built through an inner Builder. newBuilder creates an empty record and a Builder bound
 * to it, and the Builder's constructor fills in defaults. Each with-method writes one field
 * through the package-level static setters and returns the same Builder for chaining.
 */
package R;

import app.util.time.DateTimeUtils;

public class LogRecord {

    private LogLevel level;
    private String threadName;
    private String message;
    private String tag;
    private String extra;
    private String errorMessage;
    private String requestInfo;
    private Integer code;
    private String details;

    /**
     * Private, so records come only from newBuilder.
     */
    private LogRecord() {

    }

    /**
     * These setters take the record explicitly, so the Builder and other classes in package R can
     * write fields while code outside the package sees only getters.
     */
    static void setRequestInfo(LogRecord record, String requestInfo) {
        record.requestInfo = requestInfo;
    }

    static void setErrorMessage(LogRecord record, String errorMessage) {
        record.errorMessage = errorMessage;
    }

    static void setDetails(LogRecord record, String details) {
        record.details = details;
    }

    static void setCode(LogRecord record, Integer code) {
        record.code = code;
    }

    static void setMessage(LogRecord record, String message) {
        record.message = message;
    }

    static void setThreadName(LogRecord record, String threadName) {
        record.threadName = threadName;
    }

    static void setTag(LogRecord record, String tag) {
        record.tag = tag;
    }

    static void setLevel(LogRecord record, LogLevel level) {
        record.level = level;
    }

    static void setExtra(LogRecord record, String extra) {
        record.extra = extra;
    }

    public static Builder newBuilder() {
        LogRecord rec = new LogRecord();
        // Builder is an inner class, so rec.new binds the new Builder to this record instance.
        return rec.new Builder();
    }

    public String getRequestInfo() {
        return requestInfo;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getDetails() {
        return details;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getThreadName() {
        return threadName;
    }

    public LogLevel getLevel() {
        return level;
    }

    public String getExtra() {
        return extra;
    }

    public class Builder {

        private Builder () {
            // Defaults are the INFO level, the name of the thread that calls newBuilder, and a tag
            // holding the current timestamp; later with-calls overwrite them.
            setLevel(LogRecord.this, LogLevel.INFO);
            setThreadName(LogRecord.this, Thread.currentThread().getName());
            setTag(LogRecord.this, DateTimeUtils.currentTimestampMillis());
        }

        public LogRecord build() {
            // Returns the very instance the Builder writes to, so with-calls made after build
            // still change the built record.
            return LogRecord.this;
        }

        public Builder withThreadName(String threadName) {
            setThreadName(LogRecord.this, threadName);
            return this;
        }

        public Builder withRequestInfo(String requestInfo) {
            setRequestInfo(LogRecord.this, requestInfo);
            return this;
        }

        public Builder withErrorMessage(String errorMessage) {
            setErrorMessage(LogRecord.this, errorMessage);
            return this;
        }

        public Builder withDetails(String details) {
            setDetails(LogRecord.this, details);
            return this;
        }

        public Builder withCode(Integer code) {
            setCode(LogRecord.this, code);
            return this;
        }

        public Builder withMessage(String message) {
            setMessage(LogRecord.this, message);
            return this;
        }

        public Builder withLevel(LogLevel level) {
            setLevel(LogRecord.this, level);
            return this;
        }

        public Builder withExtra(String extra) {
            setExtra(LogRecord.this, extra);
            return this;
        }
    }

}
