/*
 * Extends Throwable directly rather than Exception, so a catch block for Exception does not catch
 * it; it carries only a message.
 */
package allo.ua.data.models.exceptions;

public class RxApiException extends Throwable {

    public RxApiException(String message) {
        super(message);
    }

}
