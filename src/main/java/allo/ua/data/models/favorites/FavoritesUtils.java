/*
 * Final class with no fields or methods apart from a public no-argument constructor.
 */
package allo.ua.data.models.favorites;

public final class FavoritesUtils {

    public FavoritesUtils() {
    }

}
