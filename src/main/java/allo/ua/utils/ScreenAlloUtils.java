/*
 * Declares an empty class with no members.
 */
package allo.ua.utils;

public class ScreenAlloUtils {
}
