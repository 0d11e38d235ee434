// Stand-in for the Facebook SDK HTTP method enum (com.facebook.android:facebook-core).
package com.facebook

enum class HttpMethod { GET, POST, DELETE }
