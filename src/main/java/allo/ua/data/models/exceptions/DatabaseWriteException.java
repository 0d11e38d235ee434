/*
 * Checked exception whose only state is the message string handed to the Exception constructor.
 */
package allo.ua.data.models.exceptions;

public class DatabaseWriteException extends Exception{

    public DatabaseWriteException(String message) {
        super(message);
    }

}
