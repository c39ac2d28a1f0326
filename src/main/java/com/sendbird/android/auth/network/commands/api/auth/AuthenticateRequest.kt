/*
 * Describes a POST that authenticates a user. It targets a URL with the user id URL-encoded into
 * it and sends a JSON body of options. It adds an Access-Token header only when a token is given.
 * The body and headers are getters, so they are rebuilt on every access. Every request flag starts
 * false and can be changed only inside the module.
 */
package com.sendbird.android.auth.network.commands.api.auth

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.auth.network.commands.api.AuthApi
import okhttp3.RequestBody

internal class AuthenticateRequest(
    userId: String,
    private val appId: String,
    private val accessToken: String?,
    private val expiringSession: Boolean,
    private val useLocalCache: Boolean,
    private val includeExtraData: String,
    private val configTs: Long
) : PostRequest {

    /**
     * The encoded user id fills the format placeholder in the endpoint URL.
     */
    override val url: String = String.format(AuthApi.USERS_USERID_AUTHENTICATION.url(true), userId.urlEncodeUtf8())
    override val requestBody: RequestBody
        get() = JsonObject()
            .apply {
                addProperty("expiring_session", expiringSession)
                // This key and uikit_config are always sent as true, whatever the constructor
                // arguments.
                addProperty("include_logi", true)
                addProperty("include_extra_data", includeExtraData)
                addProperty("uikit_config", true)
                addProperty("use_local_cache", useLocalCache)
                addProperty("app_id", appId)
                addProperty("config_ts", configTs)
            }.toRequestBody()
    override val customHeader: Map<String, String>
        get() = mutableMapOf<String, String>().apply {
            // A null or empty token leaves the header map empty.
            accessToken?.takeIf { it.isNotEmpty() }?.let {
                this["Access-Token"] = it
            }
        }
    override var isSessionKeyRequired: Boolean = false
        internal set
    override var isCurrentUserRequired: Boolean = false
        internal set
    override var autoRefreshSession: Boolean = false
        internal set
    override var waitUntilConnected: Boolean = false
        internal set
}
