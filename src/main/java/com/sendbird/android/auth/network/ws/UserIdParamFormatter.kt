/*
 * Formats a value as a user_id query fragment prefixed by an ampersand.
 */
package com.sendbird.android.auth.network.ws

internal object UserIdParamFormatter : (Any) -> String {
    override fun invoke(it: Any): String {
        return "&user_id=$it"
    }
}
