/*
 * When invoked, replaces a connection state manager. It destroys the given manager, builds a new
 * one on RequestQueueImpl for the stored user, token and host, and connects with the stored
 * connect id. The result goes to the optional handler.
 */
package com.sendbird.android.auth.network

import com.sendbird.android.auth.network.connection.ConnectionStateManager
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdException

internal class ConnectStateAction(
    private val csm: ConnectionStateManager,
    private val impl: RequestQueueImpl,
    private val userId: String,
    private val authToken: String?,
    private val wsHost: String?,
    private val connectId: String,
    private val handler: ((AuthUser?, SendbirdException?) -> Unit)?
) : (() -> Unit) {
    override fun invoke() {
        csm.destroy()
        impl.connectionStateManager =
            impl.createConnectionStateManager(userId, authToken, wsHost)
        impl.connectionStateManager?.connect(connectId, ConnectHandlerAdapter(handler))
    }
}
