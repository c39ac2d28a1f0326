package com.sendbird.android.auth.handler

interface AuthSessionTokenRequester {
    /**
     * Called when a result for fetch success.
     * @param newToken set new Session Token and call connect again
     */
    fun onSuccess(newToken: String)

    /**
     * Called when a result for fetch failed.
     */
    fun onFail()
}
