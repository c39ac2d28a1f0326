/*
 * A callback for the web socket disconnect path that does nothing when invoked.
 */
package com.sendbird.android.auth.network.connection

internal object ConnectionStateManagerDisconnectWebSocketClosure : (() -> Unit) by {}
