/*
 * Declares five plain enum constants with no fields, methods or ordering logic.
 */
package app.media.action

enum class MediaAction {
	Refresh, Delete, Favorite, Share, Relative
}
