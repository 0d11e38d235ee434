/*
 * Creates Logger instances under the fixed "Auth" name with caller-supplied tags.
 */
package app.auth3;

import app.logging.Logger;

public final class AuthLogger {
    public static Logger create(String... tags) {
        return new Logger("Auth", tags);
    }
}
