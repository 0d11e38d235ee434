package allo.ua.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class StringHelper {

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The text after the first separator, or the whole text when there is none. */
    public static String substringAfter(String value, char separator) {
        int index = value.indexOf(separator);
        return index < 0 ? value : value.substring(index + 1);
    }

    /** URL-decodes the token as UTF-8; null stays null. */
    public static String decodeToken(String token) {
        if (token == null) return null;
        try {
            return URLDecoder.decode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return token;
        }
    }
}
