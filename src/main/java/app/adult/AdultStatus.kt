/*
 * States for AdultConfigurator; STOP makes buildForbiddenResponse rewrite responses.
 */
package app.adult

enum class AdultStatus { ACTIVE, STOP }
