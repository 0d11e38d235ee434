package app.reviews

/** How a review card is laid out in its list. */
enum class LayoutMode { VERTICAL, HORIZONTAL_PEEK }
