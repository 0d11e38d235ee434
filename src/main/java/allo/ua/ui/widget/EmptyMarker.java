/*
 * Declares an empty final class with no members, state or behaviour.
 */
package allo.ua.ui.widget;

public final class EmptyMarker {}
