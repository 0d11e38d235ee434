/*
 * Holds one log record stored through ORMLite. Each @DatabaseField field maps to a stored column,
 * and the no-argument constructor lets the library build instances when it reads rows. toString
 * prints the url, the request time and the body, but not the message.
 */
package allo.ua.utils;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class LogModel implements Serializable {

    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }

    public double getRequestTime() {
        return requestTime;
    }

    @DatabaseField
    private String url;

    @DatabaseField
    private double requestTime;

    @DatabaseField
    private String message;

    @DatabaseField
    private String body;

    public LogModel() {
    }

    @Override
    public String toString() {
        return url + " request time = " + requestTime + "\nBody : " + body;
    }

    public LogModel(String body, String url, double requestTime, String message) {
        this.body = body;
        this.url = url;
        this.requestTime = requestTime;
        this.message = message;
    }
}
