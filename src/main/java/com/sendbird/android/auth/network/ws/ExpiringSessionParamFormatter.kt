/*
 * Formats a value as an expiring_session fragment, e.g. &expiring_session=1.
 */
package com.sendbird.android.auth.network.ws

internal object ExpiringSessionParamFormatter : (Any) -> String {
    override fun invoke(it: Any): String {
        return "&expiring_session=$it"
    }
}
