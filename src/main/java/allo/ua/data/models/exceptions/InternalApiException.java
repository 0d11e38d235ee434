/*
 * Checked exception that adds no fields or behaviour; it carries only the message passed to
 * Exception.
 */
package allo.ua.data.models.exceptions;

public class InternalApiException extends Exception{

    public InternalApiException(String message) {
        super(message);
    }

}
