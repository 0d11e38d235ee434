package basket

/**
 * Which corners of a basket row are rounded: all of them for a lone product, the top ones for a
 * product opening a group, the bottom ones for the row closing it, none in between.
 */
enum class AnchorState {
    ALL,
    TOP,
    BOTTOM,
    CENTER
}
