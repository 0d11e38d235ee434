/*
 * Declares an empty interface with no methods of its own.
 */
package allo.ua.utils;

public interface FieldValidator {
}
