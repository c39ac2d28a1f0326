// Stands in for part of the chat SDK: the callback of a query that returns group channels.
package com.sendbird.android.handler

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException

fun interface GroupChannelsCallbackHandler {
    fun onResult(channels: List<GroupChannel>?, e: SendbirdException?)
}
