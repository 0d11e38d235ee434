/*
 * Declares an empty final class with no fields or methods.
 */
package allo.ua.data.api;

public final class ApiStub {

}
