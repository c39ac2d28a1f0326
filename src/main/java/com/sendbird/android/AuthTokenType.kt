/*
 * Enumerates the two token kinds, ACCESS_TOKEN and SESSION_TOKEN, used internally.
 */
package com.sendbird.android

internal enum class AuthTokenType {
    ACCESS_TOKEN,
    SESSION_TOKEN
}
