/*
 * Hands proxy lookups and failure reports to the system-wide default selector. It falls back to a
 * single direct, no-proxy entry when no default is set or the lookup throws.
 */
package com.sendbird.android.auth.network.ws

import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

internal class DefaultProxySelector : ProxySelector() {
    override fun select(uri: URI?): List<Proxy> = try {
        getDefault()?.select(uri) ?: mutableListOf(Proxy.NO_PROXY)
    } catch (e: Exception) {
        mutableListOf(Proxy.NO_PROXY)
    }

    override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {
        getDefault()?.connectFailed(uri, sa, ioe)
    }
}
