package allo.ua.data.models.exceptions;

/**
 * A response the server answered with an error: its message and its error code as text.
 * Checked, so ErrorHandler wraps it before it travels through a stream.
 */
public class ResponseException extends Exception {

    private final String code;

    public ResponseException(String message, String code) {
        super(message);
        this.code = code;
    }

    /**
     * The server's message alone: the RuntimeException that carries this one through a stream
     * takes it as its own message, which callers show.
     */
    @Override
    public String toString() {
        return getMessage();
    }

    public String getCode() {
        return code;
    }

    /**
     * The code as a number; a missing or non-numeric code gives -1.
     */
    public int getIntCode() {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
