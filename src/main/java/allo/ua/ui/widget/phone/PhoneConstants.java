/*
 * A final class with no members, so it defines no constants.
 */
package allo.ua.ui.widget.phone;

public final class PhoneConstants {
}
