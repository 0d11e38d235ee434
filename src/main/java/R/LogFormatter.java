/*
 * Turns one LogRecord into a single text line. format picks a layout by the record's level. Each
 * layout starts with a shared header of timestamp, level name and thread name, then appends
 * whichever optional record fields are non-null, each followed by one space.
 */
package R;

import app.util.time.DateTimeUtils;

public class LogFormatter {

    private LogRecord record;

    public LogFormatter(LogRecord record) {
        this.record = record;
    }

    /**
     * Every part gets a trailing space, so a built line ends with a space whenever any part was
     * appended.
     */
    private void appendPart(StringBuilder sb, String part) {
        sb.append(part).append(" ");
    }

    private String formatError() {
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append(formatHeader());

        // A null code or message is skipped rather than printed; with code 500 and message
        // "timeout" the tail reads "<-- 500 timeout ".
        if (record.getCode() != null) {
            appendPart(messageBuilder, "<-- " + record.getCode().toString());
        }
        if (record.getErrorMessage() != null) {
            appendPart(messageBuilder, record.getErrorMessage());
        }

        return messageBuilder.toString();
    }

    private String formatHeader() {
        // The record's level must be non-null here, since name() is called on it.
        return DateTimeUtils.currentTimestampMillis()
                + " [" + record.getLevel().name() + " " + record.getThreadName() + "] ";
    }

    /**
     * Parts follow a fixed order: code, extra, request info, error message, details.
     */
    private String formatHttp() {
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append(formatHeader());

        if(record.getCode() != null) {
            appendPart(messageBuilder, "<-- " + record.getCode().toString());
        }
        if (record.getExtra() != null) {
            appendPart(messageBuilder, record.getExtra());
        }
        if (record.getRequestInfo() != null) {
            appendPart(messageBuilder, record.getRequestInfo());
        }
        if (record.getErrorMessage() != null) {
            appendPart(messageBuilder, record.getErrorMessage());
        }
        if (record.getDetails() != null) {
            appendPart(messageBuilder, record.getDetails());
        }

        return messageBuilder.toString();
    }

    private String formatInfo() {
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append(formatHeader());

        if (record.getMessage() != null) {
            appendPart(messageBuilder, record.getMessage());
        }

        return messageBuilder.toString();
    }

    public String format() {
        // NOTIFICATION shares the error layout, and DEBUG or any other level falls back to the
        // info layout.
        if (record.getLevel() == LogLevel.INFO) {
            return formatInfo();
        } else if (record.getLevel() == LogLevel.HTTP){
            return formatHttp();
        } else if (record.getLevel() == LogLevel.ERROR) {
            return formatError();
        } else if (record.getLevel() == LogLevel.NOTIFICATION) {
            return formatError();
        } else{
            return formatInfo();
        }
    }

}
