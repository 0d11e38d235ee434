/*
 * A Throwable subclass outside the Exception hierarchy, so catching Exception misses it; its only
 * state is the message.
 */
package allo.ua.data.models.exceptions;

public class SplashScreenException extends Throwable {

    public SplashScreenException(String message) {
        super(message);
    }

}
