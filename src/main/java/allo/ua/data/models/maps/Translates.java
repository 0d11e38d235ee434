/*
 * Has no fields, so Gson reads nothing from the translates object.
 */
package allo.ua.data.models.maps;

public class Translates {

    public Translates() {
    }
}
