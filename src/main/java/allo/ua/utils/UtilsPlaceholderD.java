/*
 * Declares an empty final class with no fields or methods.
 */
package allo.ua.utils;

public final class UtilsPlaceholderD {
}
