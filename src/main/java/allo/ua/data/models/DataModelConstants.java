/*
 * Empty final class that declares no fields, methods or constructors, so it holds no state.
 */
package allo.ua.data.models;

public final class DataModelConstants {}
