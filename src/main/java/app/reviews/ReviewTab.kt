package app.reviews

/**
 * The two review screen tabs, plus NONE; each carries its code string for the API.
 */
enum class ReviewTab(val apiCode: String) {
    REVIEWS("reviews"),
    QUESTIONS("questions"),
    NONE("")
}
