// Stands in for part of the chat SDK: the message manager a channel is built with.
package com.sendbird.android.internal.message

import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext

class MessageManager(val context: SendbirdContext, val channelManager: ChannelManager)
