package app.ui.gradient2

/**
 * The rounded corners an animated border follows.
 */
enum class CornerType {
    ALL,
    TOP,
    BOTTOM
}
