/*
 * Enumerates five authentication steps, from phone entry through registration password.
 */
package app.auth2

enum class AuthStep {
    PHONE,
    LOGIN,
    PASSWORD,
    REGISTRATION,
    REGISTRATION_PASSWORD
}
