package app.auth.verification

/**
 * Kind of phone verification shown by [VerificationCodeFragment].
 */
enum class VerificationType {
    /**
     * Each value selects the submit-button label in updateSubmitText.
     */
    SOCIAL_SMS_PHONE,
    LOGIN_VERIFICATION_CODE,
    REGISTRATION_VERIFICATION_CODE,
    FORGOT_PASSWORD
}
