// Stand-in for the Dorsalin SDK customer ids (com.dorsalin.sdk, not served by Maven Central).
package com.dorsalin.sdk.models

class CustomerIds {
    val ids: HashMap<String, String?> = hashMapOf()

    fun withId(name: String, value: String?): CustomerIds {
        ids[name] = value
        return this
    }
}
