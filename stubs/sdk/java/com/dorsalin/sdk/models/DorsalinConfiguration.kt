// Stand-in for the Dorsalin SDK configuration (com.dorsalin.sdk, not served by Maven Central):
// the settings the app fills in before Dorsalin.init.
package com.dorsalin.sdk.models

class DorsalinConfiguration {
    enum class HttpLoggingLevel { NONE, BASIC, HEADERS, BODY }
    enum class TokenFrequency { ON_TOKEN_CHANGE, EVERY_LAUNCH, DAILY }

    var projectToken: String = ""
    var authorization: String? = null
    var baseURL: String = ""
    var httpLoggingLevel: HttpLoggingLevel = HttpLoggingLevel.BODY
    var automaticPushNotification: Boolean = true
    var tokenTrackFrequency: TokenFrequency = TokenFrequency.ON_TOKEN_CHANGE
    var automaticSessionTracking: Boolean = true
    var pushIcon: Int? = null
    var pushAccentColor: Int? = null
}
