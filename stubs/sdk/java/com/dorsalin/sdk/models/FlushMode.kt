// Stand-in for the Dorsalin SDK flush mode (com.dorsalin.sdk, not served by Maven Central).
package com.dorsalin.sdk.models

enum class FlushMode { PERIOD, APP_CLOSE, MANUAL, IMMEDIATE }
