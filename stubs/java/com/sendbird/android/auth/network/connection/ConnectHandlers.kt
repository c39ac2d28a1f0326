// Stands in for part of the chat SDK: answers every waiting connect handler (on the manager's handler thread) and
// forgets them.
package com.sendbird.android.auth.network.connection

import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdException

internal fun MutableList<(AuthUser?, SendbirdException?) -> Unit>.flush(
    context: ConnectionManagerContext,
    user: AuthUser?,
    e: SendbirdException?
) {
    val handlers = toList()
    clear()
    handlers.forEach { handler -> context.runHandler { handler(user, e) } }
}
