/*
 * Declares an empty open internal subclass of ComparatorsLegacy with no members.
 */
package app.util.compare

internal open class ComparatorsLegacyChild : ComparatorsLegacy()
