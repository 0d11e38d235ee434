/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package allo.ua.data.models;

public class GuarantyCardAttributes {
}
