/*
 * Declares an empty open internal class that ComparatorsLegacyChild extends.
 */
package app.util.compare

internal open class ComparatorsLegacy
