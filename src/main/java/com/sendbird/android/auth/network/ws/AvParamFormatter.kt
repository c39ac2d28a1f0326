/*
 * Turns any value into an av query fragment, e.g. 5 becomes &av=5.
 */
package com.sendbird.android.auth.network.ws

internal object AvParamFormatter : (Any) -> String {
    override fun invoke(it: Any): String {
        return "&av=$it"
    }
}
