package app.reflect

/**
 * Callable2.visibility is nullable, so callers must handle null besides these constants.
 */
enum class Visibility {
    /**
     * 공용 가시성을 나타냅니다.
     */
    PUBLIC,

    /**
     * protected visibility를 나타냅니다.
     */
    PROTECTED,

    /**
     * 내부 가시성을 나타냅니다.
     */
    INTERNAL,

    /**
     * private visibility를 나타냅니다.
     */
    PRIVATE,
}
