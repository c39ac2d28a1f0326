// Stands in for part of the chat SDK: the callback of a member change-log request.
package com.sendbird.android.handler

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.user.MembersChangeLogsResult

fun interface MembersChangeLogsHandler {
    fun onResult(result: MembersChangeLogsResult?, e: SendbirdException?)
}
