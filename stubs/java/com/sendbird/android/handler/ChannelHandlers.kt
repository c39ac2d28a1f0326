// Stands in for part of the chat SDK: the callbacks of channel, message and user requests.
package com.sendbird.android.handler

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.UserMessage
import com.sendbird.android.user.User

fun interface GroupChannelCallbackHandler {
    fun onResult(channel: GroupChannel?, e: SendbirdException?)
}

fun interface BaseMessagesHandler {
    fun onResult(messages: List<BaseMessage>?, e: SendbirdException?)
}

fun interface UserMessageHandler {
    fun onResult(message: UserMessage?, e: SendbirdException?)
}

fun interface UsersHandler {
    fun onResult(users: List<User>?, e: SendbirdException?)
}

fun interface FileMessageHandler {
    fun onResult(message: com.sendbird.android.message.FileMessage?, e: SendbirdException?)
}

fun interface FeedChannelsCallbackHandler {
    fun onResult(channels: List<com.sendbird.android.channel.FeedChannel>?, e: SendbirdException?)
}

fun interface FeedChannelCallbackHandler {
    fun onResult(channel: com.sendbird.android.channel.FeedChannel?, e: SendbirdException?)
}
