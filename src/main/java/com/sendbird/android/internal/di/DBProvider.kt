package com.sendbird.android.internal.di

import com.sendbird.android.internal.caching.DB
import com.sendbird.android.params.InitParams

/**
 * Callback used to provide `com.sendbird.android.internal.caching.DB` object.
 */
internal fun interface DBProvider {
    /**
     * Called when [SendbirdChatMainProvider] is trying to create [SendbirdChatMain] object.
     *
     * @param initParams [InitParams] object used for init chat sdk.
     */
    fun provide(initParams: InitParams): DB
}
