package app.phoneverify

/**
 * Tags what an SMS code is requested for.
 */
enum class SmsPurpose {

    /** This purpose is need for user delete */
    SMS_DELETE_ACCOUNT,

    SMS_PHONE

}
