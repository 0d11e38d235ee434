package k7

/**
 * Steps of the charity banner: the offer, entering the sum, confirming it with the SMS code, and
 * the thank-you.
 */
enum class BannerPrytulaState {
    START,
    ENTER_SUM,
    VERIFY_CODE,
    END,
}
