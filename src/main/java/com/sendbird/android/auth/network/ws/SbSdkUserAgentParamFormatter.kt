/*
 * Formats a value as an SB-SDK-User-Agent query fragment with a leading ampersand.
 */
package com.sendbird.android.auth.network.ws

internal object SbSdkUserAgentParamFormatter : (Any) -> String {
    override fun invoke(it: Any): String {
        return "&SB-SDK-User-Agent=$it"
    }
}
