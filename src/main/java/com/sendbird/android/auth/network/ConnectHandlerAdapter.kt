/*
 * Turns a nullable connect callback into a non-null function. Calling it when there is no handler
 * does nothing and returns Unit.
 */
package com.sendbird.android.auth.network

import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdException

internal class ConnectHandlerAdapter(private val handler: ((AuthUser?, SendbirdException?) -> Unit)?) :
    ((AuthUser?, SendbirdException?) -> Unit) {
    override fun invoke(user: AuthUser?, e: SendbirdException?) = handler?.invoke(user, e) ?: Unit
}
