/*
 * Formats a value as a use_local_cache fragment, e.g. &use_local_cache=1.
 */
package com.sendbird.android.auth.network.ws

internal object UseLocalCacheParamFormatter : (Any) -> String {
    override fun invoke(it: Any): String {
        return "&use_local_cache=$it"
    }
}
