/*
 * A placeholder GET request with an empty URL that needs neither a current user nor a session key.
 */
package com.sendbird.android.auth.network.commands.api

import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.auth.network.commands.GetRequest

/**
 * The caller chooses okHttpType.
 */
internal class DummyRequest(override val okHttpType: OkHttpType): GetRequest {
    override val url: String
        get() = ""
    override val isCurrentUserRequired: Boolean
        get() = false
    override val isSessionKeyRequired: Boolean
        get() = false
}
