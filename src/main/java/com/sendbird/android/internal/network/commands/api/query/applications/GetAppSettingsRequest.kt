/*
 * Builds the unauthenticated GET request for application settings, whose query holds an optional
 * position (a timestamp or a token) and an optional limit, each left out when null.
 */
package com.sendbird.android.internal.network.commands.api.query.applications

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi

internal class GetAppSettingsRequest(
    private val tsOrToken: Either<Long, String>?,
    private val limit: Int?
) : GetRequest {

    override val isCurrentUserRequired: Boolean = false
    override val url: String = ChatApi.APPLICATIONS_SETTINGS.url(true)
    override val params: Map<String, String>
        get() = LinkedHashMap<String, String>().apply {
            // A Left value is sent under "ts" and a Right value under "token", so at most one of
            // the two keys appears; for example, Left(1700) gives ts=1700.
            tsOrToken?.apply {
                when (this) {
                    is Either.Left -> put("ts", "$value")
                    is Either.Right -> put("token", value)
                }
            }
            limit?.apply {
                put("limit", "$this")
            }
        }
}
