// Stands in for the message-template library's shared JSON settings.
package com.sendbird.message.template.internal.singleton

import kotlinx.serialization.json.Json

internal object JsonParser {
    /** Templates carry keys this library does not read, and numbers sometimes as quoted text. */
    val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }
}
