/*
 * Describes a POST to the current user's session-key URL that requests a new session key. The body
 * carries the expiring-session flag and the services' value fields through helper calls. The
 * headers always carry App-Id and add Access-Token only for a non-empty token. Unlike
 * AuthenticateRequest, it uses publicUrl() and sends the app id as a header rather than in the
 * body.
 */
package com.sendbird.android.auth.network.commands.api.connection

import com.google.gson.JsonObject
import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.internal.utils.addIf
import com.sendbird.android.auth.internal.utils.addIfNotEmpty
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.auth.network.commands.api.AuthApi
import okhttp3.RequestBody

internal class RefreshSessionKeyRequest(
    val appId: String,
    val authToken: String?,
    val services: List<Service>,
    val expiringSession: Boolean,
    override val currentUserId: String
) : PostRequest {

    override val url: String = String.format(
        AuthApi.USERS_USERID_SESSION_KEY.publicUrl(),
        currentUserId.urlEncodeUtf8()
    )
    override val requestBody: RequestBody
        get() = JsonObject()
            .apply {
                addIf("expiring_session", true) { expiringSession }
                // Services are sent by their value field, not by the enum entries themselves.
                addIfNotEmpty("services", services.map { it.value })
            }.toRequestBody()
    override val customHeader: Map<String, String>
        get() = mutableMapOf<String, String>().apply {
            // Always set, even when no auth token is present.
            this["App-Id"] = appId
            authToken?.takeIf { it.isNotEmpty() }?.let {
                this["Access-Token"] = it
            }
        }
    /**
     * All three flags start false and can be changed only inside the module.
     */
    override var isSessionKeyRequired: Boolean = false
        internal set
    override var autoRefreshSession: Boolean = false
        internal set
    override var waitUntilConnected: Boolean = false
        internal set
}
