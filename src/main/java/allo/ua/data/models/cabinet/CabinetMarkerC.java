/*
 * Declares an empty final class with no fields or methods.
 */
package allo.ua.data.models.cabinet;

public final class CabinetMarkerC {
}
