/*
 * Wraps an AuthSessionTokenRequester as a SessionTokenRequester, and onSuccess and onFail both
 * pass straight through.
 */
package com.sendbird.android.handler

import com.sendbird.android.auth.handler.AuthSessionTokenRequester

internal fun AuthSessionTokenRequester.toSessionTokenRequester(): SessionTokenRequester {
    // The anonymous object keeps the receiver, so each call reaches the original requester
    // unchanged.
    return object : SessionTokenRequester {
        override fun onSuccess(newToken: String) {
            this@toSessionTokenRequester.onSuccess(newToken)
        }

        override fun onFail() {
            this@toSessionTokenRequester.onFail()
        }
    }
}
