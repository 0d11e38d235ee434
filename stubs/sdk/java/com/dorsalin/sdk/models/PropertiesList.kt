// Stand-in for the Dorsalin SDK event properties (com.dorsalin.sdk, not served by Maven Central).
package com.dorsalin.sdk.models

class PropertiesList(val properties: HashMap<String, Any>) {
    operator fun set(key: String, value: Any?) {
        if (value == null) properties.remove(key) else properties[key] = value
    }

    operator fun get(key: String): Any? = properties[key]
}
