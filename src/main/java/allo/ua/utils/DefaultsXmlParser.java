/*
 * Declares an empty class with no fields or methods.
 */
package allo.ua.utils;

public class DefaultsXmlParser {
}
