/*
 * Picks which request the phone screen sends on submit.
 */
package phoneauth

enum class AuthType {
    PHONE, TOKEN
}
